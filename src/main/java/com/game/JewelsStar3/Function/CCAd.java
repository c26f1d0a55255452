/*
 * Called each frame, Ad asks for a bottom banner on every 1800th frame, about 30 seconds at 60
 * frames a second. It asks only while the network is on and no banner has arrived; frame 0 also
 * qualifies.
 */
package com.game.JewelsStar3.Function;

import com.adControler.FyAdControler;
import com.game.JewelsStar3.Data.CCGame;

/**
 * Banner upkeep.
 */
public class CCAd {
	/** Cleared when the save finds no network. */
	public static boolean networkEnabled = true;
	/** Frames between two banner requests while none has arrived. */
	private static final int BANNER_RETRY = 1800;

	public static void Ad() {
		if (networkEnabled && !FyAdControler.isBannerReceived() && CCGame.frameCounter % BANNER_RETRY == 0) {
			FyAdControler.showBannerBottom();
		}
	}
}
