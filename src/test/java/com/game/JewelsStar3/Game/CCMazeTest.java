/*
 * Plays scripted moves on real levels through Board and checks the maze's rules by what they
 * visibly change. The checks cover which jewel objects stay in a cell (assertSame or
 * assertNotSame), the move count, the score, cell attributes, mode counters and the game state.
 * Tests overwrite a few cells with set() to force the exact line a swap needs. Many tests turn on
 * the static CCTest.enabled, and tearDown turns it off so it does not leak into the next test.
 */
package com.game.JewelsStar3.Game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

import com.game.JewelsStar3.Data.CCGame;
import com.game.JewelsStar3.Data.CCHelpTBL;
import com.game.JewelsStar3.Function.CCTouch;

public class CCMazeTest {
	@After
	public void tearDown() {
		// Keeps the static flag off for the next test, including tests that never set it.
		CCTest.enabled = false;
	}

	@Test
	public void everyModeBuildsAFullBoardWithoutLinesThatScrollsInAndSettles() {
		// Levels 0 to 4 of world 1 are expected to use these maze modes, in this order.
		int[] modes = { 2, 1, 3, 4, 5 };
		for (int level = 0; level < 5; level++) {
			Board b = new Board(2, 1, level);
			assertEquals(modes[level], CCMaze.mazeMode);
			// A freshly built board, before settling, must hold no run of 3 or more.
			assertTrue(b.longestRun() < 3);
			b.settle();
			assertTrue("level " + level, CCMaze.isStable);
			for (int r = 0; r < 10; r++) {
				for (int c = 0; c < 8; c++) {
					// Only cells that IsScrValid accepts must hold a jewel; other cells may stay
					// null.
					if (CCExec_Scr.IsScrValid(r, c)) {
						assertNotNull("level " + level + " cell " + r + "," + c, CCMaze.jewels[r][c]);
					}
				}
			}
			assertEquals(6, CCGame.gameState);
		}
	}

	@Test
	public void swapThatMakesALineClearsScoresRefillsAndCascades() {
		CCTest.enabled = true;
		Board b = new Board(2, 1, 2);
		b.settle();
		// After these two overwrites, the swap of (7,4) and (7,5) is expected to make a line. It
		// must cost one move, raise the score, refill column 5 and replace the objects at (5,4)
		// and (5,6).
		b.set(8, 5, 1);
		b.set(2, 5, 3);
		int moves = CCCondition_Move.getMove();
		// The objects beside (5,5) are kept so that assertNotSame can show a later match replaced
		// them.
		CCJewels left = CCMaze.jewels[5][4], right = CCMaze.jewels[5][6];
		b.swap(7, 4, 7, 5);
		b.settle();
		assertEquals(moves - 1, CCCondition_Move.getMove());
		assertTrue(CCMaze.score > 0);
		for (int r = 0; r < 10; r++) {
			assertNotNull(CCMaze.jewels[r][5]);
		}
		assertNotSame(left, CCMaze.jewels[5][4]);
		assertNotSame(right, CCMaze.jewels[5][6]);
	}

	@Test
	public void swapThatMakesNoLineIsSwappedBackForFree() {
		CCTest.enabled = true;
		Board b = new Board(2, 1, 2);
		b.settle();
		int moves = CCCondition_Move.getMove();
		// Object identity tells a swap-back from a match: the same objects stay in place, the move
		// count is unchanged and the score stays 0.
		CCJewels a = CCMaze.jewels[0][0], c = CCMaze.jewels[0][1];
		b.swap(0, 0, 0, 1);
		b.settle();
		assertSame(a, CCMaze.jewels[0][0]);
		assertSame(c, CCMaze.jewels[0][1]);
		assertEquals(moves, CCCondition_Move.getMove());
		assertEquals(0, CCMaze.score);
	}

	@Test
	public void runsOfFourAndFiveMakeSpecialsAndALineJewelClearsItsLine() {
		CCTest.enabled = true;
		Board b = new Board(2, 1, 4);
		b.settle();
		// column 5, rows 5 to 8, all type 2 after the swap
		b.swap(7, 4, 7, 5);
		b.settle();
		// Any jewel with effect 3 or 4 is taken as the line jewel; if several exist, the last in
		// scan order wins. The test treats effect 3 as clearing its row (8 cells) and 4 as
		// clearing its column (10 cells).
		int lineRow = -1, lineCol = -1;
		for (int r = 0; r < 10; r++) {
			for (int c = 0; c < 8; c++) {
				if (CCMaze.jewels[r][c] != null && (CCMaze.jewels[r][c].effect == 3 || CCMaze.jewels[r][c].effect == 4)) {
					lineRow = r;
					lineCol = c;
				}
			}
		}
		assertTrue(lineRow >= 0);
		boolean rowClear = CCMaze.jewels[lineRow][lineCol].effect == 3;
		CCJewels[] line = new CCJewels[rowClear ? 8 : 10];
		for (int i = 0; i < line.length; i++) {
			line[i] = rowClear ? CCMaze.jewels[lineRow][i] : CCMaze.jewels[i][lineCol];
		}
		// Clears the line jewel directly; afterwards every cell of its row or column must hold a
		// new object.
		CCMaze.SetJewelsClr1(lineRow, lineCol, 0);
		b.settle();
		for (int i = 0; i < line.length; i++) {
			assertNotSame(line[i], rowClear ? CCMaze.jewels[lineRow][i] : CCMaze.jewels[i][lineCol]);
		}

		b = new Board(2, 1, 4);
		b.settle();
		// Row 9 keeps no three 1s together, and (8,2) holds a 1 between two 6s. Swapping it into
		// (9,2) turns row 9 into 1,1,1,1,1,5,1,5, a run of five, while the 5 moved up sits between
		// the 6s and matches nothing.
		int[] row9 = { 1, 1, 5, 1, 1, 5, 1, 5 };
		for (int c = 0; c < 8; c++) {
			b.set(9, c, row9[c]);
		}
		b.set(8, 1, 6);
		b.set(8, 2, 1);
		b.set(8, 3, 6);
		// Makes sure the set() calls did not already make a line.
		assertTrue(b.longestRun() < 3);
		b.swap(8, 2, 9, 2);
		b.settle();
		boolean magic = false;
		for (int r = 0; r < 10; r++) {
			for (int c = 0; c < 8; c++) {
				magic |= b.type(r, c) == 8;
			}
		}
		assertTrue(magic);
	}

	@Test
	public void iceLockAndStoneLoseAStageWhenTheirCellOrANeighbourClears() {
		CCTest.enabled = true;
		// Three 3s around (7,1): swapping (6,1) down makes row 7 columns 0 to 2 a line just above
		// row 8. The attributes of (8,0), (8,1) and (8,2) are then compared with exact values.
		Board b = new Board(2, 1, 0);
		b.settle();
		b.set(7, 0, 3);
		b.set(7, 2, 3);
		b.set(6, 1, 3);
		b.swap(6, 1, 7, 1);
		b.settle();
		assertEquals(0x40000, CCExec_Scr.GetScrAttr(8, 0));
		assertEquals(0x80000, CCExec_Scr.GetScrAttr(8, 1));
		assertEquals(0, CCExec_Scr.GetScrAttr(8, 2));

		b = new Board(2, 1, 0);
		b.settle();
		// Swapping (6,4) into (6,5) makes column 5 rows 6 to 8 a line of 6s on top of cell (8,5).
		b.set(8, 5, 6);
		b.set(7, 5, 6);
		b.set(6, 4, 6);
		b.swap(6, 4, 6, 5);
		b.settle();
		assertEquals(0x200000, CCExec_Scr.GetScrAttr(8, 5));

		b = new Board(2, 1, 1);
		b.settle();
		// The same pattern as the first case, one row lower on level 1, so the line in row 8 sits
		// above row 9.
		b.set(8, 0, 3);
		b.set(8, 2, 3);
		b.set(7, 1, 3);
		b.swap(7, 1, 8, 1);
		b.settle();
		assertEquals(0x1000000, CCExec_Scr.GetScrAttr(9, 0));
		assertEquals(0x2000000, CCExec_Scr.GetScrAttr(9, 1));
		assertEquals(0, CCExec_Scr.GetScrAttr(9, 2));
	}

	@Test
	public void tutorialBoardTakesOnlyItsHotCellsAndTheirSwapMakesTheRun() {
		// World 0, level 0 is a tutorial, and its board must match CCHelpTBL.stage0 cell for cell.
		Board b = new Board(2, 0, 0);
		assertTrue(CCExec_Help.isHelp());
		b.settle();
		for (int r = 0; r < 10; r++) {
			for (int c = 0; c < 8; c++) {
				assertEquals(CCHelpTBL.stage0[r][c], b.type(r, c));
			}
		}
		// (1,3) and (2,3) would make a line of 2s, but they are not the page's hot cells
		CCJewels before = CCMaze.jewels[2][3];
		b.swap(1, 3, 2, 3);
		b.settle();
		assertSame(before, CCMaze.jewels[2][3]);
		// The page's swap brings (5,3)'s jewel up between (4,2) and (4,4). All three cells must
		// then hold new objects, and help must end.
		CCJewels[] run = { CCMaze.jewels[4][2], CCMaze.jewels[5][3], CCMaze.jewels[4][4] };
		b.swap(4, 3, 5, 3);
		b.settle();
		assertNotSame(run[0], CCMaze.jewels[4][2]);
		assertNotSame(run[1], CCMaze.jewels[4][3]);
		assertNotSame(run[2], CCMaze.jewels[4][4]);
		assertTrue(!CCExec_Help.isHelp());
	}

	@Test
	public void itemDraggedFromAFilledSlotIsAppliedAndTheNextLevelStartsWithTheSlotsEmpty() {
		// Level 25 of world 0 is expected to start with a filled item slot at (310, 692). Dragging
		// from it to 60 pixels below cell (2,6)'s centre must make that cell type 8. On level 26
		// the slot starts empty, so the same drag leaves the cell unchanged.
		Board b = new Board(2, 0, 25);
		b.settle();
		int slotX = 310, slotY = 692;
		int cellX = CCMaze.getCell_CX(6), cellY = CCMaze.getCell_CY(2);
		for (int level = 25; level <= 26; level++) {
			int before = b.type(2, 6);
			CCTouch.TouchDown_W(slotX, slotY);
			b.frame();
			CCTouch.TouchMove_W(cellX, cellY + 60);
			b.frame();
			CCTouch.TouchUp_W(cellX, cellY + 60);
			b.frame();
			b.frame();
			assertEquals(level == 25 ? 8 : before, b.type(2, 6));
			// the next level in the same board, as the run scene starts it
			CCGame.stageIndex = 26;
			// Init and resetRound set up level 26 in the same Board for the loop's second pass.
			b.maze.Init();
			b.maze.resetRound();
			b.settle();
		}
	}

	/**
	 * Counts the cells that hold the given type; null cells do not count.
	 */
	private static int count(int type) {
		int n = 0;
		for (int r = 0; r < 10; r++) {
			for (int c = 0; c < 8; c++) {
				n += CCMaze.jewels[r][c] != null && CCMaze.jewels[r][c].jewelType == type ? 1 : 0;
			}
		}
		return n;
	}

	@Test
	public void fallLevelArticlesComeOneAtATimeAndLeaveOnlyFromTheBottomCell() {
		Board b = new Board(2, 1, 2);
		b.settle();
		// Three times, every cell is emptied and the board refills; each time at most one type 10
		// jewel may be on the board.
		for (int round = 0; round < 3; round++) {
			for (int r = 0; r < 10; r++) {
				for (int c = 0; c < 8; c++) {
					b.maze.clearJewel(r, c);
				}
			}
			b.settle();
			assertTrue(count(10) <= 1);
		}

		// tutorial stage 12: the article waits until the page's swap brings it to the bottom
		b = new Board(2, 0, 12);
		b.settle();
		// On tutorial stage 12, column 3's columnRow is 9, and a type 10 jewel sits at (8,3), just
		// above that row. The page's swap of (8,4) with (9,4) is expected to count one done
		// target.
		assertEquals(9, CCMode_Fall.columnRow[3]);
		assertEquals(10, b.type(8, 3));
		b.swap(8, 4, 9, 4);
		b.settle();
		assertEquals(1, CCMode_Fall.targets[0].doneCount);
	}

	@Test
	public void cloneLevelCountsACopyMadeByOneSwap() {
		CCTest.enabled = true;
		Board b = new Board(2, 1, 3);
		b.settle();
		// the T: (2,2) (2,3) (2,4) (3,3) (4,3), its top middle brought in from (1,3)
		b.set(2, 2, 5);
		b.set(2, 4, 5);
		b.set(3, 3, 5);
		b.set(4, 3, 5);
		b.set(2, 3, 6);
		// The set() cells alone must make no line, so only the swap can make the T.
		assertTrue(b.longestRun() < 3);
		b.swap(1, 3, 2, 3);
		b.settle();
		assertEquals(1, CCMode_Clone.doneCount);
	}

	/**
	 * The timeout turns an endless reshuffle into a failure instead of a hung build.
	 */
	@Test(timeout = 10000)
	public void reshuffleOfABoardThatOneColourFillsEnds() {
		Board b = new Board(2, 1, 4);
		b.settle();
		for (int r = 0; r < 10; r++) {
			for (int c = 0; c < 8; c++) {
				b.set(r, c, 1);
			}
		}
		// With 79 cells of type 1 and one of type 2 no line can be avoided by moving jewels, and a
		// reshuffle only moves the same 80 jewels. So the counts must be unchanged after
		// resetRound, and the call must return.
		b.set(0, 0, 2);
		// what the run scene does in state 2, after the no-move spin
		CCExec_NoMove.reshuffling = true;
		b.maze.resetRound();
		assertEquals(79, count(1));
		assertEquals(1, count(2));
	}

	@Test
	public void aColumnWhoseOnlyCellIsInTheTopRowEndsThere() {
		Board b = new Board(1, 0, 2);
		for (int r = 1; r < 10; r++) {
			// Zeroing rows 1 to 9 of column 0 in scrMp leaves row 0 as the column's only cell.
			// Both lookups must give 0, not the -1 fallback.
			CCExec_Scr.scrMp[r][0] = 0;
		}
		assertEquals(0, b.maze.execScr.lastFilledRow(0));
		assertEquals(0, b.maze.execScr.lastFilledRowOr(0, -1));
	}

	@Test
	public void aHitGhostIsTintedAndALineMadeByItsWarpIsCleared() {
		Board g = new Board(2, 1, 4);
		g.settle();
		// Hitting a ghost spawned at (4,3) must lower the jewel's green tint within one frame.
		g.maze.execGhost.spawnGhost(4, 3);
		CCExec_OGhost.HitGhost_Sub(4, 3);
		g.frame();
		assertTrue(CCMaze.jewels[4][3].actor.mGreen < 1.0f);

		for (int attempt = 0; attempt < 200; attempt++) {
			Board b = new Board(2, 1, 4);
			b.settle();
			// any jewel of types 1-4 warped into (4,3) makes a line with one of its arms
			int[][] arms = { { 4, 1 }, { 4, 2 }, { 4, 4 }, { 4, 5 }, { 2, 3 }, { 3, 3 }, { 5, 3 }, { 6, 3 } };
			for (int i = 0; i < arms.length; i++) {
				// i / 2 + 1 gives each pair of arms one type: (4,1) and (4,2) get 1, (4,4) and
				// (4,5) get 2, (2,3) and (3,3) get 3, and (5,3) and (6,3) get 4.
				b.set(arms[i][0], arms[i][1], i / 2 + 1);
			}
			b.maze.execGhost.spawnGhost(4, 3);
			// The random fill elsewhere may already make a line, so such an attempt is skipped.
			if (b.longestRun() >= 3) {
				continue;
			}
			// With the ghost set to state 2, up to 60 frames run while (4,3) still reads type 13.
			CCMaze.jewels[4][3].ghost.state = 2;
			for (int i = 0; i < 60 && b.type(4, 3) == 13; i++) {
				b.frame();
			}
			CCJewels warped = CCMaze.jewels[4][3];
			// only a warp that leaves the jewel matchable (a counter bomb, no ice or lock) makes a line
			if (warped == null || warped.effect != 2 || warped.jewelType > 4 || b.longestRun() < 3) {
				continue;
			}
			b.settle();
			assertNotSame(warped, CCMaze.jewels[4][3]);
			return;
		}
		// Reaching this line means none of the 200 attempts warped in a jewel that made a
		// clearable line.
		throw new AssertionError("no warp made a line");
	}
}
