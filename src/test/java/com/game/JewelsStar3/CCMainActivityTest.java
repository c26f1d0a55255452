package com.game.JewelsStar3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import android.os.Looper;

import com.game.JewelsStar3.Data.CCGame;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class CCMainActivityTest {
	@Test
	public void startsAtTheSplashAndMovesToTheMenu() {
		CCMainActivity activity = Robolectric.buildActivity(CCMainActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		assertEquals(2, CCGame.sceneMode);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
		assertEquals(3, CCGame.sceneMode);
		assertTrue(new File(activity.getFilesDir(), "Config.ini").exists());
	}
}
