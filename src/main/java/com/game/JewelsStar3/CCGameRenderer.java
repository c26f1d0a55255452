/*
 * Keeps one renderer and the main scene in static fields, along with a list of effect messages.
 * onSurfaceCreated must run before the first onDrawFrame, because it builds mainScene. Each frame
 * begins a canvas frame and then runs the main scene. Producers append messages through addEffect,
 * and the reader walks them with getMessageCount and getMessage. Messages pile up until
 * clearMessages empties the list.
 */
package com.game.JewelsStar3;

import java.util.ArrayList;
import java.util.List;

import com.game.JewelsStar3.Data.CCGame;
import com.game.JewelsStar3.Scene.CCMain;
import com.rabbit.gbd.Gbd;

/**
 * The game's renderer: it owns the scenes and runs them once a frame, and it is the effect
 * message queue that the game posts to and CCActMsg reads once a frame.
 */
public class CCGameRenderer {
	/**
	 * The single instance the activity drives; being static, any code can post effects without
	 * holding a reference.
	 */
	public static CCGameRenderer renderer = new CCGameRenderer();
	/**
	 * Null until onSurfaceCreated; the activity's touch and key handlers read it directly.
	 */
	public static CCMain mainScene;

	private final List<C_MSG> messages = new ArrayList<>();

	/** The screen is ready: creates the scenes and starts at the splash screen. */
	public void onSurfaceCreated() {
		// Drops effects left over from an earlier start, so they are not played on the new scenes.
		messages.clear();
		// A second start in one process begins from the scene state that a first start finds.
		CCGame.gameState = CCGame.nextGameState = CCGame.currentMode = CCGame.nextMode = CCGame.fadeState = 0;
		CCGame.fadeInDone = CCGame.fadeOutDone = false;
		mainScene = new CCMain();
		mainScene.init();
	}

	public void onDrawFrame() {
		// The canvas frame is begun before the scene runs, so every sprite the scene writes lands
		// in this frame.
		Gbd.canvas.beginFrame();
		mainScene.onDrawFrame();
	}

	/** Posts an effect on a cell: valueA is usually the row and cellCol the column. */
	public void addEffect(int type, int valueA, int cellCol) {
		// Amount and position default to 0.
		addEffect(type, valueA, cellCol, 0, 0, 0);
	}

	public void addEffect(int type, int valueA, int cellCol, int amount, int x, int y) {
		messages.add(new C_MSG(type, valueA, cellCol, amount, x, y));
	}

	public int getMessageCount() {
		return messages.size();
	}

	public C_MSG getMessage(int index) {
		return messages.get(index);
	}

	public void clearMessages() {
		messages.clear();
	}
}
