/*
 * Checks that saved settings, stage scores and ratings come back after loading, and that one
 * dialog appears on first load when enough stages are cleared. The first test reads the values
 * from the app's private files, then again after Config.ini is deleted there. Each test runs under
 * Robolectric with a Host Activity installed as Gbd.app. setUp also fixes the mode and world, so
 * the stage calls start from the same state in every test.
 */
package com.game.JewelsStar3.Data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import android.app.Activity;

import com.rabbit.gbd.Gbd;

@RunWith(RobolectricTestRunner.class)
public class CCSaveTest {
	/** A host for the save code, as the main Activity is. */
	public static class Host extends Activity implements Gbd.App {
		@Override
		public void onExit() {
			finish();
		}
	}

	private Activity activity;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Host.class).create().get();
		// Gbd.app is static, so each test's new host replaces the previous one; the cast works
		// because Host implements Gbd.App.
		Gbd.app = (Gbd.App) activity;
		// UpDataStage and getBestScores take only a level number, so the first test's stage calls
		// run under this mode and world.
		CCGame.gameType = 2;
		CCGame.worldIndex = 1;
	}

	@Test
	public void savedValuesComeBackFromPrivateFilesThenFromTheExternalCopy() {
		// LoadData runs before any value is changed and written with UpdataData.
		CCSave.LoadData();
		CCSave.soundEnabled = false;
		CCSave.musicEnabled = false;
		CCSave.useRate = 3;
		CCSave.itemCountB = 7;
		CCSave.UpDataStage(5, 1234, 2);
		CCSave.UpdataData();

		// Each round resets the in-memory values to other values first, so the asserts pass only
		// if LoadData restores them. Round 0 reads the private files. Round 1 runs after the
		// delete at the end of the loop body and must find the same values elsewhere.
		for (int round = 0; round < 2; round++) {
			CCSave.soundEnabled = true;
			CCSave.musicEnabled = true;
			CCSave.useRate = 0;
			CCSave.itemCountB = 0;
			CCSave.LoadData();
			assertFalse(CCSave.soundEnabled);
			assertFalse(CCSave.musicEnabled);
			assertEquals(3, CCSave.useRate);
			assertEquals(7, CCSave.itemCountB);
			assertEquals(1234, CCSave.getBestScores(5));
			assertEquals(2, CCSave.getRating(5));
			// LoadData is also expected to pass the saved sound switch on to Gbd.audio.
			assertFalse(Gbd.audio.soundEnabled);
			// the second round reads the external copy
			new File(activity.getFilesDir(), "Config.ini").delete();
		}
	}

	@Test
	public void firstProgressDialogIsShownOnceWhenLevel56Opens() {
		CCSave.LoadData();
		CCGame.gameType = 1;
		CCGame.worldIndex = 0;
		// Clears levels 0 to 51 of mode 1, world 0 with one star each, then saves under mode 2.
		for (int level = 0; level < 52; level++) {
			CCSave.UpDataStage(level, 100, 1);
		}
		CCGame.gameType = 2;
		CCSave.UpdataData();
		// Counting from the dialogs already shown keeps the check independent of earlier tests;
		// the two loads together must add exactly one.
		int before = ShadowDialog.getShownDialogs().size();
		CCSave.LoadData();
		CCSave.LoadData();
		assertEquals(before + 1, ShadowDialog.getShownDialogs().size());
		// Loading must leave the mode that was set before it.
		assertEquals(2, CCGame.gameType);
	}
}
