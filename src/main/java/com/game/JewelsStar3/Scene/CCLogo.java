/*
 * Shows the splash sprite while a staged loader runs across frames. After the fade-in completes it
 * starts ads, then loads save data, sound, a font and CCMark, then starts music, then retries
 * loading the sprite act data every frame. Once the act data is loaded and more than 3000 ms have
 * passed since Init, it sets defaults for stage, game type and world and switches straight to mode
 * 3.
 */
package com.game.JewelsStar3.Scene;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.adControler.FyAdControler;
import com.game.JewelsStar3.CCGameRenderer;
import com.game.JewelsStar3.CCObject;
import com.game.JewelsStar3.Data.CCGame;
import com.game.JewelsStar3.Data.CCSave;
import com.game.JewelsStar3.Function.CCAd;
import com.game.JewelsStar3.Function.CCMedia;
import com.game.JewelsStar3.Function.CCPUB;
import com.game.JewelsStar3.Function.CCRate;
import com.game.JewelsStar3.Function.CCTouch;
import com.game.JewelsStar3.Game.CCMark;
import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.graphics.action.CCActionType;

public class CCLogo implements CCObject{

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return false;
	}
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return false;
	}
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		// Touch events go to CCTouch under the same lock that ReadTouch in runFrame takes.
		if (event.getAction() == MotionEvent.ACTION_DOWN)
	    {
			int x0 = (int)event.getX();
			int y0 = (int)event.getY();
			synchronized(this)
    	 	{
				CCTouch.TouchDown_W(x0,y0);
    	 	}
	    } 
		else if (event.getAction() == MotionEvent.ACTION_MOVE)
	    {
			int x0 = (int)event.getX();
			int y0 = (int)event.getY();
	    	synchronized(this)
	    	{
	    		CCTouch.TouchMove_W(x0,y0);
	    	}
	    } 
	    else if (event.getAction() == MotionEvent.ACTION_UP)
	    {
	    	int x0 = (int)event.getX();
			int y0 = (int)event.getY();
	    	synchronized(this)
	    	{
	    		CCTouch.TouchUp_W(x0,y0);
	    	}
	    }
	    return false;
	}
	
	@Override
	public void update(float deltaTime)
	{
		runFrame();
	}
	
	public void Init()
	{
		// Stage 0 waits for the fade-in, and clearing actLoaded makes loadActAssets retry until
		// LoadAct succeeds.
		stage = 0;
		CCGame.actLoaded = false;
		// fromLogo stays true through the switch to the menu, so CCMenu skips reloading its
		// texture.
		CCGame.fromLogo = true;
		recordStartTime();
		CCGame.currentMode = CCGame.nextMode;
		fadeIn();
	}
	
	private void checkSplashDone() {
        if (CCGame.actLoaded && isSplashDone()) {
            // Only fadeState is marked here; no fade-out action is started before the switch.
            if (CCGame.fadeState != 2) {
                markFadingOut();
            }
            CCGame.stageIndex = 0;
            CCGame.gameType = 2;
            CCGame.worldIndex = 0;
            CCGameRenderer.mainScene.setMode(3);
            // Cleared only after setMode(3), because the menu's Init reads it during that call.
            CCGame.fromLogo = false;
        }
    }
	
	private void fadeIn()
	{
		CCGame.fadeState = 1;
        CCPUB.loadText("menua.tex",0,0);
		Gbd.canvas.startAction(CCActionType.FadeInFromBlack,0,0.3f);
	}
	
	private void markFadingOut() {
        CCGame.fadeState = 2;
    }

	private int stage;
	private long startTime;
	private long now;

	private void runFrame()
	{
		synchronized(this)
    	{
    		CCTouch.ReadTouch();
    	}
		CCPUB.RunTime();
        
        // Each case advances stage by one per frame, so every loading step runs on its own frame.
        // Stage 4 does not advance, so loadActAssets repeats every frame.
        switch (this.stage) {
        	case 0:
        		if (CCGame.fadeInDone) {
                    stage++;
                    break;
                }
        		break;
            case 1:
                startAds();
				stage++;
                break;
            case 2:
                loadResources();
                stage++;
                break;
            case 3:
                CCMedia.PlayGameMusic(false);
                stage++;
                break;
            case 4:
                loadActAssets();
                break;
            default:
                stage++;
                break;
        }

        drawLogo();
        checkSplashDone();
	}

    public void loadResources() {
        CCSave.LoadData();
        CCMedia.InitSound();
        FyAdControler.showBannerBottom();
        CCRate.Init();
        CCGame.loading = false;
        Gbd.fontCache.loadFont(Gbd.files.internal("font/help.fnt"),Gbd.files.internal("font/help.png"),0,false);
        CCMark.init(1,6);
    }
    
  	private void startAds()
    {  		
    	FyAdControler.start();
    }
  	
  	private void drawLogo()
  	{
	  	Gbd.canvas.writeSprite(0, 240, 400,7);
	  	CCAd.Ad();
  	}
  	
  	private void loadActAssets()
  	{
  		// Retried each frame until LoadAct reports success. actLoaded then stops further calls and
  		// lets checkSplashDone proceed.
  		if (CCGame.fadeInDone)
  		{
  			if (CCGame.actLoaded == false)
  			{
  				if(CCMain.LoadAct())
  				{
  					CCGame.actLoaded = true;
  				}
  			}
  		}
  	}
  	private void recordStartTime()
  	{
  		startTime = System.currentTimeMillis();
  	}
  	// the logo stays on screen for at least three seconds
  	private boolean isSplashDone()
  	{
  		// Measured from recordStartTime in Init, and the elapsed time must be strictly over 3000
  		// ms.
  		now  = System.currentTimeMillis();
  		return (now - startTime) > 3000;
  	}
}
