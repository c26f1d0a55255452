/*
 * Static helpers with some shared state. CHKTouchMove_X updates the drag fields once a frame, and
 * getMoveArea and IsClick read them. setSceneDash sets the shake counter and SceneDashCtrl spends
 * it; setPauseSCR sets the dim flag and showPauseSCR clears it after one draw. Scene and state
 * changes are only requested here, by writing CCGame's next-value fields. The toggles flip a saved
 * switch, hand it to the audio system and save.
 */
package com.game.JewelsStar3.Function;

import java.util.Random;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.game.JewelsStar3.Data.CCGame;
import com.game.JewelsStar3.Data.CCSave;
import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.utils.CCTimer;

/**
 * Shared helpers: frame time, scene and state requests, numbers, angles, drags, the sound and
 * music toggles, the screen shake and the dim layer.
 */
public class CCPUB {
	/** One nominal frame, in seconds. */
	private static final float FRAME = 1.0f / 60.0f;
	/** A drag shorter than this still counts as a click. */
	private static final int CLICK_RANGE = 12;
	private static final int DIM_SPRITE = 729;
	private static final int SOUND_ON = 636, SOUND_OFF = 637, MUSIC_ON = 638, MUSIC_OFF = 639, TOGGLE_GLOW = 640;

	private static final Random random = new Random();
	private static int lastMoveX, moveArea, clickX, clickY;
	private static boolean clickValid;
	private static int dashFrames;
	private static boolean pauseScreen;

	public static void RunTime() {
		// Also drives the banner retry in CCAd.
		CCGame.frameCounter++;
	}

	/** x per nominal frame, scaled to this frame's length; 0 while the frame time is held. */
	public static float getDeltaTime_H(float x) {
		// e.g. x = 4 on a 1/30 s frame gives 4 * (1/30) / (1/60) = 8, so the speed per second
		// stays the same at any frame rate.
		return x * CCTimer.getDeltaTime() / FRAME;
	}

	/** The signed step from from toward to, at most step long; the last step lands on to. */
	public static double getOffset(double from, double to, double step) {
		double d = to - from;
		// e.g. from 10 to 13 with step 5 returns 3 and lands exactly; from 10 to 30 it returns 5.
		if (Math.abs(d) <= step) {
			return d;
		}
		return d > 0 ? step : -step;
	}

	/** 0 to n-1, and 0 for n <= 0. */
	public static int Random(int n) {
		// Guards nextInt, which throws for n <= 0.
		return n <= 0 ? 0 : random.nextInt(n);
	}

	public static void setGameMode(int mode) {
		CCGame.nextMode = mode;
	}

	/** Asks for a state; CCRun applies it at the end of the frame. */
	public static void setGameState(int state) {
		CCGame.nextGameState = state;
	}

	/** Loads a background image into a texture layer and shows it. */
	public static void loadText(String file, int slot, int depth) {
		Gbd.canvas.loadText(Gbd.files.internal(file), slot, depth);
		Gbd.canvas.setTextVisible(slot, true);
	}

	public static void closeText(int slot) {
		Gbd.canvas.setTextVisible(slot, false);
	}

	/** Moves the level on by n; false when the world has no such level. */
	public static boolean AddGameStage(int n) {
		CCGame.stageIndex += n;
		// The index moves even past the last level, and the caller then gets false; e.g. stage 39
		// plus 1 in a world of 40 levels gives 40 and false.
		return CCGame.stageIndex < CCSave.getWorldLevelMax(CCGame.worldIndex);
	}

	/** The level counted across the worlds. */
	public static int GameSunStage() {
		// Uses the current world's level count for every earlier world; e.g. world 2, stage 5 in a
		// 60-level world gives 125.
		return CCGame.worldIndex * CCSave.getWorldLevelMax(CCGame.worldIndex) + CCGame.stageIndex;
	}

	/**
	 * Draws value with digit sprites spacing apart, zero padded to minDigits; anchor 1 starts at
	 * x, 2 ends at x, 5 centres on x.
	 */
	public static void ShowNum(int value, int x, int y, int spacing, int minDigits, int anchor, int[] digits,
			int layer) {
		ShowNumFun(value, x, y, spacing, minDigits, anchor, digits, layer, 1.0f, 1.0f, 1.0f);
	}

	public static void ShowNumFun(int value, float x, float y, int spacing, int minDigits, int anchor, int[] digits,
			int layer, float alpha, float scale, float scaleYFactor) {
		// The sign is dropped, so -42 draws as 42.
		String text = String.valueOf(Math.abs(value));
		while (text.length() < minDigits) {
			// e.g. 7 with minDigits 3 becomes "007"; a longer number is never cut.
			text = "0" + text;
		}
		float left = x;
		if (anchor == 2) {
			// Anchors 2 and 5 move the first digit left; e.g. 3 digits at spacing 20 start 40 left
			// of x for anchor 2 and 20 left for anchor 5. Any other anchor starts at x, as 1 does.
			left = x - (text.length() - 1) * spacing;
		} else if (anchor == 5) {
			left = x - (text.length() - 1) * spacing / 2.0f;
		}
		for (int i = 0; i < text.length(); i++) {
			// Each character indexes the table by its digit value. Alpha, scale and the y factor
			// apply to every digit, while positions keep the unscaled spacing.
			Gbd.canvas.writeSprite(digits[text.charAt(i) - '0'], left + i * spacing, y, layer, 1.0f, 1.0f, 1.0f,
					alpha, scale, scale * scaleYFactor, 0.0f, false, false);
		}
	}

	/** Draws a bar sprite cut to ratio (0 to 1). */
	public static void ShowActCut_R(int sprite, int x, int y, int layer, float ratio) {
		ShowActCut_R(sprite, x, y, layer, ratio, 1.0f, 0.0f);
	}

	public static void ShowActCut_R(int sprite, int x, int y, int layer, float ratio, float scale, float rotation) {
		// The cut is a horizontal scale by ratio, so 0.5 draws the sprite at half width.
		Gbd.canvas.writeSprite(sprite, x, y, layer, 1.0f, 1.0f, 1.0f, 1.0f, scale * ratio, scale, rotation, false,
				false);
	}

	/** How much of what is left from from to to moves this frame: more than 0, never past to. */
	public static int getCountSpeed(int from, int to) {
		int left = to - from;
		if (left <= 0) {
			return 0;
		}
		// One tenth of what is left, and at least 1, so a counter slows near the end and always
		// arrives; from 0 to 95 it moves 9, then 8, and the last steps are 1.
		return Math.max(1, left / 10);
	}

	public static boolean chkBit(int value, int mask) {
		return (value & mask) != 0;
	}

	public static double RadianToAngle(double radian) {
		return Math.toDegrees(radian);
	}

	public static double AngleToRadian(double angle) {
		return Math.toRadians(angle);
	}

	/** The size of the shorter turn between two headings, in degrees. */
	public static double GetBetweenAngle(double current, double target) {
		// Step 360 never limits, since the folded turn is at most 180.
		return Math.abs(TurnAngle(current, target, 360));
	}

	/** The signed turn from current toward target along the shorter way, at most step. */
	public static double TurnAngle(double current, double target, double step) {
		// Folds the difference into -180 to 180: Java's % keeps the sign, so +540 makes it
		// positive before the second %. For current 350, target 10: (-340 % 360 + 540) % 360 - 180
		// = 200 - 180 = 20. A half turn comes out as -180.
		double d = ((target - current) % 360 + 540) % 360 - 180;
		return Math.max(-step, Math.min(step, d));
	}

	public static void InitTouchMove() {
		// Clears the last move and any pending tap.
		moveArea = 0;
		clickValid = false;
	}

	/** Follows a horizontal drag once a frame. */
	public static void CHKTouchMove_X() {
		if (CCTouch.chkTouchDown()) {
			// A new touch resets the tap origin and the move baseline.
			lastMoveX = clickX = CCTouch.getTouchDown_X();
			clickY = CCTouch.getTouchDown_Y();
			clickValid = true;
			moveArea = 0;
		}
		if (CCTouch.chkHolding() || CCTouch.chkTouchUp()) {
			int x = CCTouch.getTouchMove_X();
			// A release where the last move left the finger keeps that move's delta, for the throw.
			if (!CCTouch.chkTouchUp() || x != lastMoveX)
				moveArea = lastMoveX - x;
			// The baseline follows the finger, so each frame's move is only the distance since the
			// last frame.
			lastMoveX = x;
			// Once the finger strays more than 12 on either axis, the touch stops counting as a
			// tap until the next touch-down.
			if (Math.abs(x - clickX) > CLICK_RANGE || Math.abs(CCTouch.getTouchMove_Y() - clickY) > CLICK_RANGE) {
				clickValid = false;
			}
		} else {
			// clickValid lasts through the release frame and is cleared on the first frame with
			// neither a hold nor a release.
			moveArea = 0;
			clickValid = false;
		}
	}

	/** The finger is on the screen. */
	public static boolean m_IsTouch() {
		return CCTouch.chkHolding();
	}

	/** The last horizontal move, positive when dragging left. */
	public static int getMoveArea() {
		return moveArea;
	}

	/** The current touch has not been dragged, so it is a tap. */
	public static boolean IsClick() {
		return clickValid;
	}

	public static void SoundBTN(int x, int y, int layer, boolean enabled) {
		// Id 6 is the sound toggle and 7 the music toggle; the sprite shows the current switch.
		CCBTN.BTNFun(6, CCSave.soundEnabled ? SOUND_ON : SOUND_OFF, TOGGLE_GLOW, x, y, layer, enabled);
	}

	public static void MusicBTN(int x, int y, int layer, boolean enabled) {
		CCBTN.BTNFun(7, CCSave.musicEnabled ? MUSIC_ON : MUSIC_OFF, TOGGLE_GLOW, x, y, layer, enabled);
	}

	public static void setSoundStatus() {
		CCSave.soundEnabled = !CCSave.soundEnabled;
		Gbd.audio.setSoundEnable(CCSave.soundEnabled);
		CCSave.UpdataData();
	}

	public static void setMusicStatus() {
		CCSave.musicEnabled = !CCSave.musicEnabled;
		Gbd.audio.setMusicEnable(CCSave.musicEnabled);
		CCSave.UpdataData();
	}

	/** Opens the game's page in the store. */
	public static void Rate() {
		// Gbd.app is the activity, set in CCMainActivity.onCreate.
		Activity activity = (Activity) Gbd.app;
		Intent intent = new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://details?id=" + activity.getPackageName()));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			activity.startActivity(intent);
		} catch (android.content.ActivityNotFoundException e) {
			e.printStackTrace();
		}
	}

	/** Starts a short screen shake. */
	public static void setSceneDash() {
		// Twelve frames of shake, counted down by SceneDashCtrl.
		dashFrames = 12;
	}

	public static void SceneDashCtrl() {
		if (dashFrames > 0) {
			dashFrames--;
			// Random(9) - 4 gives -4 to 4, a new offset on each frame.
			CCGame.originX = Random(9) - 4;
			CCGame.originY = Random(9) - 4;
		} else {
			// The offsets return to 0 once the frames run out, so the screen settles.
			CCGame.originX = 0;
			CCGame.originY = 0;
		}
	}

	/** Asks for the dim layer on this frame. */
	public static void setPauseSCR() {
		pauseScreen = true;
	}

	public static void showPauseSCR() {
		if (pauseScreen) {
			// Drawn at (240, 400) in the 480 by 800 space with colour 0, 0, 0 at alpha 0.5,
			// stretched 8 by 13.4.
			Gbd.canvas.writeSprite(DIM_SPRITE, 240, 400, 5, 0.0f, 0.0f, 0.0f, 0.5f, 8.0f, 13.4f, 0.0f, false, false);
		}
		// Cleared on every call, so the dim shows only on frames where setPauseSCR was called
		// first.
		pauseScreen = false;
	}
}
