/*
 * Shows the rating prompt at most once per launch. chkCondition sets the shared asked flag and
 * switches to game state 15 when the save has no rating answer and the network flag is on. Run
 * then draws the panel and three buttons each frame over a paused screen, and Init clears the
 * flag.
 */
package com.game.JewelsStar3.Function;

import com.game.JewelsStar3.Data.CCSave;
import com.rabbit.gbd.Gbd;

/**
 * The rating prompt: shown once a launch after a won level, until the player has rated or
 * declined for good (CCSave.useRate 1 or 3).
 */
public class CCRate {
	private static final int PANEL = 957, RATE = 646, LATER = 647, NEVER = 648, GLOW = 642;
	private static boolean asked;

	public static void Init() {
		asked = false;
	}

	/** True when the prompt is due; it then enters game state 15 itself. */
	public static boolean chkCondition() {
		// useRate must still be 0; asked makes a second call in the same launch return false even
		// when useRate stays 0.
		boolean due = !asked && CCSave.useRate == 0 && CCAd.networkEnabled;
		if (due) {
			asked = true;
			CCPUB.setGameState(15);
		}
		return due;
	}

	public static void Run() {
		CCPUB.setPauseSCR();
		Gbd.canvas.writeSprite(PANEL, 240, 400, 6);
		CCBTN.BTNFun_Scale(201, RATE, GLOW, 240, 360, 6, true);
		CCBTN.BTNFun_Scale(202, LATER, GLOW, 240, 440, 6, true);
		CCBTN.BTNFun_Scale(203, NEVER, GLOW, 240, 520, 6, true);
	}
}
