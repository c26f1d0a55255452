/*
 * Plays levels to their end state under Robolectric and checks the results. Mode 2 must fail when
 * moves reach zero, and pass once enough score arrives, with the best score saved. Mode 1 must
 * empty the board on timeout and end in state 12 or 15 once the type 9 jewel reaches the bottom.
 * setUp installs a Host Activity as Gbd.app and loads the save and rate data before any Board is
 * built. Screen checks read the marks Gbd.canvas kept from the last frame and rebuild numbers from
 * digit sprite ids.
 */
package com.game.JewelsStar3.Game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.os.Looper;

import com.game.JewelsStar3.Data.CCGame;
import com.game.JewelsStar3.Data.CCSave;
import com.game.JewelsStar3.Data.CCSaveTest;
import com.game.JewelsStar3.Function.CCRate;
import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.graphics.g2d.CCCanvas;

@RunWith(RobolectricTestRunner.class)
public class CCResultTest {
	@Before
	public void setUp() {
		Gbd.app = Robolectric.buildActivity(CCSaveTest.Host.class).create().get();
		CCSave.LoadData();
		CCRate.Init();
	}

	@Test
	public void taskGameFailsWhenMovesRunOutAndPassesWithTheScoreSavedWhenTheGoalIsMet() {
		Board b = new Board(2, 1, 2);
		b.settle();
		// With no moves left, play must stop in state 11.
		CCCondition_Move.setMove(0);
		b.playUntilStateChanges();
		assertEquals(11, CCGame.gameState);

		CCSave.useRate = 3;
		b = new Board(2, 1, 1);
		b.settle();
		// the top bar shows the goal that the task window shows
		Gbd.canvas.beginFrame();
		b.frame();
		Gbd.canvas.beginFrame();
		String goal = "";
		for (CCCanvas.Mark m : Gbd.canvas.getLastFrame()) {
			// Sprite ids 165 to 174 give the digits 0 to 9. Only those right of x 300 and above y
			// 100 are read, in drawing order; for example, ids 170, 165, 165, 165 spell 5000.
			if (m.id >= 165 && m.id <= 174 && m.x > 300 && m.y < 100) {
				goal += m.id - 165;
			}
		}
		assertEquals(String.valueOf(CCMaze.targetScore), goal);
		// the task window shows the time left
		long limit = CCCondition_Time.getTime();
		CCCondition_Time.setTime(90000);
		CCExec_Window.InitTask();
		CCExec_Window.TaskWindow(240, 360);
		Gbd.canvas.beginFrame();
		String time = "";
		for (CCCanvas.Mark m : Gbd.canvas.getLastFrame()) {
			if (m.id >= 445 && m.id <= 454 && m.y == 495) {
				time += m.id - 445;
			}
		}
		assertEquals("90", time);
		CCCondition_Time.setTime(limit);
		// 6000 pending points are expected to meet the goal, so play ends in state 10.
		CCMaze.pendingScore += 6000;
		b.playUntilStateChanges();
		assertEquals(10, CCGame.gameState);
		// what the run scene does on entering the pass window
		CCExec_Window.InitAPass();
		assertTrue(CCMaze.score >= 6000);
		// getBestScores takes only the level number, so worldIndex is set to this Board's world
		// before reading level 1's entry.
		CCGame.worldIndex = 1;
		assertEquals(CCMaze.score, CCSave.getBestScores(1));
	}

	@Test
	public void starGameEmptiesTheBoardOnTimeOutAndWinsWhenTheStarReachesTheBottom() {
		Board b = new Board(1, 0, 2);
		b.settle();
		// the frame that collects the star stops the time bar
		CCMaze.starCollected = true;
		long left = CCTimeBar.getTime();
		// idleFor advances SystemClock by one second; the time bar must not move while
		// starCollected is set.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		b.maze.execInfoBar.Run();
		assertEquals(left, CCTimeBar.getTime());
		CCMaze.starCollected = false;
		// With 1 left and another second passed, the frames that follow must run the time out,
		// ending in state 13 with every cell empty.
		CCTimeBar.setTime(1);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		b.playUntilStateChanges();
		assertEquals(13, CCGame.gameState);
		for (int r = 0; r < 10; r++) {
			for (int c = 0; c < 8; c++) {
				assertNull(CCMaze.jewels[r][c]);
			}
		}

		b = new Board(1, 0, 2);
		b.settle();
		// Up to 20 rounds clear the jewel below each type 9 jewel, so it can drop a row each
		// round; r stops at 8, so r + 1 stays on the board.
		for (int step = 0; step < 20 && CCGame.gameState == 6; step++) {
			// clear the jewel under the star, as a match there would
			for (int r = 0; r < 9; r++) {
				for (int c = 0; c < 8; c++) {
					if (b.type(r, c) == 9 && CCMaze.jewels[r + 1][c] != null && CCExec_Scr.IsScrValid(r + 1, c)) {
						CCMaze.SetJewelsClr1(r + 1, c, 0);
					}
				}
			}
			b.settle();
		}
		b.playUntilStateChanges();
		assertTrue(CCGame.gameState == 12 || CCGame.gameState == 15);
	}
}
