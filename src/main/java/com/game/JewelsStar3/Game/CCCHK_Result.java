/*
 * Runs the end-of-level sequence as a state machine, one Run per frame. State 1 is play; once the
 * moves or time run out or the mode is finished, it waits for the board to settle, sets off
 * remaining special jewels, turns leftover moves or time into marked jewels, sets those off, then
 * checks the goals. A win waits for the scroll and hands game state 10 to CCPUB.setGameState; a
 * loss removes the jewels one by one and hands over 11. The state and the win and fail flags are
 * static, so CCCHK_Hint and chkIsRun read them without an instance, and Init clears them for a new
 * level.
 */
package com.game.JewelsStar3.Game;

import com.game.JewelsStar3.CCGameRenderer;
import com.game.JewelsStar3.Function.CCPUB;
import com.game.JewelsStar3.Function.CCRate;

public class CCCHK_Result {

	/**
	 * One of these three is picked for each bonus-jewel effect.
	 */
	private final int[] randomTypes;

	/**
	 * Read by CCCHK_Hint to stop hints once a verdict is shown.
	 */
	public static boolean winShown;
	/**
	 * The first Run after Init only sets this, so the machine starts working one frame later.
	 */
	private static boolean resultStarted;
	public static boolean failShown;

	/**
	 * Time left before the current state is processed; nextState is the game state handed over in
	 * state 9, 10 after a win and 11 after a loss.
	 */
	private static int delay;
	private static int state;
	private static int nextState;

	CCMaze maze;

	public CCCHK_Result(CCMaze maze) {
		randomTypes = new int[] { 3, 4, 1 };
		this.maze = maze;
	}

	public void Init() {
		state = 0;
		resultStarted = false;
		winShown = false;
		failShown = false;
		delay = 0;
		nextState = 0;
	}

	public void Run() {
		if (!resultStarted) {
			resultStarted = true;
		} else {
			// Outside play, touches stay off and nothing advances until the delay runs out; play
			// itself is never delayed.
			if (state != 1) {
				CCMaze.touchEnabled = false;
				if (delay > 0) {
					delay -= CCPUB.getDeltaTime_H(1);
					return;
				}
			}
			switch (state) {
				case 0:
					if (maze.execScr.isScrState(1) && CCMaze.prevCounter == 0)
						state = 1;
					break;
				case 1:
					if (isLevelOver())
						setMode(2);
					break;
				case 2:
					// Nothing is judged until every jewel has stopped; remaining specials are
					// handled first, then leftover limit, otherwise the verdict.
					if (CCMaze.IsAllWaiting()) {
						if (hasJewels()) {
							setMode(3);
							if (!isAllGoalsMet())
								CCGameRenderer.renderer.addEffect(64, 0, 0);
							break;
						}
						if (hasLimitLeft()) {
							setMode(4);
							sendModeMessage();
							break;
						}
						setMode(6);
					}
					break;
				case 3:
					// Each call to isBoardCleared sets off one special and waits 80 units, so this
					// state repeats until none remain.
					if (isBoardCleared() && CCMaze.IsAllWaiting()) {
						if (hasLimitLeft()) {
							setMode(4);
							sendModeMessage();
						} else {
							setMode(6);
						}
					}
					break;
				case 4:
					// Each step uses one move or 5 time units and waits 10 units; state 5 starts
					// only once the limit is 0 and the board has settled.
					if (CCMaze.limitType == 1) {
						if (tryConsumeMove() && CCMaze.IsAllWaiting())
							setMode(5);
					} else if (tryConsumeTime() && CCMaze.IsAllWaiting()) {
						setMode(5);
					}
					break;
				case 5:
					if (isBoardCleared() && CCMaze.IsAllWaiting())
						setMode(6);
					break;
				case 6:
					if (isAllGoalsMet()) {
						setMode(7);
						setWinShown(true);
						break;
					}
					setMode(8);
					setFailShown(true);
					break;
				case 7:
					finishWin();
					break;
				case 8:
					clearBoardStep();
					break;
				case 9:
					// After a win, the game state is held while CCRate.chkCondition returns true.
					if (nextState == 10 && CCRate.chkCondition())
						break;
					CCPUB.setGameState(nextState);
					break;
			}
		}
	}

	public boolean isLevelOver() {
		// A time limit is limitType 2 and a move limit is 1; any other limitType never ends the
		// level here.
		return CCMaze.limitType == 2 && (CCCondition_Time.getTime() == 0L || CCMaze.currentMode.isFinished()) || CCMaze.limitType == 1 && (CCCondition_Move.getMove() == 0 || CCMaze.currentMode.isFinished());
	}

	private void sendModeMessage() {
		if (CCMaze.limitType == 1)
			CCGameRenderer.renderer.addEffect(62, 0, 0);
		if (CCMaze.limitType == 2)
			CCGameRenderer.renderer.addEffect(63, 0, 0);
	}

	public boolean isAllGoalsMet() {
		boolean result = false;
		// Every listed goal must be satisfied. With targetCount 0 the result is true.
		for (int index = 0; index < CCMaze.targetCount; index++) {
			switch (CCMaze.taskTypes[index]) {
				case 1:
					if (CCMaze.starsReached == 0)
						return result;
					break;
				case 2:
					if (!CCMaze.allCleared)
						return result;
					break;
				case 3:
					for (int j = 0; j < CCMode_Task.taskCount; j++)
						if (CCMode_Task.tasks[j] != null && CCMode_Task.tasks[j].progress < CCMode_Task.tasks[j].target)
							return result;
					break;
				case 4:
					for (int j = 0; j < CCMode_Fall.targetCount; j++)
						if (CCMode_Fall.targets[j] != null && CCMode_Fall.targets[j].doneCount < CCMode_Fall.targets[j].needCount)
							return result;
					break;
				case 5:
					if (CCMode_Clone.doneCount < CCMode_Clone.needCount)
						return result;
					break;
			}
		}
		return true;
	}

	/**
	 * Sets the wait before the new state runs; states without a case keep the current delay.
	 */
	private void setMode(int newState) {
		state = newState;
		switch (state) {
			case 3:
				delay = 32;
				break;
			case 4:
				delay = 32;
				break;
			case 5:
				delay = 32;
				break;
			case 6:
				delay = 32;
				break;
			case 7:
				delay = 160;
				break;
			case 8:
				delay = 128;
				break;
		}
	}

	public static boolean chkIsRun() {
		return state == 1;
	}

	private boolean isBoardCleared() {
		// Set even when the board is clear; a setMode called right after replaces it.
		delay = 80;
		for (int eL = CCMaze.originRow; eL < CCMaze.endRow; eL++)
			for (int eK = CCMaze.originCol; eK < CCMaze.endCol; eK++)
				if (CCMaze.jewels[eL][eK] != null && CCMaze.jewels[eL][eK].effect != 0
						&& CCMaze.jewels[eL][eK].effect != 2) {
					// Only the first remaining special found is set off per call.
					CCMaze.SetJewelsClr1(eL, eK, 0);
					return false;
				}
		return true;
	}

	private boolean tryConsumeMove() {
		// Returns true only when no moves are left; otherwise it uses one, marks a jewel and waits
		// 10 units.
		boolean ok = true;
		if (CCCondition_Move.getMove() != 0) {
			delay = 10;
			CCCondition_Move.Sub(1);
			markRandomJewel();
			ok = false;
		}
		return ok;
	}

	private boolean tryConsumeTime() {
		boolean ok;
		if (CCCondition_Time.getTime() == 0) {
			ok = true;
		} else {
			delay = 10;
			// Time drains 5 per step, so 20 left takes four steps.
			CCCondition_Time.Sub(5);
			markRandomJewel();
			ok = false;
		}
		return ok;
	}

	private void markRandomJewel() {
		int randRow = CCPUB.Random(CCMaze.endRow);
		int randCol = CCPUB.Random(CCMaze.endCol);
		for (int eL = CCMaze.originRow; eL < CCMaze.endRow; eL++) {
			for (int eK = CCMaze.originCol; eK < CCMaze.endCol; eK++) {
				// The scan starts from a random cell and wraps. With endRow 9 and randRow 5, eL 0
				// gives row 5 and eL 4 gives row 0.
				int row = (eL + randRow) % CCMaze.endRow;
				int col = (eK + randCol) % CCMaze.endCol;
				// Only an unmarked jewel with effect 0 in a cell whose ctrl is 3 qualifies; if
				// none exists the step still uses up a move or time.
				if (CCMaze.jewels[row][col] != null && CCMaze.getCellCtrl(row, col) == 3
						&& CCMaze.jewels[row][col].effect == 0) {
					CCMaze.SetJewelsClr1(row, col, 100);
					CCGameRenderer.renderer.addEffect(7, row, col, randomTypes[CCPUB.Random(3)], 240, 702);
					return;
				}
			}
		}
	}

	private void finishWin() {
		// resetScroll repeats each frame until the scroll reaches state 2, then state 9 hands over
		// game state 10 after 16 units.
		maze.execScr.resetScroll(false);
		if (maze.execScr.isScrState(2)) {
			nextState = 10;
			state = 9;
			delay = 16;
		}
	}

	private void clearBoardStep() {
		// Removes one jewel per frame from a random start, with effect 18 drawn from its sprite
		// and position; an empty board leads to game state 11 after 64 units.
		int randRow = CCPUB.Random(CCMaze.endRow);
		int randCol = CCPUB.Random(CCMaze.endCol);
		for (int eL = CCMaze.originRow; eL < CCMaze.endRow; eL++) {
			for (int eK = CCMaze.originCol; eK < CCMaze.endCol; eK++) {
				int row = (eL + randRow) % CCMaze.endRow;
				int col = (eK + randCol) % CCMaze.endCol;
				if (CCMaze.jewels[row][col] != null) {
					int jewelType = CCMaze.jewels[row][col].jewelType;
					int mSpriteId = CCMaze.jewels[row][col].actor.mSpriteId;
					int posX = (int) CCMaze.jewels[row][col].actor.posX;
					int posY = (int) CCMaze.jewels[row][col].actor.posY;
					CCGameRenderer.renderer.addEffect(18, mSpriteId, 0, jewelType, posX, posY);
					CCMaze.jewels[row][col] = null;
					return;
				}
			}
		}
		nextState = 11;
		state = 9;
		delay = 64;
	}

	private static void setWinShown(boolean shown) {
		// Effect 65 is added only while no fail is shown.
		if (!failShown && shown)
			CCGameRenderer.renderer.addEffect(65, 0, 0);
		winShown = shown;
	}

	private static void setFailShown(boolean shown) {
		if (!failShown && shown)
			CCGameRenderer.renderer.addEffect(66, 0, 0);
		failShown = shown;
	}

	private boolean hasJewels() {
		// The same test as isBoardCleared, without setting anything off or touching the delay.
		for (int eL = CCMaze.originRow; eL < CCMaze.endRow; eL++) {
			for (int eK = CCMaze.originCol; eK < CCMaze.endCol; eK++)
				if (CCMaze.jewels[eL][eK] != null && CCMaze.jewels[eL][eK].effect != 0
						&& CCMaze.jewels[eL][eK].effect != 2)
					return true;
		}
		return false;
	}

	private boolean hasLimitLeft() {
		return CCMaze.limitType == 1 && CCCondition_Move.getMove() != 0 || CCMaze.limitType == 2 && CCCondition_Time.getTime() != 0L;
	}
}
