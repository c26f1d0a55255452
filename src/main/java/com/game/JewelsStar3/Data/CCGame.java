/*
 * Plain static fields with no logic. Every scene reads and writes them directly, so their meaning
 * comes from the code that sets them. CCGameRenderer resets the scene and fade fields at each
 * start.
 */
package com.game.JewelsStar3.Data;

/**
 * Global game state shared by the scenes and the board.
 */
public class CCGame {
	/** Game type: 1 star game (60 levels a world), 2 task game (40 levels a world). */
	public static int gameType;
	/** In-run state, copied from nextGameState by CCRun at the end of a frame. */
	public static int gameState;
	public static int nextGameState;
	/** Scene mode the current scene was entered for, and the scene asked for next. */
	public static int currentMode;
	public static int nextMode;
	/** Last mode passed to CCMain.setMode. */
	public static int sceneMode;
	/** 1 fade-in started, 2 fade-out started. */
	public static int fadeState;
	public static boolean fadeInDone;
	public static boolean fadeOutDone;
	public static int worldIndex;
	/** Level inside the world, 0-based. */
	public static int stageIndex;
	/** Frames run so far, the phase of every animation. */
	public static int frameCounter;
	/** Screen shake offset. */
	public static int originX;
	public static int originY;
	public static int difficulty;
	public static int sceneStep;
	public static boolean actLoaded;
	public static boolean fromLogo;
	/**
	 * Starts true, unlike the other flags.
	 */
	public static boolean loading = true;
	/**
	 * Raised by the activity on pause and taken by the run scene.
	 */
	public static boolean pauseRequested;
	public static boolean resumeRequested;
}
