package com.rabbit.gbd.utils;

import android.os.SystemClock;

/**
 * Stand-in for the engine's frame timer: the length of the current frame in seconds, measured
 * with SystemClock between frames. setDeltaTime overrides it for the rest of the frame.
 */
public class CCTimer {
	private static long lastFrame;
	private static float deltaTime;

	/** Called by the host at the start of every frame. */
	public static void tick() {
		long now = SystemClock.uptimeMillis();
		// the first frame, or one after the clock was set back, counts as one nominal frame
		deltaTime = lastFrame == 0 || now < lastFrame ? 1.0f / 60.0f : (now - lastFrame) / 1000.0f;
		lastFrame = now;
	}

	/** The host stopped the frames: the next frame counts as one nominal frame. */
	public static void reset() {
		lastFrame = 0;
	}

	public static float getDeltaTime() {
		return deltaTime;
	}

	public static void setDeltaTime(float delta) {
		deltaTime = delta;
	}
}
