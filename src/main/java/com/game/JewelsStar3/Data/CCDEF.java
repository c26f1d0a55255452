package com.game.JewelsStar3.Data;

/**
 * Build switches.
 */
public class CCDEF {
	/** Opens every world and level; false for normal play. */
	public static boolean unlockAll = false;
}
