/*
 * Creates a plain View as the screen, sets the static app and canvas, then builds the scenes. A
 * main-thread Handler reposts one runnable, so frames run while the activity is resumed and stop
 * when it is paused. Pausing raises the pause flag, runs two frames at once and resets the timer.
 * Touches are copied, scaled from view pixels to 480 by 800 and passed to the main scene. Keys go
 * to the scene first and fall back to the platform's handling when the scene declines them.
 */
package com.game.JewelsStar3;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.game.JewelsStar3.Data.CCGame;
import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.graphics.g2d.CCCanvas;
import com.rabbit.gbd.utils.CCTimer;

/**
 * The app: hosts the game on a full-screen view, runs a frame every 17 ms on the main thread and
 * hands touches (in the game's 480 x 800 space) and keys to the scenes.
 */
public class CCMainActivity extends Activity implements Gbd.App {
	/**
	 * About 60 frames a second; the delay counts from the end of each frame's work, so a slow
	 * frame lowers the real rate.
	 */
	private static final long FRAME_MS = 17;

	private final Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * Each run posts the next one, so the single post in onResume starts a chain that
	 * removeCallbacks in onPause ends.
	 */
	private final Runnable frame = new Runnable() {
		@Override
		public void run() {
			CCGameRenderer.renderer.onDrawFrame();
			handler.postDelayed(this, FRAME_MS);
		}
	};
	private View screen;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		screen = new View(this);
		setContentView(screen);
		// Set before onSurfaceCreated, because the renderer begins canvas frames and the scenes
		// reach the app through Gbd.
		Gbd.app = this;
		Gbd.canvas = new CCCanvas();
		CCGameRenderer.renderer.onSurfaceCreated();
	}

	@Override
	protected void onResume() {
		super.onResume();
		handler.post(frame);
	}

	@Override
	protected void onPause() {
		super.onPause();
		handler.removeCallbacks(frame);
		CCGame.pauseRequested = true;
		// The run scene takes the request at the end of one frame and opens the pause window on the
		// next: both run now, so that no play frame charges the time away on return.
		CCGameRenderer.renderer.onDrawFrame();
		CCGameRenderer.renderer.onDrawFrame();
		CCTimer.reset();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// A copy is scaled so the platform's event stays unchanged; e.g. x 540 on a 1080-wide view
		// becomes 240. Math.max(1, ...) keeps a zero-sized view from dividing by zero.
		MotionEvent scaled = MotionEvent.obtain(event);
		scaled.setLocation(event.getX() * 480 / Math.max(1, screen.getWidth()),
				event.getY() * 800 / Math.max(1, screen.getHeight()));
		CCGameRenderer.mainScene.onTouchEvent(scaled);
		scaled.recycle();
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// True when the scene consumed the key; otherwise the default handling, such as back,
		// applies.
		return CCGameRenderer.mainScene.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return CCGameRenderer.mainScene.onKeyUp(keyCode, event) || super.onKeyUp(keyCode, event);
	}

	@Override
	public void onExit() {
		// Called by the game through Gbd.App to close the activity.
		finish();
	}
}
