/*
 * Holds one instance of every scene and forwards key, touch and frame updates to whichever scene
 * is current. setMode maps a mode number to a scene, re-initialises it and makes it current; mode
 * 9 instead saves and exits. The nested listener receives canvas fade completions and sets the
 * fadeInDone and fadeOutDone flags that the scenes poll before switching.
 */
package com.game.JewelsStar3.Scene;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.game.JewelsStar3.CCObject;
import com.game.JewelsStar3.Data.CCGame;
import com.game.JewelsStar3.Data.CCSave;
import com.game.JewelsStar3.Function.CCMedia;
import com.game.JewelsStar3.Function.CCPUB;
import com.game.JewelsStar3.PlayAct.CCActEff;
import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.graphics.CCPicture;
import com.rabbit.gbd.graphics.action.OnActionCompleted;
import com.rabbit.gbd.graphics.g2d.CanvasDrawListenner;
import com.rabbit.gbd.utils.CCTimer;

public class CCMain implements CCObject{
    private CCObject screen = null;
	private CCInterfaceListerner listener = new CCInterfaceListerner(this);
	/**
	 * One effect object shared by the level and run screens.
	 */
	private CCActEff effect = new CCActEff();
	
	private CCLogo logoScreen = new CCLogo();
	private CCMenu menuScreen = new CCMenu();
	private CCLevel levelScreen = new CCLevel(effect);
	private CCRun runScreen = new CCRun(effect);
	private CCWorld worldScreen = new CCWorld();
	
	public void init() {
		Gbd.canvas.loadText(Gbd.graphics.getAppWidth(), Gbd.graphics.getAppHeight(),0, 0, 0,
				0, CCPicture.Format.RGB888);
		Gbd.canvas.setTextVisible(0,false);
		CCMedia.setMediaState();
		Gbd.canvas.setCompletionListener(this.listener);
		// Act loading begins here with part 0, and the logo screen finishes it by calling LoadAct.
		Gbd.canvas.loadACTBegin("image/sprite.act");
		Gbd.canvas.initACT(0);
		setMode(2);
	}
	
	public static boolean LoadAct()
	{
		boolean loadOK = true;
		// Returns true only when loadACT(1) succeeds, in which case loadACTEnd is also called.
		if (Gbd.canvas.loadACT(1)) {
    		Gbd.canvas.loadACTEnd();
    	} else {
    		loadOK = false;
    	}
		return loadOK;
	}
	
	public final void setMode(int mode) {
		CCGame.sceneMode = mode;
		// The fade-out that led here is done; the new scene waits for its own.
		CCGame.fadeOutDone = false;
		// Mode 7 restarts the run screen instead of re-initialising it. An unknown mode changes
		// only sceneMode and the fade flag and leaves the current screen as it was.
		switch(mode)
		{
			case 2:
				logoScreen.Init();
				setScreen(logoScreen);
				break;
			case 3:
				menuScreen.Init();
				setScreen(menuScreen);
				break;
			case 4:
				worldScreen.Init();
				setScreen(worldScreen);
				break;
			case 5:
				levelScreen.Init();
				setScreen(levelScreen);
				break;
			case 6:
				runScreen.Init();
				setScreen(runScreen);
				break;
			case 7:
				runScreen.restart();
				setScreen(runScreen);				
				break;
			case 9:
				CCSave.UpdataData();
				Gbd.app.onExit();
				break;
		}
	}

	public final void setScreen(CCObject newScreen) {
		screen = newScreen;
    }

	/**
	 * Does nothing until setScreen has been called.
	 */
	public final void onDrawFrame() {
		float deltaTime = CCTimer.getDeltaTime();
		if(screen != null)
			screen.update(deltaTime);
    }
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return screen!=null?screen.onKeyDown(keyCode, event):false;
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return screen!=null?screen.onKeyUp(keyCode, event):false;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if(screen!=null)
			screen.onTouchEvent(event);
		return false;
	}

	@Override
	public void update(float deltaTime) {
		if(screen!=null)
			screen.update(deltaTime);
	}
	
	static class CCInterfaceListerner implements OnActionCompleted,CanvasDrawListenner
	{
		final CCMain main;

		CCInterfaceListerner(CCMain main) {
			this.main = main;
		}
		/**
		 * Each completion sets its own flag and clears the other, so after a fade finishes only
		 * one of the two is true.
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
			// Closes canvas text 0 once the screen has faded to black.
			CCPUB.closeText(0);
		}
		@Override
		public void onDraw(int status) {

		}
	}
}
