/*
 * Each draw call adds the button's box to a list, but only when the button is enabled. It reports
 * whether the finger is on the box, so the sprite can be shown held. BTNRun must run after the
 * frame's button draws. It checks press buttons against the touch-down point and release buttons
 * against the touch-up point, sets pressedId, and empties the list for the next frame. When boxes
 * overlap, the last one registered wins.
 */
package com.game.JewelsStar3.Function;

import java.util.ArrayList;
import java.util.List;

import com.rabbit.gbd.Gbd;

/**
 * Buttons. Each frame the scenes draw their buttons, which registers their boxes; BTNRun tests
 * the frame's touch against the boxes registered since the last BTNRun and sets pressedId.
 */
public class CCBTN {
	/** The pressed button's id, -1 for none; the scenes clear it once handled. */
	public static int pressedId = -1;

	/** id, sprite, x, y, and 1 for a button that fires on release. */
	private static List<int[]> buttons = new ArrayList<>();

	public static void InitBTN() {
		buttons.clear();
		pressedId = -1;
	}

	public static void BTNFun(int id, int sprite, int glowSprite, int x, int y, int layer, boolean enabled) {
		// While held, the glow is drawn over the base sprite on the same layer.
		boolean held = drawAndRegister(id, sprite, x, y, enabled, 0);
		Gbd.canvas.writeSprite(sprite, x, y, layer);
		if (held) {
			Gbd.canvas.writeSprite(glowSprite, x, y, layer);
		}
	}

	/** A button that shrinks while it is held. */
	public static void BTNFun_Scale(int id, int sprite, int glowSprite, int x, int y, int layer, boolean enabled) {
		boolean held = drawAndRegister(id, sprite, x, y, enabled, 0);
		// A held button shrinks to 90%; the hit box is still tested against the unscaled sprite.
		float scale = held ? 0.9f : 1.0f;
		Gbd.canvas.writeSprite(sprite, x, y, layer, 1.0f, 1.0f, 1.0f, 1.0f, scale, scale, 0.0f, false, false);
		if (held) {
			Gbd.canvas.writeSprite(glowSprite, x, y, layer, 1.0f, 1.0f, 1.0f, 1.0f, scale, scale, 0.0f, false, false);
		}
	}

	/** A button that fires when the finger is lifted over it. */
	public static void BTNFun_Up(int id, int sprite, int glowSprite, int x, int y, int layer, boolean enabled) {
		boolean held = drawAndRegister(id, sprite, x, y, enabled, 1);
		// A release button shows the glow sprite in place of the base sprite while held.
		Gbd.canvas.writeSprite(held ? glowSprite : sprite, x, y, layer);
	}

	/** A release button that grows while it is held. */
	public static void BTNFun_ZOOM(int id, int sprite, int x, int y, int layer, boolean enabled) {
		boolean held = drawAndRegister(id, sprite, x, y, enabled, 1);
		float scale = held ? 1.1f : 1.0f;
		Gbd.canvas.writeSprite(sprite, x, y, layer, 1.0f, 1.0f, 1.0f, 1.0f, scale, scale, 0.0f, false, false);
	}

	/** Registers the box when enabled; returns whether the finger is on it. */
	private static boolean drawAndRegister(int id, int sprite, int x, int y, boolean enabled, int onRelease) {
		if (!enabled) {
			return false;
		}
		// The box is stored with the base sprite, so hits never use the glow or the scaled draw.
		buttons.add(new int[] { id, sprite, x, y, onRelease });
		// Uses the current move point, so sliding off the box drops the held look.
		return CCTouch.chkHolding() && hits(sprite, x, y, CCTouch.getTouchMove_X(), CCTouch.getTouchMove_Y());
	}

	private static boolean hits(int sprite, int x, int y, int touchX, int touchY) {
		// A 1 by 1 box at the touch point, tested against the sprite's box drawn at x, y.
		return Gbd.canvas.collideRectonSprite(touchX, touchY, 1, 1, 0, 0, sprite, x, y);
	}

	public static void BTNRun() {
		for (int[] b : buttons) {
			boolean down = b[4] == 0 && CCTouch.chkTouchDown()
					&& hits(b[1], b[2], b[3], CCTouch.getTouchDown_X(), CCTouch.getTouchDown_Y());
			boolean up = b[4] == 1 && CCTouch.chkTouchUp()
					&& hits(b[1], b[2], b[3], CCTouch.getTouchUp_X(), CCTouch.getTouchUp_Y());
			if (down || up) {
				pressedId = b[0];
			}
		}
		// Emptied here, so a button that is not drawn next frame cannot be hit.
		buttons.clear();
	}

	/** Presses a button from code; the press is handled at the next BTNRun. */
	public static void ExecBTN(int id) {
		// If BTNRun finds a real hit later, it overwrites this id.
		pressedId = id;
	}
}
