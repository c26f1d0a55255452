/*
 * Finds one swap of two adjacent jewels that would make a line and, after the board has stayed
 * idle long enough, wobbles that pair. update runs each frame in a fixed order: checkValid drops
 * the hint whenever the board is busy or a win or fail has been shown, showHintIfIdle scans once
 * the timer reaches startDelay, and applyRotation turns both jewels once the timer reaches
 * moveDelay. The timer, the pair coordinates and the wobble angle are shared by these steps, and
 * init puts them back so both delays start over.
 */
package com.game.JewelsStar3.Game;

import com.game.JewelsStar3.CCGameRenderer;
import com.game.JewelsStar3.Data.CCGame;
import com.game.JewelsStar3.Function.CCPUB;

public class CCCHK_Hint {

	/**
	 * Set by setHint or startHint; applyRotation and the pair checks in checkValid touch the board
	 * through row1..col2 only while it is true.
	 */
	private boolean hintActive;

	/**
	 * Filled per scanned cell by checkCell; a locked neighbour, including any off the board, is
	 * never chosen as the swap partner.
	 */
	private boolean lockUp;
	private boolean lockDown;
	private boolean lockLeft;
	private boolean lockRight;

	/**
	 * Only filled when the scanned cell is itself a prop; two neighbouring props are hinted even
	 * without a line.
	 */
	private boolean propUp;
	private boolean propDown;
	private boolean propLeft;
	private boolean propRight;

	/**
	 * The hinted pair; -1 after init means no pair is stored.
	 */
	private int row1;
	private int col1;
	private int row2;
	private int col2;

	/**
	 * Idle time in delta-time units, counted up towards moveDelay.
	 */
	private int timer;

	/**
	 * Phase of the wobble; init sets it to period / 2 so the first rotation written is 0.
	 */
	private float angle;
	private float rotation;

	/**
	 * Matchable types of the four neighbours and of the cells two steps away, -1 where
	 * getMatchType rejects a cell. Up and down change col, left and right change row.
	 */
	private int typeUp;
	private int typeDown;
	private int typeLeft;
	private int typeRight;
	private int typeUp2;
	private int typeDown2;
	private int typeLeft2;
	private int typeRight2;

	/**
	 * Scanning starts after 60 units of idle time, the wobble after 300; speed works out to 1.2
	 * per unit.
	 */
	private final int startDelay;
	private final int moveDelay;
	private final float period;
	private final float speed;

	CCMaze maze;

	public CCCHK_Hint(CCMaze maze) {
		startDelay = 60;
		moveDelay = 50 * 6;
		period = 32.0f;
		speed = 0.8f * 1.5f;
		this.maze = maze;
	}

	public void init() {
		// The -1 checks keep a reset with no stored pair from indexing the board; the old pair is
		// set upright before the coordinates are cleared.
		if (row1 != -1 && col1 != -1 && CCMaze.jewels[row1][col1] != null)
			CCMaze.jewels[row1][col1].actor.mRotation = 0.0f;
		if (row2 != -1 && col2 != -1 && CCMaze.jewels[row2][col2] != null)
			CCMaze.jewels[row2][col2].actor.mRotation = 0.0f;
		hintActive = false;
		// Because the timer restarts, any board activity pushes the next hint back by the full
		// startDelay.
		timer = 0;

		angle = period / 2.0f;

		row1 = -1;
		col1 = -1;
		row2 = -1;
		col2 = -1;
	}

	public void update() {
		checkValid();
		showHintIfIdle();
		applyRotation();
		// Counting stops once moveDelay is reached, so the timer stays small during long idle
		// spells.
		if (timer < moveDelay)
			timer += CCPUB.getDeltaTime_H(1);
	}

	private void checkValid() {
		// Any of these means the board is not waiting for input; this runs every frame, so the
		// timer stays at 0 while the board is busy.
		if (!CCMaze.IsAllWaiting() || !CCMaze.IsRun() || CCExec_NoMove.state != 1 || CCCHK_Result.winShown
				|| CCCHK_Result.failShown || maze.execSwap.busy)
			init();

		// A stored pair is dropped when either jewel is gone or CCExec_Scr.IsScrNoCtrl no longer
		// holds for its cell.
		if (hintActive) {
			if (CCMaze.jewels[row1][col1] == null)
				init();
			else if (CCMaze.jewels[row2][col2] == null)
				init();
			else if (!CCExec_Scr.IsScrNoCtrl(row1, col1))
				init();
			else if (!CCExec_Scr.IsScrNoCtrl(row2, col2))
				init();
		}
	}

	private void showHintIfIdle() {
		// scanForHint stores a pair as a side effect; until one is found the scan repeats every
		// frame, and effect 61 is added on each frame whose scan finds nothing while gameState is
		// 6.
		if (!hintActive && timer >= startDelay && !scanForHint() && CCGame.gameState == 6)
			CCGameRenderer.renderer.addEffect(61, 0, 0);
	}

	// Scans the 10x8 board starting from a random cell so the hint varies
	private boolean scanForHint() {
		boolean found = false;
		// The wrap covers each of the 80 cells once. With offsetX 7, dx 0 checks row 7 and dx 3
		// checks row 0, both shifted by originRow.
		int offsetX = CCPUB.Random(10);
		int offsetY = CCPUB.Random(8);
		for (int dx = 0; dx < 10; dx++)
			for (int dy = 0; dy < 8; dy++)
				if (checkCell((dx + offsetX) % 10 + CCMaze.originRow, (dy + offsetY) % 8 + CCMaze.originCol)) {
					found = true;
					return found;
				}
		return found;
	}

	private boolean checkCell(int row, int col) {
		boolean found = false;
		int cellType = CCMaze.getCellType(row, col, true, true);
		// Cells of type -1 or of a type that IsNoCtrl are never moved by a hint.
		if (cellType != -1 && !CCJewels.IsNoCtrl(cellType)) {
			boolean isProp = isPropCell(row, col);
			lockUp = IsScrLock(row, col - 1);
			lockDown = IsScrLock(row, col + 1);
			lockLeft = IsScrLock(row - 1, col);
			lockRight = IsScrLock(row + 1, col);

			typeUp = getMatchType(row, col - 1);
			typeDown = getMatchType(row, col + 1);
			typeLeft = getMatchType(row - 1, col);
			typeRight = getMatchType(row + 1, col);
			typeUp2 = getMatchType(row, col - 2);
			typeDown2 = getMatchType(row, col + 2);
			typeLeft2 = getMatchType(row - 2, col);
			typeRight2 = getMatchType(row + 2, col);

			// A type-8 cell may be swapped with any matchable, unlocked neighbour; no line is
			// needed.
			if (cellType == 8) {
				if (typeUp != -1 && !lockUp) {
					setHint(row, col, row, col - 1);
					return true;
				}
				if (typeDown != -1 && !lockDown) {
					setHint(row, col, row, col + 1);
					return true;
				}
				if (typeLeft != -1 && !lockLeft) {
					setHint(row, col, row - 1, col);
					return true;
				}
				if (typeRight != -1 && !lockRight) {
					setHint(row, col, row + 1, col);
					return true;
				}
			}

			if (isProp) {
				propUp = isPropCell(row, col - 1);
				propDown = isPropCell(row, col + 1);
				propLeft = isPropCell(row - 1, col);
				propRight = isPropCell(row + 1, col);

				if (typeUp != -1 && !lockUp && propUp) {
					setHint(row, col, row, col - 1);
					return true;
				}
				if (typeDown != -1 && !lockDown && propDown) {
					setHint(row, col, row, col + 1);
					return true;
				}
				if (typeLeft != -1 && !lockLeft && propLeft) {
					setHint(row, col, row - 1, col);
					return true;
				}
				if (typeRight != -1 && !lockRight && propRight) {
					setHint(row, col, row + 1, col);
					return true;
				}
			}

			// Both neighbours along one axis share a type with a third neighbour, so swapping in
			// that third places its jewel between the other two. With up, down and left all type
			// 2, swapping with left lines up three of type 2 along the column. The scanned cell's
			// own type is never compared.
			if (typeUp != -1 && typeUp == typeDown && typeUp == typeLeft && !lockLeft) {
				setHint(row, col, row - 1, col);
				found = true;
			} else if (typeUp != -1 && typeUp == typeDown && typeUp == typeRight && !lockRight) {
				setHint(row, col, row + 1, col);
				found = true;
			} else if (typeLeft != -1 && typeLeft == typeRight && typeLeft == typeUp && !lockUp) {
				setHint(row, col, row, col - 1);
				found = true;
			} else if (typeLeft != -1 && typeLeft == typeRight && typeLeft == typeDown && !lockDown) {
				setHint(row, col, row, col + 1);
				found = true;
			} else {
				// Two of one type already sit in a line on one side, as with col-1 and col-2 both
				// type 4; a type-4 neighbour from the opposite side or from across the axis
				// swapped in makes three.
				if (typeUp == typeUp2 && typeUp != -1) {
					if (typeUp == typeDown && !lockDown) {
						setHint(row, col, row, col + 1);
						return true;
					}
					if (typeUp == typeLeft && !lockLeft) {
						setHint(row, col, row - 1, col);
						return true;
					}
					if (typeUp == typeRight && !lockRight) {
						setHint(row, col, row + 1, col);
						return true;
					}
				}
				if (typeDown == typeDown2 && typeDown != -1) {
					if (typeDown == typeUp && !lockUp) {
						setHint(row, col, row, col - 1);
						return true;
					}
					if (typeDown == typeLeft && !lockLeft) {
						setHint(row, col, row - 1, col);
						return true;
					}
					if (typeDown == typeRight && !lockRight) {
						setHint(row, col, row + 1, col);
						return true;
					}
				}
				if (typeLeft == typeLeft2 && typeLeft != -1) {
					if (typeLeft == typeRight && !lockRight) {
						setHint(row, col, row + 1, col);
						return true;
					}
					if (typeLeft == typeUp && !lockUp) {
						setHint(row, col, row, col - 1);
						return true;
					}
					if (typeLeft == typeDown && !lockDown) {
						setHint(row, col, row, col + 1);
						return true;
					}
				}
				if (typeRight == typeRight2 && typeRight != -1) {
					if (typeRight == typeLeft && !lockLeft) {
						setHint(row, col, row - 1, col);
						found = true;
					} else if (typeRight == typeUp && !lockUp) {
						setHint(row, col, row, col - 1);
						found = true;
					} else if (typeRight == typeDown && !lockDown) {
						setHint(row, col, row, col + 1);
						found = true;
					}
				}
			}
		}
		return found;
	}

	/**
	 * Only stores the pair; the timer is left alone, so the wobble still waits for moveDelay.
	 */
	public void setHint(int row1, int col1, int row2, int col2) {
		hintActive = true;
		this.row1 = row1;
		this.col1 = col1;
		this.row2 = row2;
		this.col2 = col2;
	}

	public void startHint(int row1, int col1, int row2, int col2) {
		this.hintActive = true;
		this.row1 = row1;
		this.col1 = col1;
		this.row2 = row2;
		this.col2 = col2;
		// The timer ends at moveDelay, so applyRotation wobbles the pair from the next update.
		this.timer = startDelay;

		this.timer = moveDelay;
	}

	private boolean isPropCell(int row, int col) {
		// Bounds are tested before indexing; cells off the board never count as props.
		return row >= 0 && row < CCMaze.endRow && col >= 0 && col < CCMaze.endCol && CCMaze.jewels[row][col] != null
				&& CCJewels.IsProp(CCMaze.jewels[row][col].effect);
	}

	private int getMatchType(int row, int col) {
		int cellType = CCMaze.getCellType(row, col, true, false);
		// The != -1 tests in checkCell keep two rejected cells from counting as the same type.
		return cellType != -1 && CCMaze.jewels[row][col].mode == 3 && !CCJewels.IsNoMatch(cellType)
				&& !CCJewels.IsNoCtrl(cellType) ? cellType : -1;
	}

	public boolean IsScrLock(int row, int col) {
		// Positions off the board count as locked.
		return row >= 0 && row < CCMaze.endRow && col >= 0 && col < CCMaze.endCol ? CCExec_Scr.IsScrLock(row, col) : true;
	}

	private void applyRotation() {
		if (hintActive && timer >= moveDelay) {
			advanceAngle();
			CCMaze.jewels[row1][col1].actor.mRotation = rotation;
			CCMaze.jewels[row2][col2].actor.mRotation = rotation;
		}
	}

	// Triangle wave: the hinted pair wobbles between -16 and 16 degrees
	private void advanceAngle() {
		// With period 32: angle 16 gives |16 - 32| - 16 = 0, angle 32 gives -16, angle 64 wraps to
		// 0 and gives 16, so one full swing takes 64 units of angle.
		rotation = Math.abs(angle % (period * 2.0f) - period) - period / 2.0f;
		angle += CCPUB.getDeltaTime_H(speed);
	}

	public void restartHint() {
		timer = startDelay;

		// The net effect is timer = moveDelay, so a pair found by the scan below starts wobbling
		// at once.
		timer = moveDelay;
		if (!hintActive)
			scanForHint();
	}
}
