/*
 * Test harness that runs one level without a screen. The constructor sets mode, world and level,
 * clears touch input and builds the maze and effects. frame() does one fixed-length step; tap,
 * swap and set turn cell coordinates into touches or overwrite jewel types. Game state lives in
 * static fields of CCGame, CCMaze and CCTouch, so only one Board is live at a time, and building a
 * new one resets what the last one left.
 */
package com.game.JewelsStar3.Game;

import com.game.JewelsStar3.Data.CCGame;
import com.game.JewelsStar3.Function.CCPUB;
import com.game.JewelsStar3.Function.CCTouch;
import com.game.JewelsStar3.PlayAct.CCActEff;
import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.utils.CCTimer;

/** Runs a level the way the run scene does: build, then one update a frame in play. */
class Board {
	static {
		// as the splash screen does
		Gbd.fontCache.loadFont(Gbd.files.internal("font/help.fnt"), Gbd.files.internal("font/help.png"), 0, false);
		// Runs once, when the class is first used. The font load above throws
		// IllegalStateException if font/help.fnt or font/help.png is missing from the class path.
		CCMark.init(1, 6);
	}

	final CCMaze maze = new CCMaze();
	final CCActEff effects = new CCActEff();

	Board(int gameType, int world, int level) {
		CCGame.gameType = gameType;
		CCGame.worldIndex = world;
		CCGame.stageIndex = level;
		// Clears any touch left by an earlier test before the maze reads input.
		CCTouch.InitTouch();
		effects.Init();
		maze.Init();
		maze.resetRound();
		// Both states start at 6, so frame() updates the maze and keeps doing so until something
		// requests another state.
		CCGame.gameState = CCGame.nextGameState = 6;
	}

	void frame() {
		// A fixed 1/60 s per frame makes timings repeatable, whatever the wall-clock time.
		CCTimer.setDeltaTime(1.0f / 60.0f);
		CCTouch.ReadTouch();
		CCPUB.RunTime();
		if (CCGame.gameState == 6) {
			maze.update();
		}
		maze.execInfoBar.Run();
		effects.Run();
		// The requested state takes effect only here, at the end of the frame, which is the
		// deferral CCPUBTest checks for setGameState.
		CCGame.gameState = CCGame.nextGameState;
		// Moves this frame's counter into prevCounter and zeroes it for the next frame.
		CCMaze.prevCounter = CCMaze.counter;
		CCMaze.counter = 0;
	}

	/** Runs frames until the board is settled and waiting for input. */
	void settle() {
		// Capped at 600 frames (10 s of game time), so a board that never settles ends the loop
		// instead of hanging. A further 60 frames then run in every case.
		for (int i = 0; i < 600 && !(CCMaze.isStable && CCMaze.IsAllWaiting() && CCCHK_Result.chkIsRun()); i++) {
			frame();
		}
		for (int i = 0; i < 60; i++) {
			frame();
		}
	}

	/** Runs frames until the game asks for another state. */
	void playUntilStateChanges() {
		// 20000 frames is about 333 s of game time at 60 frames a second.
		for (int i = 0; i < 20000 && CCGame.gameState == 6; i++) {
			frame();
		}
	}

	void tap(int row, int col) {
		// A tap is a down frame, then an up frame, both at the cell centre given by getCell_CX and
		// getCell_CY.
		CCTouch.TouchDown_W(CCMaze.getCell_CX(col), CCMaze.getCell_CY(row));
		frame();
		CCTouch.TouchUp_W(CCMaze.getCell_CX(col), CCMaze.getCell_CY(row));
		frame();
	}

	/**
	 * Two taps in a row; the tests pass only neighbouring cells.
	 */
	void swap(int row1, int col1, int row2, int col2) {
		tap(row1, col1);
		tap(row2, col2);
	}

	void set(int row, int col, int type) {
		CCMaze.jewels[row][col].setJewelType(type);
	}

	int type(int row, int col) {
		// -1 marks an empty cell.
		return CCMaze.jewels[row][col] == null ? -1 : CCMaze.jewels[row][col].jewelType;
	}

	/** The longest run of one jewel type along a row or a column. */
	int longestRun() {
		int best = 0;
		for (int r = 0; r < 10; r++) {
			for (int c = 0; c < 8; c++) {
				int t = type(r, c);
				// Empty cells (-1), type 0 and types that IsNoMatch excludes start no run.
				if (t <= 0 || CCJewels.IsNoMatch(t)) {
					continue;
				}
				// Counts only rightward and downward. Every run is reached from its first cell, so
				// all runs are covered. For example, types 3, 3, 3, 5 along a row give h = 3.
				int h = 1, v = 1;
				while (c + h < 8 && type(r, c + h) == t) h++;
				while (r + v < 10 && type(r + v, c) == t) v++;
				best = Math.max(best, Math.max(h, v));
			}
		}
		return best;
	}
}
