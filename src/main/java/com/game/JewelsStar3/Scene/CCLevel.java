/*
 * Runs the level-select screen. Each frame it reads touch input, draws a header, a back button,
 * page dots and a horizontally scrolling grid of 20 level buttons per page, then handles presses
 * and any requested scene change. Touch handlers write into CCTouch under a lock on this object,
 * and runFrame reads it under the same lock. Which levels are open comes from a per-pass counter
 * in isLevelOpen. So drawLevels and handleButtons must each reset that counter and then walk the
 * levels in ascending order.
 */
package com.game.JewelsStar3.Scene;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.game.JewelsStar3.CCGameRenderer;
import com.game.JewelsStar3.CCObject;
import com.game.JewelsStar3.Data.CCDEF;
import com.game.JewelsStar3.Data.CCGame;
import com.game.JewelsStar3.Data.CCSave;
import com.game.JewelsStar3.Function.CCAd;
import com.game.JewelsStar3.Function.CCBTN;
import com.game.JewelsStar3.Function.CCMedia;
import com.game.JewelsStar3.Function.CCPUB;
import com.game.JewelsStar3.Function.CCTouch;
import com.game.JewelsStar3.PlayAct.CCActEff;
import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.graphics.action.CCActionType;

public class CCLevel implements CCObject{
	/**
	 * CCMain passes this same instance to the run screen; Init resets it and runFrame runs it
	 * every frame.
	 */
	CCActEff actEffect;

	/**
	 * Click state read once per frame in drawLevels and handed to every level button.
	 */
	boolean clicked;

    private final int rowCount = 5;
    /**
     * The page-dot pulse grows pulseTime by pulseSpeed each frame and takes a triangle wave of
     * period twice pulseHalfPeriod, so a cycle lasts 0.36 / 0.005 = 72 frames.
     */
    private final float pulseHalfPeriod = .18f;
    private final float pulseSpeed = 0.005f;

    /**
     * Ten sprite ids that CCPUB.ShowNum uses to draw level numbers.
     */
    private final int[] numberSprites = new int[]{702, 703, 704, 705, 706, 707, 708, 709, 710, 711};
    private int pageCount;
    private int pageCenter;
    /**
     * Horizontal scroll in pixels, with 480 per page, clamped to scrollMin..scrollMax.
     */
    private int scrollOffset;
    private int scrollMin;
    private int scrollMax;
    /**
     * Page-aligned offset the scroll eases toward after release; zero also marks that a new target
     * has to be chosen.
     */
    private int snapTarget;
    private int snapMin;
    private int snapMax;
    private float blinkScale;
    private float elapsed;
    private float pulseTime;
    private float pulseScale;
    /**
     * Number of unscored levels isLevelOpen has opened since the last resetUnlockCount.
     */
    private int unlockCount;
    /**
     * Always pageCount * 20: 40 for two pages, 60 for three.
     */
    private int levelCount;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch(keyCode)
		{
			case KeyEvent.KEYCODE_BACK:
				// The back key triggers button 14, the id of the on-screen back button, and
				// consumes the key.
				CCBTN.ExecBTN(14);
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
		// Coordinates are truncated to ints and passed to CCTouch; the lock on this pairs with
		// ReadTouch in runFrame, so these writes and the per-frame read never overlap.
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
	
	public CCLevel(CCActEff effect)
	{
		this.actEffect = effect;
	}
	
	public void Init() {
        // currentMode still holds the mode being left here, because it is overwritten only further
        // down.
        if (CCGame.currentMode == 4) {
            this.scrollOffset = 0;
            this.snapTarget = 0;
        }
        // setPageCount reads CCGame.stageIndex to choose the starting page, so the stage must
        // already be set.
        if (CCGame.gameType == 2) {
            this.levelCount = 40;
            setPageCount(2);
        } else {
            this.levelCount = 60;
            setPageCount(3);
        }
        CCGame.sceneStep = 0;
        // Matching the two modes keeps checkModeChange idle until a new mode is requested.
        CCGame.currentMode = CCGame.nextMode;
        actEffect.Init();

        CCBTN.InitBTN();
        CCTouch.InitTouch();

        CCPUB.InitTouchMove();

        CCMedia.PlayGameMusic(false);

        fadeIn();
    }
	
	private void checkModeChange() {
        // Two-phase switch: the first frame with a pending mode starts a fade-out, and fadeState 2
        // stops it restarting. A later frame switches scene once the listener in CCMain has set
        // fadeOutDone.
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
        CCPUB.loadText("menub.tex", 0, 0);
        Gbd.canvas.startAction(CCActionType.FadeInFromBlack, 0, 0.3f);
        CCGame.fadeState = 1;
    }

    private void fadeOut() {
        Gbd.canvas.startAction(CCActionType.FadeOutToBlack, 0, 0.3f);
        CCGame.fadeState = 2;
    }
	
	private void runFrame()
	{
		synchronized(this)
		{
			CCTouch.ReadTouch();
		}
		CCPUB.RunTime();

        // Scale for the marker on unplayed levels: t = 0.1 gives a triangle wave between 0.9 and
        // 1.0.
        updateBlink(.1f, .003f);

        drawHeader();

        drawBackButton();
        handleButtons();

        // Scroll is updated before the dots and the grid, so both draw with this frame's offset.
        updateScroll();
        drawPageIndicators();

        drawLevels();

		actEffect.Run();
		CCAd.Ad();

		CCMedia.MediaContrl();

        // Runs after handleButtons, which may have called CCPUB.setGameMode this frame.
        checkModeChange();
	}

    public void updateBlink(float t,float f) {
        this.elapsed += CCPUB.getDeltaTime_H(f);
        // Example with t = 0.1: elapsed 0.05 gives |0.05 - 0.1| - 0.1 + 1 = 0.95.
        this.blinkScale = ((Math.abs((this.elapsed % (2.0f * t)) - t))-t) + 1.0f;
    }

    private void drawHeader() {
        Gbd.canvas.writeSprite(649, 210, 90, 3);
        Gbd.canvas.writeSprite(CCWorld.worldIconIds[CCGame.worldIndex], 320, 90, 3);
    }

    private void drawBackButton() {
        CCBTN.BTNFun_Scale(14, 697, 698, 380, 680, 3, true);
    }

    private void handleButtons() {
        CCBTN.BTNRun();
        switch (CCBTN.pressedId) {
            case 14:
                CCPUB.setGameMode(4);
                break;
        }
        // The unlock counter must restart so isLevelOpen opens the same levels drawLevels showed.
        resetUnlockCount();
        // isLevelOpen is the left operand, so it runs for every level up to the pressed one and
        // advances the counter exactly as drawLevels did.
        for (int i = 0; i < this.levelCount; i++) {
            // Button ids are 400 + level. Pressing a locked level does nothing because
            // isLevelOpen is false for it.
            if (isLevelOpen(i) && CCBTN.pressedId == 400 + i) {
                CCGame.stageIndex = i;
                CCPUB.setGameMode(6);
                break;
            }
        }
        // Cleared so a press is acted on only in the frame it arrives.
        CCBTN.pressedId = -1;
    }

    private void setPageCount(int count) {
        this.pageCount = count;
        // With pageCenter = count / 2, the dots sit at x 210, 240, 270 for three pages and at 210,
        // 240 for two.
        this.pageCenter = this.pageCount / 2;
        // Dragging may overshoot half a page on each side (three pages: -240..1200), while snap
        // targets stay on page starts (0..960).
        this.scrollMin = -240;
        this.scrollMax = (this.pageCount * 480) - 240;
        this.snapMin = 0;
        this.snapMax = (this.pageCount - 1) * 480;
        this.scrollOffset = 0;
        this.snapTarget = 0;
        // start on the page that holds the current level (20 levels per page)
        if (CCGame.stageIndex >= 20) {
            this.scrollOffset = 480;
            this.snapTarget = 480;
        }
        if (CCGame.stageIndex >= 40) {
            this.scrollOffset = 960;
            this.snapTarget = 960;
        }
    }

    private void updateScroll() {
        CCPUB.CHKTouchMove_X();
        if (CCPUB.m_IsTouch()) {
            this.scrollOffset += CCPUB.getMoveArea();
            this.snapTarget = 0;
        } else {
            // after release, snap to the nearest page in the swipe direction
            if (this.snapTarget == 0) {
                // Example: offset 300 with move area 5 gives 400, and (400 + 240) / 480 * 480 =
                // 480; with move area -5 it gives 200, which rounds to 0.
                this.snapTarget = this.scrollOffset + (CCPUB.getMoveArea() * 20);
                this.snapTarget = ((this.snapTarget + 240) / 480) * 480;
                if (this.snapTarget < this.snapMin) {
                    this.snapTarget = this.snapMin;
                }
                if (this.snapTarget > this.snapMax) {
                    this.snapTarget = this.snapMax;
                }
            }
            // Adds the step CCPUB.getOffset returns toward snapTarget for this frame, truncated to
            // an int.
            double s = this.scrollOffset;
            this.scrollOffset = (int) (CCPUB.getOffset(this.scrollOffset, this.snapTarget,
                    CCPUB.getDeltaTime_H(16)) + s);
        }
        if (this.scrollOffset < this.scrollMin) {
            this.scrollOffset = this.scrollMin;
        }
        if (this.scrollOffset > this.scrollMax) {
            this.scrollOffset = this.scrollMax;
        }
    }

    private void drawPageIndicators() {
        this.pulseTime += this.pulseSpeed;
        this.pulseScale = 0.8f + Math.abs((this.pulseTime % (this.pulseHalfPeriod * 2.0f)) - this.pulseHalfPeriod);
        // Rounds to the nearest page: offset 700 gives (700 + 240) / 480 = 1.
        int currentPage = (this.scrollOffset + 240) / 480;
        for (int i = 0; i < this.pageCount; i++) {
            if (i == currentPage) {
                Gbd.canvas.writeSprite(700, ((i - this.pageCenter) * 30) + 240, 650, 3, 1.0f, 1.0f,
                        1.0f, 1.0f, this.pulseScale, this.pulseScale, 0.0f, false, false);
            } else {
                Gbd.canvas.writeSprite(699, ((i - this.pageCenter) * 30) + 240, 650, 3);
            }
        }
    }

    private void drawLevels() {
    	this.clicked = CCPUB.IsClick();
        resetUnlockCount();
        for (int page = 0; page < this.pageCount; page++) {
            for (int row = 0; row < rowCount; row++) {
                for (int column = 0; column < 4; column++) {
                    // Five rows of four per page: page 1, row 2, column 3 is level 31, at x = 390
                    // - scrollOffset + 480 and y = 380.
                    drawLevel((((row * 4) + column) + (page * 20)),
                            (column * 100) + 90 - this.scrollOffset + (page * 480),
                            (row * 100) + 180);
                }
            }
        }
    }

    private void drawLevel(int level, int x, int y) {
        // Called before the visibility test, so the unlock counter also advances for off-screen
        // levels and stays in level order.
        boolean levelUnlocked = isLevelOpen(level);
        int left = -40;
        int right = 520;
        // Levels whose x falls outside -40..520 are not drawn.
        if (x >= left && x <= right) {
            if (levelUnlocked) {
                CCBTN.BTNFun_Up(level + 400, 712, 714, x, y, 5, this.clicked);
                // Level numbers are shown one-based.
                CCPUB.ShowNum(level + 1, x, y, 20, 1, 5, this.numberSprites, 5);
                // With no last score, a marker pulses with blinkScale. Otherwise three rating
                // slots sit at x - 22, x and x + 22, and the first rating of them use the filled
                // sprite (rating 2: two filled, one empty).
                if (CCSave.getLastScores(CCGame.worldIndex, level) == 0) {
                    Gbd.canvas.writeSprite(715, x, y - 30, 5, 1.0f, 1.0f, 1.0f, 1.0f,
                            this.blinkScale, this.blinkScale, 0.0f, false, false);
                } else {
                    int rating = CCSave.getRating(level);
                    for (int i = 0; i < 3; i++) {
                        if (rating > i) {
                            Gbd.canvas.writeSprite(716, (x - 22) + (i * 22), y + 30, 5);
                        } else {
                            Gbd.canvas.writeSprite(717, (x - 22) + (i * 22), y + 30, 5);
                        }
                    }
                }
            } else {
                // Locked levels still get a button with id level + 400, but handleButtons ignores
                // it because isLevelOpen is false for them.
                CCBTN.BTNFun_Up(level + 400, 713, 714, x, y, 5, this.clicked);
                Gbd.canvas.writeSprite(718, x, y, 5);
            }
        }
    }

    // scored levels are always open; besides them only a few unscored ones are
    private boolean isLevelOpen(int level) {
        // Example: with scores only on levels 0 to 2, levels 3 to 6 take the counter from 0 to 4,
        // and level 7 onward stays locked.
        boolean open = true;
        if (CCDEF.unlockAll) {
            return true;
        }
        if (CCSave.getLastScores(CCGame.worldIndex, level) != 0) {
            return true;
        }
        if (this.unlockCount >= 4) {
            open = false;
        } else {
            this.unlockCount++;
        }
        return open;
    }

    private void resetUnlockCount() {
        this.unlockCount = 0;
    }

}
