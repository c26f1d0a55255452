/*
 * Drives the whole app under Robolectric on a 480x800 screen. launch builds the activity and
 * advances the main looper until the splash hands over to the menu. The helpers send taps, swipes
 * and back presses, each followed by a fixed run of looper time so the frame loop processes them.
 * Tests check the shared static state in CCGame, CCMaze, CCSave and CCTimeBar instead of pixels.
 * Because that state is static and outlives the activity, some tests close and relaunch in one
 * process to check what survives a restart.
 */
package com.game.JewelsStar3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.adControler.FyAdControler;
import com.game.JewelsStar3.Data.CCGame;
import com.game.JewelsStar3.Data.CCSave;
import com.game.JewelsStar3.Game.CCMaze;
import com.game.JewelsStar3.Game.CCTimeBar;
import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.utils.CCTimer;

/** Runs the app as a player does: taps where the scenes draw their buttons, frames on the main looper. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class CCMainActivityTest {
	private ActivityController<CCMainActivity> app;
	private CCMainActivity activity;

	@Before
	public void launch() {
		app = Robolectric.buildActivity(CCMainActivity.class).setup();
		activity = app.get();
		// After one second the splash (scene 2) must be up; the further three seconds let it hand
		// over to the menu (scene 3) that every test starts from.
		run(1000);
		assertEquals(2, CCGame.sceneMode);
		run(3000);
	}

	@After
	public void close() {
		app.pause().stop().destroy();
	}

	private void run(int ms) {
		// idleFor advances the paused looper clock and runs every task that falls due, so the
		// argument is how much game time the frame loop gets.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	private void tap(int x, int y) {
		long now = SystemClock.uptimeMillis();
		activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		// The gap lets at least one frame read the down before the up is sent, instead of both
		// being latched for the same ReadTouch.
		run(60);
		activity.dispatchTouchEvent(MotionEvent.obtain(now, now + 60, MotionEvent.ACTION_UP, x, y, 0));
		// After the up, 700 ms gives the tap's screen change time to take effect before the next
		// assertion.
		run(700);
	}

	private void back() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		run(700);
	}

	private void swipe(int fromX, int toX, int y) {
		long now = SystemClock.uptimeMillis();
		activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, y, 0));
		// The loop moves 20 px per step toward toX and stops only on an exact hit, so the distance
		// must be a multiple of 20, as the 300 px swipes used here are.
		for (int x = fromX; x != toX; x += Integer.signum(toX - fromX) * 20) {
			activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, x, y, 0));
			run(17);
		}
		activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, toX, y, 0));
		run(1000);
	}

	private void cell(int row, int col) {
		// Taps go through the maze's own cell geometry, so they follow the board's layout.
		tap(CCMaze.getCell_CX(col), CCMaze.getCell_CY(row));
	}

	/** Menu, a game type (button y), world 1, a level (button x). */
	private void playLevel(int typeButtonY, int levelButtonX) {
		// typeButtonY picks the game type; the tests use 380 for the task game and 480 for the
		// star game.
		tap(240, typeButtonY);
		assertEquals(4, CCGame.sceneMode);
		// The centre of world select opens world 1.
		tap(240, 340);
		assertEquals(5, CCGame.sceneMode);
		// Level buttons here sit on the row at y 180; x 90, 190 and 290 pick levels 1, 2 and 3 in
		// these tests.
		tap(levelButtonX, 180);
		assertEquals(6, CCGame.sceneMode);
	}

	@Test
	public void startsAtTheSplashAndMovesToTheMenuWithTheSaveLoaded() {
		assertEquals(3, CCGame.sceneMode);
		assertTrue(new File(activity.getFilesDir(), "Config.ini").exists());
	}

	@Test
	public void taskGameLevelOneBuildsItsBoardAndASwapClearsALine() {
		playLevel(380, 90);
		run(1000);
		assertEquals(5, CCGame.gameState);
		// The centre tap leaves game state 5, after which play (state 6) must follow.
		tap(240, 400);
		run(1000);
		assertEquals(6, CCGame.gameState);
		// The swap of (4,3) and (5,3) is expected to clear a line through (4,2). The check is that
		// a different jewel object now fills that cell and the score rose.
		Object left = CCMaze.jewels[4][2];
		cell(4, 3);
		cell(5, 3);
		run(3000);
		assertNotNull(CCMaze.jewels[4][2]);
		assertTrue(left != CCMaze.jewels[4][2]);
		assertTrue(CCMaze.score > 0);
	}

	@Test
	public void starGameLevelOneIntroEndsInPlayWithTheTimeBarRunning() {
		playLevel(480, 90);
		run(4000);
		assertEquals(6, CCGame.gameState);
		long time = CCTimeBar.getTime();
		run(1000);
		// The star game's time bar counts down while playing.
		assertTrue(CCTimeBar.getTime() < time);
	}

	@Test
	public void lockedWorldsAndLevelsStayShutUntilTheLevelBeforeIsPassed() {
		tap(240, 380);
		// A left swipe shows the next world, whose centre tap must keep world select open. Swiping
		// back and tapping then opens world 1.
		swipe(400, 100, 340);
		tap(240, 340);
		assertEquals(4, CCGame.sceneMode);
		swipe(100, 400, 340);
		tap(240, 340);
		assertEquals(5, CCGame.sceneMode);
		// (90, 280) stays shut at first. After CCSave.UpDataStage(0, 500, 1) and a short run, the
		// same tap opens the level with stageIndex 4.
		tap(90, 280);
		assertEquals(5, CCGame.sceneMode);
		CCSave.UpDataStage(0, 500, 1);
		run(100);
		tap(90, 280);
		assertEquals(6, CCGame.sceneMode);
		assertEquals(4, CCGame.stageIndex);
	}

	@Test
	public void menuTogglesAreSavedHelpShowsAndBackSavesAndExits() {
		// (430, 610) toggles sound. Closing and relaunching checks that the setting went to the
		// save and was read back.
		tap(430, 610);
		assertFalse(CCSave.soundEnabled);
		close();
		launch();
		assertFalse(CCSave.soundEnabled);
		// (240, 580) opens help as a dialog. The back press afterwards must finish the activity.
		tap(240, 580);
		assertNotNull(ShadowDialog.getLatestDialog());
		back();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void pauseWindowResumesAndLeavesForLevelSelect() {
		// level 3 of the star game has no tutorial, which would hold the pause button back
		playLevel(480, 290);
		run(4000);
		// (445, 697) is the pause button. In the pause window (state 7), y 290 resumes and y 450
		// leaves for level select.
		tap(445, 697);
		assertEquals(7, CCGame.gameState);
		tap(240, 290);
		assertEquals(6, CCGame.gameState);
		tap(445, 697);
		tap(240, 450);
		run(1000);
		assertEquals(5, CCGame.sceneMode);
	}

	@Test
	public void ratingPromptAfterAPassStoresNeverAndGoesOnToThePassWindow() {
		int ads = FyAdControler.interstitialRequests;
		// level 2 is a score level: its goal is met once the score reaches the third star
		playLevel(380, 190);
		run(1000);
		tap(240, 400);
		run(1000);
		// Adding to pendingScore stands for earning the points. The 40 seconds let the level end
		// and reach the rating prompt (state 15), which CCRate only opens while useRate is 0 and
		// CCAd's network flag is on.
		CCMaze.pendingScore += 6000;
		run(40000);
		assertEquals(15, CCGame.gameState);
		// (240, 520) is where CCRate.Run draws its NEVER button, and useRate 3 records that
		// refusal.
		tap(240, 520);
		assertEquals(3, CCSave.useRate);
		assertEquals(10, CCGame.gameState);
		// at once, or once the stars are shown: every other result leaves its ad to the window
		run(3000);
		assertEquals(ads + 1, FyAdControler.interstitialRequests);
		back();
		run(1000);
		assertEquals(5, CCGame.sceneMode);
	}

	@Test
	public void backKeysInWorldAndLevelSelectReturnToTheScreenBefore() {
		tap(240, 380);
		tap(240, 340);
		assertEquals(5, CCGame.sceneMode);
		back();
		assertEquals(4, CCGame.sceneMode);
		back();
		assertEquals(3, CCGame.sceneMode);
		// a button tapped while the menu still fades in leads on with the next screen's picture shown
		tap(240, 380);
		// The back press comes 400 ms after the tap, during the move to the next screen, and the
		// menu must still be shown. A second tap must still reach world select with layer 0
		// visible.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		run(400);
		assertEquals(3, CCGame.sceneMode);
		tap(240, 380);
		assertEquals(4, CCGame.sceneMode);
		assertTrue(Gbd.canvas.layers.get(0).visible);
	}

	/** A minute in another app; then the first frame after the return. */
	private void away() {
		// pause/stop and start/resume mimic leaving the app, and the 60-second run is the time
		// away.
		app.pause().stop();
		run(60000);
		app.start().resume();
		run(1);
	}

	@Test
	public void timeAwayIsChargedToNoClockAndThePauseWindowIsUpOnReturn() {
		away();
		// The first frame after the return must not see the minute as elapsed time.
		assertTrue(CCTimer.getDeltaTime() < 0.1f);
		playLevel(480, 290);
		run(4000);
		assertEquals(6, CCGame.gameState);
		long time = CCTimeBar.getTime();
		away();
		assertEquals(7, CCGame.gameState);
		// The game must be in the pause window (state 7) on return, and the time bar must have
		// lost under 1000 of its units across the minute away.
		assertTrue(time - CCTimeBar.getTime() < 1000);
	}

	@Test
	public void aSecondStartInTheSameProcessLeadsFromTheMenuAsTheFirst() {
		tap(240, 380);
		assertEquals(4, CCGame.sceneMode);
		close();
		launch();
		tap(240, 380);
		assertEquals(4, CCGame.sceneMode);
	}

	@Test
	public void aFlickReleasedAtItsLastMoveTurnsThePage() {
		tap(240, 380);
		tap(240, 340);
		for (int level = 0; level < 20; level++) {
			CCSave.UpDataStage(level, 500, 1);
		}
		// The flick goes from 300 to 160 in 35 px steps, one per 17 ms frame, and is released
		// exactly at its last move. The page must still turn so that (90, 180) opens stageIndex
		// 20, which the loop above unlocked by passing levels 0-19.
		long now = SystemClock.uptimeMillis();
		activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 300, 340, 0));
		run(17);
		for (int x = 265; x >= 160; x -= 35) {
			activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, x, 340, 0));
			run(17);
		}
		activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 160, 340, 0));
		run(1000);
		tap(90, 180);
		assertEquals(6, CCGame.sceneMode);
		assertEquals(20, CCGame.stageIndex);
	}
}
