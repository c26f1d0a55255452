/*
 * Buffers touch and back-key events that arrive between frames and hands them out as per-frame
 * state. The _W setters write event flags and coordinates into latch fields. ReadTouch, called
 * once per frame, copies the latches into the frame fields and clears them. The chk and get
 * accessors read only the frame fields. The back key is kept apart: KeyBack stores it and
 * getKeyBack uses it up on the first read.
 */
package com.game.JewelsStar3.Function;

/**
 * Touch and back-key input. The _W calls latch events as they arrive; ReadTouch copies them
 * into this frame's state once a frame, so each event is seen in exactly one frame.
 */
public class CCTouch {
	private static boolean downLatch, moveLatch, upLatch, backLatch;
	/**
	 * ReadTouch never clears these, so a coordinate keeps its last latched value until a new event
	 * of that kind arrives.
	 */
	private static int downX_W, downY_W, moveX_W, moveY_W, upX_W, upY_W;

	/** This frame's events; a scene may cancel a down or move for the rest of the frame. */
	public static boolean touchDown, touchMove;
	private static boolean touchUp, holding;
	private static int downX, downY, moveX, moveY, upX, upY;

	public static void TouchDown_W(int x, int y) {
		downLatch = true;
		// A down also resets the move position, so getTouchMove reports the down point until a
		// move arrives.
		downX_W = moveX_W = x;
		downY_W = moveY_W = y;
	}

	public static void TouchMove_W(int x, int y) {
		moveLatch = true;
		moveX_W = x;
		moveY_W = y;
	}

	public static void TouchUp_W(int x, int y) {
		upLatch = true;
		upX_W = moveX_W = x;
		upY_W = moveY_W = y;
	}

	public static void ReadTouch() {
		touchDown = downLatch;
		touchMove = moveLatch;
		touchUp = upLatch;
		downX = downX_W;
		downY = downY_W;
		moveX = moveX_W;
		moveY = moveY_W;
		upX = upX_W;
		upY = upY_W;
		if (touchDown) {
			holding = true;
		}
		// Up is tested after down, so when a down and an up are both latched before one read,
		// holding ends the frame false while touchDown and touchUp are both true.
		if (touchUp) {
			holding = false;
		}
		// Clearing here keeps an event from showing again in the next frame; any event latched
		// after this read waits for the next ReadTouch.
		downLatch = moveLatch = upLatch = false;
	}

	public static void InitTouch() {
		downLatch = moveLatch = upLatch = false;
		touchDown = touchMove = touchUp = holding = false;
	}

	public static boolean chkTouchDown() {
		return touchDown;
	}

	public static boolean chkTouchMove() {
		return touchMove;
	}

	public static boolean chkTouchUp() {
		return touchUp;
	}

	/** Whether the finger is on the screen this frame. */
	public static boolean chkHolding() {
		return holding;
	}

	public static int getTouchDown_X() {
		return downX;
	}

	public static int getTouchDown_Y() {
		return downY;
	}

	/** The finger's latest position, also on a down or up. */
	public static int getTouchMove_X() {
		return moveX;
	}

	public static int getTouchMove_Y() {
		return moveY;
	}

	public static int getTouchUp_X() {
		return upX;
	}

	public static int getTouchUp_Y() {
		return upY;
	}

	/** A touch went down this frame. */
	public static boolean getisTouch() {
		return touchDown;
	}

	public static void KeyBack(boolean pressed) {
		// The latest call wins, so a KeyBack(false) that comes before getKeyBack wipes out an
		// unread press.
		backLatch = pressed;
	}

	/** Reports the back key once. */
	public static boolean getKeyBack() {
		boolean pressed = backLatch;
		backLatch = false;
		return pressed;
	}
}
