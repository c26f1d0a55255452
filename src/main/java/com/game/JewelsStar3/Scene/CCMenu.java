/*
 * Runs the main menu. Each frame it shows the bottom banner, reads touch input, draws three
 * buttons plus the sound and music toggles, handles the pressed id, and fades out before moving to
 * a requested mode. Ids 1 and 2 set CCGame.gameType before asking for mode 4; 3 shows a dialog; 6
 * and 7 toggle sound and music; 15 asks for mode 9; and 201 calls CCPUB.Rate.
 */
package com.game.JewelsStar3.Scene;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.adControler.FyAdControler;
import com.game.JewelsStar3.CCGameRenderer;
import com.game.JewelsStar3.CCObject;
import com.game.JewelsStar3.Data.CCGame;
import com.game.JewelsStar3.Function.CCAd;
import com.game.JewelsStar3.Function.CCBTN;
import com.game.JewelsStar3.Function.CCMedia;
import com.game.JewelsStar3.Function.CCPUB;
import com.game.JewelsStar3.Function.CCTouch;
import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.graphics.action.CCActionType;

import unnamed.Dialogs;

public class CCMenu implements CCObject{

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch(keyCode)
		{
			case KeyEvent.KEYCODE_BACK:
				// The back key triggers button 15, the same id that handleButtons maps to mode 9.
				CCBTN.ExecBTN(15);
				return true;
		}
		return false;
	}
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return false;
	}
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		// Touch coordinates go to CCTouch under the same lock that ReadTouch in runFrame takes.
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
		resetMenu();
		fadeIn();
	}

	private void resetMenu()
	{
		CCGame.sceneStep = 0;
		// Matching the two modes keeps checkModeChange from switching until a new mode is
		// requested.
		CCGame.currentMode = CCGame.nextMode;
		CCBTN.InitBTN();
		CCTouch.InitTouch();
	}
	private void checkModeChange() {
        // Starts the fade-out once, since fadeState 2 blocks a restart. The scene switches on a
        // later frame, after the CCMain listener sets fadeOutDone.
        if (CCGame.currentMode != CCGame.nextMode) {
            if (CCGame.fadeState != 2) {
                fadeOut();
            }
            if (CCGame.fadeOutDone) {
                CCGameRenderer.mainScene.setMode(CCGame.nextMode);
            }
        }
    }

    private void fadeIn() {
        CCGame.fadeState = 1;
        // coming straight from the logo the menu texture is already loaded
        if (CCGame.fromLogo) {
            // Cleared so later visits to the menu load the texture and fade in.
            CCGame.fromLogo = false;
        } else {
            CCPUB.loadText("menua.tex",0,0);
            Gbd.canvas.startAction(CCActionType.FadeInFromBlack,0,0.3f);
        }
    }

    private void fadeOut() {
        CCGame.fadeState = 2;
        Gbd.canvas.startAction(CCActionType.FadeOutToBlack, 0, 0.3f);
    }

	private void runFrame()
	{
		FyAdControler.showBannerBottom();
		synchronized(this)
    	{
    		CCTouch.ReadTouch();
    	}
		CCPUB.RunTime();
        
        drawButtons();
        handleButtons();

		CCAd.Ad();

		CCMedia.MediaContrl();
        checkModeChange();
	}

    private void drawButtons() {
        CCBTN.BTNFun_Scale(2, 644, 642, 240, 380, 3, true);
        CCBTN.BTNFun_Scale(1, 643, 642, 240, 480, 3, true);
        CCBTN.BTNFun_Scale(3, 645, 642, 240, 580, 3, true);
        int y = 680;
        // When a banner has been received, the toggles move to y = -48 and -118 instead of 680 and
        // 610.
        if(FyAdControler.isBannerReceived()) y = -48;
        CCPUB.SoundBTN(430, y - 70, 3, true);
        CCPUB.MusicBTN(430, y , 3, true);
    }

    private void handleButtons() {
        CCBTN.BTNRun();
        switch (CCBTN.pressedId) {
            case 1:
                CCGame.gameType = 1;
                CCPUB.setGameMode(4);
                break;
            case 2:
                CCGame.gameType = 2;
                CCPUB.setGameMode(4);
                break;
            case 3:
                Dialogs.show();
                // Re-runs the reset so button and touch state start fresh after the dialog.
                resetMenu();
                break;
            case 6:
                CCPUB.setSoundStatus();
                break;
            case 7:
                CCPUB.setMusicStatus();
                break;
            case 15:
                CCPUB.setGameMode(9);
                break;
            case 201:
                CCPUB.Rate();
                break;
        }
        if (CCBTN.pressedId != -1) {
        }
        // Cleared so each press is handled only once.
        CCBTN.pressedId = -1;
    }
}
