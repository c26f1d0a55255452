package com.game.JewelsStar3.Game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.game.JewelsStar3.Data.CCGame;

public class CCMazeTest {
	@Test
	public void everyModeBuildsAFullBoardWithoutLinesThatScrollsInAndSettles() {
		for (int level = 0; level < 5; level++) {
			Board b = new Board(2, 1, level);
			assertEquals(level == 0 ? 2 : level == 1 ? 1 : level == 2 ? 3 : level == 3 ? 4 : 5, CCMaze.gameMode);
			assertTrue(b.longestRun() < 3);
			b.settle();
			assertTrue("level " + level, CCMaze.isStable);
			for (int r = 0; r < 10; r++) {
				for (int c = 0; c < 8; c++) {
					if (CCExec_Scr.IsScrValid(r, c)) {
						assertNotNull("level " + level + " cell " + r + "," + c, CCMaze.jewels[r][c]);
					}
				}
			}
			assertEquals(6, CCGame.gameState);
		}
	}
}
