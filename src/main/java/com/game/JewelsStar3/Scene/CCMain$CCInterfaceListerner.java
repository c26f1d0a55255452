package com.game.JewelsStar3.Scene;

import com.game.JewelsStar3.Data.CCGame;
import com.game.JewelsStar3.Function.CCPUB;
import com.rabbit.gbd.graphics.action.OnActionCompleted;
import com.rabbit.gbd.graphics.g2d.CanvasDrawListenner;

class CCMain$CCInterfaceListerner implements OnActionCompleted,CanvasDrawListenner
{
	final CCMain main;

	CCMain$CCInterfaceListerner(CCMain main) {
		this.main = main;
	}
	/**
	 * The two flags are kept opposite: each completion sets its own flag and clears the other.
	 */
	@Override
	public void fadeInCompleted() {
		CCGame.fadeInDone = true;
		CCGame.fadeOutDone = false;
	}
	@Override
	public void fadeOutCompleted() {
		CCGame.fadeOutDone = true;
		CCGame.fadeInDone = false;
		// Frees texture slot 0, the slot each scene loads with loadText, before the next scene's
		// Init loads its own.
		CCPUB.closeText(0);
	}
	@Override
	public void onDraw(int status) {
		
	}
}
