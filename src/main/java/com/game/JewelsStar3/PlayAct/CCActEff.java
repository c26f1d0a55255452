/*
 * Keeps a fixed pool of 100 animated effects for the play screen and advances them once per Run
 * call. addEffect claims the first free slot and stores the type and position on a fresh CCEff,
 * whose CCPlayAct holds the sprite, transform and frame-set state. Run first lets the CCActMsg
 * built around this instance process its messages, then updateEffects steps each live effect. For
 * each one it ticks the animation, applies the per-type rule chosen by mType, and then either
 * frees the slot or shows the sprite. Several rules read or change static game state in CCMaze,
 * CCGame and other helpers, or spawn further effects through CCGameRenderer.renderer.
 */
package com.game.JewelsStar3.PlayAct;

import com.game.JewelsStar3.CCGameRenderer;
import com.game.JewelsStar3.Data.CCGame;
import com.game.JewelsStar3.Data.CCNumActTBL;
import com.game.JewelsStar3.Function.CCMedia;
import com.game.JewelsStar3.Function.CCPUB;
import com.game.JewelsStar3.Function.CCRate;
import com.game.JewelsStar3.Game.CCCondition_Time;
import com.game.JewelsStar3.Game.CCExec_Magic;
import com.game.JewelsStar3.Game.CCExec_Scr;
import com.game.JewelsStar3.Game.CCExec_Star;
import com.game.JewelsStar3.Game.CCExec_Window;
import com.game.JewelsStar3.Game.CCJewels;
import com.game.JewelsStar3.Game.CCMaze;
import com.game.JewelsStar3.Game.CCMode_Clone;
import com.game.JewelsStar3.Game.CCMode_Fall;
import com.game.JewelsStar3.Game.CCTimeBar;
import com.rabbit.gbd.Gbd;

/**
 * CCEff is a non-static inner class, so every effect object is created through, and belongs to,
 * one CCActEff instance.
 */
public class CCActEff {
	/**
	 * Loop counter kept as a field and shared by Init, addEffect and updateEffects, so none of
	 * these loops may run inside another on the same instance or the outer loop's position is
	 * overwritten.
	 */
	private int loopIndex;
    /**
     * Straight-line speed that type 7 splits into x and y step sizes on its first moving update.
     */
    private final float speed = 7.0f;
	private final float boundary = 720.0f;
	/**
	 * Created with this pool as its owner; Run lets it process its messages before any effect is
	 * stepped.
	 */
	CCActMsg msg = new CCActMsg(this);
    /**
     * Slot array where null marks a free slot; slots 70 to 99 are only handed out to types that
     * isLargeType rejects.
     */
    CCEff[] effects = new CCEff[100];
	
	public static final int[] slideSides = { 2, 1 };
	public static final float[] scaleSteps = { 0.6f, 0.7f, 0.8f, 0.9f, 1.0f };
	public static final float[] slideSpeeds = { 0.05f, 0.1f, 0.15f, 0.2f, 0.25f };
	public static final float[] spinSpeedsX = { 1.0f, 1.2f, 1.4f, 1.6f, 1.8f };
	public static final float[] spinSpeedsY = { -4.5f, -4.75f, -5.0f, -5.25f, -5.5f };
	public static final float[] spinGravities = { 0.15f, 0.2f, 0.25f, 0.3f, 0.35f };
	public static final float[] spinSteps = { 5.0f, 6.0f, 7.0f, 8.0f, 9.0f };
	/**
	 * Four animation rows of eight sprite ids; type 22 picks the row with frameIndex % 4 and draws
	 * columns startIndex through endIndex, which must stay within 0 to 7.
	 */
	public static final int[][] spriteIdsA = {
		{ 303, 307, 311, 315, 319, 323, 327, 331 },
		{ 304, 308, 312, 316, 320, 324, 328, 332 },
		{ 305, 309, 313, 317, 321, 325, 329, 333 },
		{ 306, 310, 314, 318, 322, 326, 330, 334 }
	};
	/**
	 * Same layout with ten columns, used by type 23, so its startIndex and endIndex must stay
	 * within 0 to 9.
	 */
	public static final int[][] spriteIdsB = {
		{ 259, 260, 261, 262, 263, 264, 265, 266, 267, 268 },
		{ 269, 270, 271, 272, 273, 274, 275, 276, 277, 278 },
		{ 279, 280, 281, 282, 283, 284, 285, 286, 287, 288 },
		{ 289, 290, 291, 292, 293, 294, 295, 296, 297, 298 }
	};
	
	public void Init() {
        // Drops every effect, live or not; no other field is reset.
        for (loopIndex = 0; loopIndex < 100; loopIndex++) {
        	effects[loopIndex] = null;
        }
	}
	
	public void Run() {
		// Messages are handled before the effects step, so whatever they change is already visible
		// to this update's rules.
		msg.processMessages();
		updateEffects();
	}
	
	public int addEffect(int type, int x, int y) {
		// A type from the isLargeType list stops searching at slot 70, leaving the top 30 slots
		// for the rest: with slots 0 to 69 full, type 3 gets -1 while type 1 still gets slot 70.
		int maxCount = isLargeType(type) ? 70 : 100;
        for (loopIndex = 0; loopIndex < maxCount; loopIndex++) {
        	if (effects[loopIndex] == null) {
        		// Fields a rule reads later, such as speedX, startIndex or jewel, keep the
        		// constructor's defaults unless something sets them through the returned index.
        		effects[loopIndex] = new CCEff();
        		effects[loopIndex].mType = type;
        		effects[loopIndex].playAct.posX = x;
        		effects[loopIndex].playAct.posY = y;
        		// Every new effect starts at depth 4; the extra sprites drawn by the rules reuse
        		// mDepth, and type 9 draws one level above it.
        		effects[loopIndex].playAct.mDepth = 4;
        		return loopIndex;
	        }
	    }
	        
	    // -1 means the allowed slot range is full and no effect was created.
	    return -1;
	 }
	
	// these types may only use the first 70 slots
	private boolean isLargeType(int type) {
		switch (type) {
		case 3:
		case 4:
		case 6:
		case 8:
		case 18:
		case 19:
		case 81:
		case 82:
		case 83:
		case 84:
		case 85:
		case 86:
			return true;
		}
		return false;
	}
	
	/**
	 * One pooled effect whose int and float fields change meaning with mType: startIndex and
	 * endIndex are a maze row and column for types 7 and 8, a target x and y for type 12, a phase
	 * and a hold counter for types 61 to 71, and a column range for types 22 and 23; type 11 aims
	 * at (endIndex, targetValue) and keeps its heading in speedX.
	 */
	public class CCEff {
	    int mType;
	    int startIndex;
	    int endIndex;
	    int targetValue;
	    float speedX;
	    float speedY;
	    /**
	     * Update counter for type 7's trail spawning, kept as a float and tested with the %
	     * operator.
	     */
	    float tickCount;
	    /**
	     * Set by a rule; updateEffects frees the slot in the same pass instead of showing it.
	     */
	    boolean dead;
	    /**
	     * Read only by type 4, which follows the jewel's actor; while it is null the effect stays
	     * where it was placed.
	     */
	    CCJewels jewel;
	    CCPlayAct playAct;
	        
	    public CCEff() {
	    	mType = -1;
	        startIndex = 0;
	        endIndex = 0;
	        targetValue = 0;
	        speedX = 0;
	        speedY = 0;
	        tickCount = 0;
	        dead = false;
	        jewel = null;
	        // Each effect owns its own CCPlayAct, which updateEffects ticks before the rule and
	        // shows after it.
	        playAct = new CCPlayAct();
	    }
	}
	
	private void updateEffects() {
		// While the game state is 7 no effect is ticked, stepped or shown; Run still processes
		// messages.
		if (CCGame.gameState == 7) {
			return;
		}
		
        for (loopIndex = 0; loopIndex < 100; loopIndex++) {
	        if (effects[loopIndex] == null) {
	        	continue;
	        }
	        
	        // Ticking the animation before the rule lets each rule see this update's finished flag
	        // and frame index.
	        effects[loopIndex].playAct.Run();
	        
	        switch (effects[loopIndex].mType) {
	        case 1:
		    	slideHorizontal(effects[loopIndex]);
	    		break;
	        case 2:
	        	slideLevelNumber(effects[loopIndex]);
		        break;
		    case 3:
		    	updateSpin(effects[loopIndex]);
		        break;
		    case 4:
		    	updateScalePulse(effects[loopIndex]);
		        break;
		    case 5:
		    	updateIdleC(effects[loopIndex]);
		        break;
		    case 6:
		    	updateScaleShowNum(effects[loopIndex]);
		        break;
		    case 7:
		    	updateCellChase(effects[loopIndex]);
		        break;
		    case 8:
		    	updateFadeOut(effects[loopIndex]);
		        break;
		    case 9:
		    	updateShrinkWithSound(effects[loopIndex]);
		        break;
		    case 10:
		    	updateRotateGrow(effects[loopIndex]);
		        break;
		    case 11:
		    	updateHomingToTarget(effects[loopIndex]);
		        break;
			case 12:
		        updateStarChase(effects[loopIndex]);
				break;
	        case 13:
	        	updateIdleD(effects[loopIndex]);
	            break;
		    case 15:
		    	updateIdleF(effects[loopIndex]);
		        break;
		    case 16:
		    	updateFadeInPlace(effects[loopIndex]);
		        break;
		    case 17:
		    	updatePrizeGlow(effects[loopIndex]);
		        break;
		    case 18:
		    	updateFallFrame(effects[loopIndex]);
		        break;
		    case 19:
		    	updateIdleG(effects[loopIndex]);
		        break;
		    case 20:
		    	updateScalePop(effects[loopIndex]);
		        break;
		    case 21:
		    	updateSpinSpriteA(effects[loopIndex]);
		        break;
		    case 22:
		    	drawColumnSprites(effects[loopIndex]);
		        break;
		    case 23:
		    	drawRowSprites(effects[loopIndex]);
		        break;
		    case 24:
		    	updateIdleA(effects[loopIndex]);
		        break;
		    case 25:
		    	updateIdleB(effects[loopIndex]);
		        break;
		    case 26:
		    	updateIdleE(effects[loopIndex]);
		        break;
		    case 27:
		    	updateJewelsStar(effects[loopIndex]);
		        break;
		    case 28:
		       	updateScoreBonus(effects[loopIndex]);
		        break;
		    case 29:
		       	updateBonusPanel(effects[loopIndex]);
		        break;
		   	case 61:
		   	case 62:
		   	case 63:
		   	case 64:
		   	case 67:
		   	case 68:
		   	case 69:
		   	case 70:
		   	case 71:
		       	updateRiseFade(effects[loopIndex]);
		       	break;
		   	case 65:
		   	case 66:
		   		updateSlideRight(effects[loopIndex]);
		   		break;
		   	case 81:
		    	updateSpinSpriteB(effects[loopIndex]);
		    	break;
		    case 82:
		    	updateIdleH(effects[loopIndex]);
		        break;
		    case 83:
		    	updateSpinSpriteC(effects[loopIndex]);
		        break;
		    case 84:
		    	updateIdleI(effects[loopIndex]);
		        break;
		    case 85:
		    	updateIdleJ(effects[loopIndex]);
		        break;
		    case 86:
		    	updateSpinSpriteD(effects[loopIndex]);
		        break;
	        // Any type without a case, such as 14, is freed on its first update, after its
	        // animation has already run once.
	        default:
		        effects[loopIndex].dead = true;
		        break;
	        }
	        
	        // A freed effect is not shown, so on the update that ends an effect its playAct draws
	        // nothing.
	        if (effects[loopIndex].dead) {
	        	effects[loopIndex] = null;
	        } else {
	        	effects[loopIndex].playAct.show();
	        }
	    }
	}
	
	// type 1
	private void slideHorizontal(CCEff eff) {
		// The sprite comes from column endIndex + 1 of frame set 0, and flag 0x4000 is reapplied
		// on every update.
		eff.playAct.flags |= 0x4000;
        eff.playAct.mSpriteId = eff.playAct.frameSets[0][eff.endIndex + 1];
        // startIndex 1 slides left and ends past x -200; any other value slides right and ends
        // past x 680, stepping by speedX passed through getDeltaTime_H.
        if (eff.startIndex == 1) {
        	eff.playAct.posX -= CCPUB.getDeltaTime_H(eff.speedX);
            if (eff.playAct.posX < -200.0f) {
            	eff.dead = true;
             }
        } else {
        	eff.playAct.posX += CCPUB.getDeltaTime_H(eff.speedX);
        	if (eff.playAct.posX > 680.0f) {
        		eff.dead = true;
        	}
        }
     }
	 
	// type 2: slides the level number in and out
	private void slideLevelNumber(CCEff eff) {
        // Phase 0 slides right at 18 per scaled step and parks at x 190 until the animation
        // finishes; phase 1 slides back left and, once past x -80, switches the game to state 6
        // and ends.
        switch (eff.playAct.frameSetIndex) {
        case 0:
        	eff.playAct.posX += CCPUB.getDeltaTime_H(18);
	        if (eff.playAct.posX > 190.0f) {
	        	eff.playAct.posX = 190.0f;
	        }

	        if (eff.playAct.finished) {
	        	eff.playAct.selectFrameSet(1);
	        }
			break;
		case 1:
			eff.playAct.posX -= CCPUB.getDeltaTime_H(18);
			if (eff.playAct.posX < -80.0f) {
				 CCPUB.setGameState(6);
	             eff.dead = true;
	        }
	        break;
		}
		// Shows the 1-based level as two digits: stageIndex 11 gives i 12, tens j 1 and units k 2;
		// above 99 only the last two digits appear, so 123 shows 23.
		int i = CCGame.stageIndex + 1;
		int j = i / 10 % 10;
		int k = i % 10;
		if (i < 10) {
			j = 0;
		}
		// The digits are mirrored against x 480, so as posX grows they move left; the units digit
		// sits 40 to the right of the tens digit.
		Gbd.canvas.writeSprite(
			CCNumActTBL.levelDigits[j],
		480.0f - eff.playAct.posX + 0.0f, eff.playAct.posY, eff.playAct.mDepth
		);
		Gbd.canvas.writeSprite(CCNumActTBL.levelDigits[k], 480.0f - eff.playAct.posX + 40.0f, eff.playAct.posY, eff.playAct.mDepth);
	}

	// type 3
	private void updateSpin(CCEff eff) {
        // startIndex is used directly as the sprite id and the spin is speedX per scaled step; the
        // effect ends once posY passes 850, which this method never changes.
        eff.playAct.mSpriteId = eff.startIndex;
        eff.playAct.mRotation += CCPUB.getDeltaTime_H(eff.speedX);
        if (eff.playAct.posY > 850.0f) {
        	eff.dead = true;
        }
    }	
	
	// type 4: follows the jewel while growing and shrinking
	private void updateScalePulse(CCEff eff) {
		// Without a jewel the pulse stays at its spawn position.
		if (eff.jewel != null) {
			eff.playAct.posX = eff.jewel.actor.posX;
	        eff.playAct.posY = eff.jewel.actor.posY;
	    }
	        
		// Rotation and scale change by fixed amounts per update here, not scaled by
		// getDeltaTime_H.
		eff.playAct.mRotation += 8.0f;
	        
	    // Phase 0 grows by 0.05 per update up to 1.5, then phase 1 shrinks to zero and ends;
	    // starting from scale 1.0 that is 10 updates up and 30 down.
	    switch (eff.playAct.frameSetIndex) {
	    case 0:
	    	eff.playAct.mScaleX += 0.05f;
	        eff.playAct.mScaleY += 0.05f;
	        if (eff.playAct.mScaleX >= 1.5f || eff.playAct.mScaleY >= 1.5f) {
	        	eff.playAct.mScaleX = 1.5f;
	        	eff.playAct.mScaleY = 1.5f;
	        	eff.playAct.selectFrameSet(1);
	        }
	        break;
	    case 1:
	    	eff.playAct.mScaleX -= 0.05f;
	        eff.playAct.mScaleY -= 0.05f;
	        if (eff.playAct.mScaleX < 0.0f || eff.playAct.mScaleY < 0.0f) {
	        	eff.playAct.mScaleX = 0.0f;
	        	eff.playAct.mScaleY = 0.0f;
	        	eff.dead = true;
	        }
	        break;
	    }
	}
	
	// type 22
	private void drawColumnSprites(CCEff eff) {
		// setPauseSCR is called on every update while the effect lives, and the effect lasts
		// exactly as long as its animation.
		CCPUB.setPauseSCR();
        // Every column is written at the same fixed x of 239 and the effect's posY, with the
        // sprite row following the animation frame.
        for (int i = eff.startIndex; i <= eff.endIndex; i++) {
        	Gbd.canvas.writeSprite(
        	spriteIdsA[eff.playAct.frameIndex % 4][i],
        		15 + 224, eff.playAct.posY, eff.playAct.mDepth
        	);
        }
        
        if (eff.playAct.finished) {
        	eff.dead = true;
        }
    }
	
	// type 23
	private void drawRowSprites(CCEff eff) {
		// Works like type 22 but draws from spriteIdsB at the effect's posX and a fixed y of 354.
		CCPUB.setPauseSCR();
        for (int i = eff.startIndex; i <= eff.endIndex; i++) {
        	Gbd.canvas.writeSprite(
        		spriteIdsB[eff.playAct.frameIndex % 4][i], eff.playAct.posX,
        		354.0f, eff.playAct.mDepth
        	);
        }
        
        if (eff.playAct.finished) {
        	eff.dead = true;
        }
    }
	
	// type 24
	private void updateIdleA(CCEff eff) {
        // Lives only until its animation finishes; types 25, 5, 13, 26, 15, 19, 82, 84 and 85 use
        // the same rule.
        if (eff.playAct.finished) {
        	eff.dead = true;
        }
    }
	
	// type 25
	private void updateIdleB(CCEff eff) {
        if (eff.playAct.finished) {
        	 eff.dead = true;
        }
    }
	
	// type 5
	private void updateIdleC(CCEff eff) {
        if (eff.playAct.finished) {
        	eff.dead = true;
        }
    }
	// type 6: rising number
	private void updateScaleShowNum(CCEff eff) {
        // Phase 0 stretches the number open vertically while holding alpha at 1, phase 1 waits for
        // the animation, and phase 2 fades at 0.05 per scaled step and ends at zero alpha.
        switch (eff.playAct.frameSetIndex) {
        case 0:
        	eff.playAct.mScaleY += CCPUB.getDeltaTime_H(0.05f);
	        if (eff.playAct.mScaleY >= 1.0f) {
	        	eff.playAct.mScaleY = 1.0f;
	        	eff.playAct.selectFrameSet(1);
	        }
	        eff.playAct.mAlpha = 1.0f;
	        break;
		case 1:
			if (eff.playAct.finished) {
				eff.playAct.selectFrameSet(2);
	        }
			break;
		case 2:
			eff.playAct.mAlpha -= CCPUB.getDeltaTime_H(0.05f);
	        if (eff.playAct.mAlpha <= 0.0f) {
	        	eff.playAct.mAlpha = 0.0f;
	            eff.dead = true;
	        }
	        break;
	    }

		// Both axes share one scale, and the number rises by 0.5 per scaled step in every phase.
		eff.playAct.mScaleX = eff.playAct.mScaleY;
	    eff.playAct.posY -= CCPUB.getDeltaTime_H(0.5f);
	        
	    // startIndex picks the digit table, with 1 choosing the first; it must be at least 1
	    // because Java's % keeps the sign and 0 would give index -1, while larger values wrap, so
	    // with 3 tables a value of 4 picks the first again.
	    int j = (eff.startIndex - 1) % CCNumActTBL.scoreNumTables.length;
	    // Shows the value endIndex; the 14-pixel digit spacing shrinks with the scale, so at 0.5
	    // the digits are 7 apart.
	    CCPUB.ShowNumFun(
	    		eff.endIndex, eff.playAct.posX, eff.playAct.posY,
	    		(int)(14.0f * eff.playAct.mScaleY),
	            1, 5, CCNumActTBL.scoreNumTables[j],
	            eff.playAct.mDepth, eff.playAct.mAlpha, eff.playAct.mScaleY, 1.0f
	        );
	    
	}
	
	// type 7: flies to a maze cell and acts on it on arrival
	private void updateCellChase(CCEff eff) {
        // startIndex is the maze row and endIndex the column; if the jewel there is gone the
        // effect ends at once.
        if (CCMaze.jewels[eff.startIndex][eff.endIndex] == null) {
        	eff.dead = true;
        	return;
        }
        
        // CCMaze.counter is increased on every update while this effect lives.
        CCMaze.counter++;
	    // The sprite is always column 1 of the current frame set.
	    eff.playAct.mSpriteId = eff.playAct.frameSets[eff.playAct.frameSetIndex][1];
	    switch (eff.playAct.frameSetIndex) {
	    case 0:
		    // i is the target y from getCell_CY and j the target x from getCell_CX.
		    int i = CCMaze.getCell_CY(eff.startIndex);
		    int j = CCMaze.getCell_CX(eff.endIndex);
	        // Zero speeds mark the first moving update, when the 7-pixel speed is split into
	        // per-axis magnitudes so that both axes arrive together: a target 30 right and 40 down
	        // gives speedX 4.2 and speedY 5.6.
	        if (eff.speedX == 0.0f && eff.speedY == 0.0f) {
	        	double d = Math.atan2(i - eff.playAct.posY, j - eff.playAct.posX);
	        	eff.speedX = Math.abs((float)(speed * Math.cos(d)));
	            eff.speedY = Math.abs((float)(speed * Math.sin(d)));
	        }
	        
	        // The speeds are magnitudes only; the direction of each step comes from the current
	        // and target values passed to getOffset.
	        eff.playAct.posX = (float)(eff.playAct.posX + CCPUB.getOffset(eff.playAct.posX, j, CCPUB.getDeltaTime_H(eff.speedX)));
	        eff.playAct.posY = (float)(eff.playAct.posY + CCPUB.getOffset(eff.playAct.posY, i, CCPUB.getDeltaTime_H(eff.speedY)));
			// If the jewel vanished during the flight, arrival is skipped and the effect goes
			// straight to its fade.
			if (CCMaze.jewels[eff.startIndex][eff.endIndex] == null) {
				eff.playAct.selectFrameSet(1);
				return;
			}
			
			// Arrival needs both truncated coordinates to equal the target exactly.
			if (j == (int)eff.playAct.posX && i == (int)eff.playAct.posY) {
				eff.playAct.selectFrameSet(1);
	            // targetValue 0 only flags the jewel with phase bit 0x200 and no delay; any other
	            // value becomes the jewel's effect, with a delay while the maze is running
	            // (AddPropDly 2 gives 80 + 48 = 128) or mode 3 at once and an extra type 6 effect
	            // when it is not.
	            if (eff.targetValue == 0) {
	            	CCMaze.jewels[eff.startIndex][eff.endIndex].delay = 0;
	            	CCMaze.jewels[eff.startIndex][eff.endIndex].phase |= 0x200;
	            } else if (CCMaze.IsRun()) {
	            	CCMaze.jewels[eff.startIndex][eff.endIndex].delay =
	            		80 + CCExec_Magic.AddPropDly() * 24;
	                CCMaze.jewels[eff.startIndex][eff.endIndex].effect = eff.targetValue;
	                CCGameRenderer.renderer.addEffect(4, eff.startIndex, eff.endIndex);
	            } else {
	            	CCMaze.jewels[eff.startIndex][eff.endIndex].delay = 0;
	            	CCMaze.jewels[eff.startIndex][eff.endIndex].effect = eff.targetValue;
	            	CCMaze.jewels[eff.startIndex][eff.endIndex].setMode(3);
	            	CCGameRenderer.renderer.addEffect(4, eff.startIndex, eff.endIndex);
	            	CCGameRenderer.renderer.addEffect(6, CCMaze.jewels[eff.startIndex][eff.endIndex].jewelType, 0, 600, j, i);
	            }
	            
	            return;
	        }
	        
	        // spawn a type 8 effect every few frames, more rarely as prevCounter grows
	        i = 2;
	        j = CCMaze.prevCounter;
	       if (j < 5) {
	    	   i = 2;
	       }
	       if (j >= 5 && j < 10) {
	            i = 3;
	        }
	       if (j >= 10 && j < 20) {
	            i = 4;
	        }
	       if (j >= 20) {
	            i = 5;
	       }
	        
	       // With prevCounter 0 to 4 the interval is every 2nd frame, 5 to 9 every 3rd, 10 to 19
	       // every 4th, 20 and up every 5th.
	       if (++eff.tickCount % (float)i == 0.0f) {
	    		// Because tickCount is increased before the test, an interval of 3 spawns trails
	    		// on ticks 3, 6, 9 and so on, each at the current position and tied to the same
	    		// cell.
	    		CCGameRenderer.renderer.addEffect(
	    			8, eff.startIndex, eff.endIndex,
	    			0, (int)eff.playAct.posX, (int)eff.playAct.posY);
	       }
			break;
	    case 1:
	    	 // Phase 1 grows by 0.5 and fades by 0.1 per scaled step, so it ends after about 10
	    	 // steps.
	    	 eff.playAct.mScaleX += CCPUB.getDeltaTime_H(0.5f);
	         eff.playAct.mScaleY += CCPUB.getDeltaTime_H(0.5f);
	         eff.playAct.mAlpha -= CCPUB.getDeltaTime_H(0.1f);
	         if (eff.playAct.mAlpha <= 0.0f) {
	        	 eff.playAct.mAlpha = 0.0f;
	             eff.dead = true;
	         }
	       break;
	   }
	}

	// type 8
	private void updateFadeOut(CCEff eff) {
		
		// A trail ends together with its jewel, just as type 7 does.
		if (CCMaze.jewels[eff.startIndex][eff.endIndex] == null) {
        	eff.dead = true;
        	return;
        }
		
        eff.playAct.mSpriteId = eff.playAct.frameSets[eff.playAct.frameSetIndex][1];
        // Alpha and both scales drop by the same 0.05 per scaled step; whichever reaches zero
        // first ends the trail, and all three are then zeroed.
        eff.playAct.mAlpha -= CCPUB.getDeltaTime_H(0.05f);
        eff.playAct.mScaleX -= CCPUB.getDeltaTime_H(0.05f);
        eff.playAct.mScaleY -= CCPUB.getDeltaTime_H(0.05f);
        if (eff.playAct.mScaleX <= 0.0f || eff.playAct.mScaleY <= 0.0f || eff.playAct.mAlpha <= 0.0f) {
        	eff.playAct.mScaleX = 0.0f;
        	eff.playAct.mScaleY = 0.0f;
        	eff.playAct.mAlpha = 0.0f;
            eff.dead = true;
        }
	}
	
	// type 9
	private void updateShrinkWithSound(CCEff eff) {
        switch (eff.playAct.frameSetIndex) {
        case 0:
            // speedX doubles as the sprite scale: it is set to 7 on the first update, then drops
            // by 0.4 per scaled step, and once it falls below 1 it is clamped to 1, phase 1 starts
            // and sound 9 plays, after about 15 or 16 steps.
            if (eff.speedX == 0.0f) {
            	eff.speedX = 7.0f;
            } else {

            	eff.speedX -= CCPUB.getDeltaTime_H(0.4f);
                if (eff.speedX < 1.0f) {
                	eff.speedX = 1.0f;
                	eff.playAct.selectFrameSet(1);
                	CCMedia.PlaySound(9);
                }
            }
            break;
   		// Phase 1 waits for the animation and then moves to phase 2, which has no case here, so
   		// the scale stays at 1.
   		case 1:
   			 if (eff.playAct.finished) {
   				 eff.playAct.selectFrameSet(2);
   			 }
   			 break;
   		}
        
        		
        // Sprite 466 is drawn one depth level above the effect, shifted by the window's x offset
        // and scaled by speedX on both axes.
        float f = CCExec_Window.getWindowSetOff_X();
        Gbd.canvas.writeSprite(
        	466, f + eff.playAct.posX, eff.playAct.posY, eff.playAct.mDepth + 1,
        	1.0f, 1.0f, 1.0f, 1.0f, eff.speedX, eff.speedX, 0.0f, false, false
        );
    }
	
	// type 10
	private void updateRotateGrow(CCEff eff) {
        switch (eff.playAct.frameSetIndex) {
        case 0:
        	// Phase 0 holds the scale at 1.5 and turns the rotation toward 720 in steps of 12,
        	// which takes 60 updates when starting from 0.
        	eff.playAct.mScaleX = 1.5f;
        	eff.playAct.mScaleY = 1.5f;
        	eff.playAct.mRotation =
        		(float)(eff.playAct.mRotation + CCPUB.getOffset(
        				eff.playAct.mRotation, 720.0d, 12.0d)
        		);
        	// Phase 1 starts only once the rotation equals 720 exactly.
        	if (eff.playAct.mRotation == 720.0f) {
        		eff.playAct.selectFrameSet(1);
        	}
        	break;
        case 1:
        	// These steps are per update, not time-scaled: growing by 0.15 and fading by 0.03 ends
        	// the effect 34 updates after full alpha.
        	eff.playAct.mScaleX += 0.15f;
        	eff.playAct.mScaleY += 0.15f;
        	eff.playAct.mAlpha -= 0.03f;
        	if (eff.playAct.mAlpha <= 0.0f) {
        		eff.playAct.mAlpha = 0.0f;
        		eff.dead = true;
        	}
        	break;
        }
    }
	
	// type 11: steers toward (endIndex, targetValue); speedX holds the heading angle
	private void updateHomingToTarget(CCEff eff) {
	    // CCMaze.isStable is cleared on every update while a homing effect lives.
	    CCMaze.isStable = false;
	    // startIndex is the sprite id, and it is the value passed to CollectArticle on arrival in
	    // maze mode 3.
	    eff.playAct.mSpriteId = eff.startIndex;
	    eff.playAct.mRotation += 12.0f;
	    
	    double d3;
	    switch (eff.playAct.frameSetIndex) {
	    case 0:
	    	// The target direction is converted with RadianToAngle into the same angle units that
	    	// speedX holds.
	    	double targetAngle = CCPUB.RadianToAngle(
	            Math.atan2(
	            	eff.targetValue - eff.playAct.posY,
	                eff.endIndex - eff.playAct.posX
	            ));
	        // The turn rate is a tenth of the remaining angle, clamped to 1 through 8: a gap of 45
	        // gives 4.5, 120 gives 8 and 5 gives 1, so wide turns are fast and the final approach
	        // eases in.
	        d3 = CCPUB.GetBetweenAngle(eff.speedX, targetAngle) / 10.0d;
	        if (d3 > 8.0d) {
	        	d3 = 8.0d;
	        }
	        if (d3 < 1.0d) {
	        	d3 = 1.0d;
	        }
	        eff.speedX = (float)(eff.speedX + CCPUB.TurnAngle(eff.speedX, targetAngle, d3));
	        d3 = CCPUB.AngleToRadian(eff.speedX);
	        // The forward speed is a constant 10 per scaled step along the updated heading.
	        float f2 = (float)(10.0d * Math.cos(d3));
	        float f3 = (float)(10.0d * Math.sin(d3));
	        eff.playAct.posX += CCPUB.getDeltaTime_H(f2);
	        eff.playAct.posY += CCPUB.getDeltaTime_H(f3);
	        // Arrival needs posY at or past the target line (posY <= targetValue) and x within 5
	        // pixels of the target; it then snaps to the target, while a pass wider than that
	        // keeps steering.
	        if (eff.playAct.posY <= eff.targetValue) {
				if (Math.abs(eff.playAct.posX - eff.endIndex) < 5.0f) {
					eff.playAct.posX = eff.endIndex;
				    eff.playAct.posY = eff.targetValue;
				    eff.playAct.selectFrameSet(1);
				    CCMedia.PlaySound(10);
				    if (CCMaze.mazeMode == 3) {
				    	CCMode_Fall.CollectArticle(eff.playAct.mSpriteId);
				    }
				    
			    }
			}
	        
	        break;
	    case 1:
	    	// Phase 1 waits for the animation, then phase 2 grows by 0.05 and fades by 0.05 per
	    	// update, ending after 20 updates.
	    	if (eff.playAct.finished) {
	    		eff.playAct.selectFrameSet(2);
	        }
	    	break;
	    case 2:
	    	eff.playAct.mScaleX += 0.05f;
	        eff.playAct.mScaleY += 0.05f;
	        eff.playAct.mAlpha -= 0.05f;
	        if (eff.playAct.mAlpha <= 0.0f) {
	        	eff.playAct.mAlpha = 0.0f;
	            eff.dead = true;
	        }
	        break;
	    }
	    
	}
	
	// type 12: drops, then flies to (startIndex, endIndex)
	private void updateStarChase(CCEff eff) {
	    // Like type 11, this effect keeps CCMaze.isStable false while it lives.
	    CCMaze.isStable = false;
	    switch (eff.playAct.frameSetIndex) {
	    case 0:
	        // Phase 0 falls by 8 per update, not time-scaled, until it is more than 50 below the
	        // target y held in endIndex.
	        eff.playAct.posY += 8.0f;
	        if (eff.playAct.posY > eff.endIndex+50) {
	        	eff.playAct.selectFrameSet(1);
	        }
			break;
		case 1:
			// Phase 1 aims at (startIndex, endIndex) with a 6-pixel speed that is split again into
			// per-axis magnitudes on every update.
			double d1 = Math.atan2(
	        		eff.endIndex - eff.playAct.posY,
	        		eff.startIndex - eff.playAct.posX);
	        float f2 = (float)(6.0d * Math.cos(d1));
	        float f3 = (float)(6.0d * Math.sin(d1));
	        eff.playAct.posX =
				(float)(eff.playAct.posX + CCPUB.getOffset(
	        			eff.playAct.posX,
						eff.startIndex,
						CCPUB.getDeltaTime_H(Math.abs(f2))));
	        eff.playAct.posY =
				(float)(eff.playAct.posY + CCPUB.getOffset(
						eff.playAct.posY,
						eff.endIndex,
						CCPUB.getDeltaTime_H(Math.abs(f3))));
	        // Arrival needs both float coordinates to equal the target exactly;
	        // CCMode_Clone.setBright and AddStar are then called and the effect ends.
	        if (eff.startIndex == eff.playAct.posX && eff.endIndex == eff.playAct.posY) {
				CCMode_Clone.setBright();
				CCMode_Clone.AddStar();
				eff.dead = true;
	        }
	        break;
	    }
	}
	
	// type 13
	private void updateIdleD(CCEff eff) {
		if (eff.playAct.finished) {
			eff.dead = true;
		}
	}
	
	// type 26
	private void updateIdleE(CCEff eff) {
		if (eff.playAct.finished) {
			eff.dead = true;
		}
	}
	
	// type 27
	private void updateJewelsStar(CCEff eff) {
        switch (eff.playAct.frameSetIndex) {
        case 0:
        	// Phase 0 spins and shrinks scaleX by 0.1 per scaled step; once it drops below 1 it is
        	// clamped, setSceneDash and setJewelsStar (with endIndex first) are called, and phase
        	// 1 starts.
        	eff.playAct.mRotation += CCPUB.getDeltaTime_H(4);
	        eff.playAct.mScaleX -= CCPUB.getDeltaTime_H(0.1f);
	        if (eff.playAct.mScaleX < 1.0f) {
	        	eff.playAct.mScaleX = 1.0f;
	            CCPUB.setSceneDash();
	            CCExec_Star.setJewelsStar(eff.endIndex, eff.startIndex);
	            eff.playAct.selectFrameSet(1);
	        }
	        eff.playAct.mScaleY = eff.playAct.mScaleX;
	        // Unlike type 7, startIndex is the column here (x from getCell_CX) and endIndex is the
	        // row.
	        int i = CCMaze.getCell_CX(eff.startIndex);
	        int j = CCMaze.getCell_CY(eff.endIndex);
	        eff.playAct.posX = (float)(eff.playAct.posX + CCPUB.getOffset(eff.playAct.posX, i, CCPUB.getDeltaTime_H(5)));
	        eff.playAct.posY = (float)(eff.playAct.posY + CCPUB.getOffset(eff.playAct.posY, j, CCPUB.getDeltaTime_H(5)));
	        break;
	   	case 1:
	   		// Phase 1 lasts until the animation finishes.
	   		if (eff.playAct.finished) {
	   			eff.dead = true;
	        }
	       	break;
	   	}
	}
	
	// type 28
	private void updateScoreBonus(CCEff eff) {
        switch (eff.playAct.frameSetIndex) {
        case 0:
        	// Phase 0 spins and grows toward scale 8 while moving toward (240, 400) with step 5;
        	// starting from scale 1 that takes 70 scaled steps.
        	eff.playAct.mRotation += CCPUB.getDeltaTime_H(4);
	        eff.playAct.mScaleX += CCPUB.getDeltaTime_H(0.1f);
	        if (eff.playAct.mScaleX > 8.0f) {
	        	eff.playAct.mScaleX = 8.0f;
	            eff.playAct.selectFrameSet(1);
	        }
	       
	        eff.playAct.posX = (float)(eff.playAct.posX + CCPUB.getOffset(eff.playAct.posX, 240.0d, CCPUB.getDeltaTime_H(5)));
	        eff.playAct.posY = (float)(eff.playAct.posY + CCPUB.getOffset(eff.playAct.posY, 400.0d, CCPUB.getDeltaTime_H(5)));
	        break;
	    case 1:
	    	// Phase 1 keeps spinning and growing while it fades; alpha is clamped at 0, and the
	    	// end of the effect waits for the animation, not for the fade.
	    	eff.playAct.mRotation += CCPUB.getDeltaTime_H(2);
	        eff.playAct.mScaleX += CCPUB.getDeltaTime_H(0.05f);
	        eff.playAct.mAlpha -= CCPUB.getDeltaTime_H(0.021f);
	        if (eff.playAct.mAlpha < 0.0f) {
	        	eff.playAct.mAlpha = 0.0f;
	        }
	        
            if (eff.playAct.finished) {
                // When the animation finishes, the game moves to state 15 if CCRate.chkCondition
                // holds and to state 12 otherwise.
                if (CCRate.chkCondition()) {
                    CCPUB.setGameState(15);
                } else {
                	CCPUB.setGameState(12);
                }
                eff.dead = true;
            }
            break;
        }
        // scaleY copies scaleX in both phases.
        eff.playAct.mScaleY = eff.playAct.mScaleX;
    }
	
	// type 29
	private void updateBonusPanel(CCEff eff) {
        // The panel rises by 0.8 per scaled step in every phase.
        eff.playAct.posY -= CCPUB.getDeltaTime_H(0.8f);
        switch (eff.playAct.frameSetIndex) {
        // Phase 0 grows scaleY to 1.5, phase 1 settles it back to 1.0, and phase 2 fades at 0.02
        // per scaled step.
        case 0:
        	eff.playAct.mScaleY += CCPUB.getDeltaTime_H(0.04f);
            if (eff.playAct.mScaleY > 1.5f) {
            	eff.playAct.mScaleY = 1.5f;
            	eff.playAct.selectFrameSet(1);
            }
			break;
		case 1:
			eff.playAct.mScaleY -= CCPUB.getDeltaTime_H(0.04f);
	        if (eff.playAct.mScaleY < 1.0f) {
	        	eff.playAct.mScaleY = 1.0f;
	        	eff.playAct.selectFrameSet(2);
	        }
			break;
		case 2:
			eff.playAct.mAlpha -= CCPUB.getDeltaTime_H(0.02f);
	        if (eff.playAct.mAlpha < 0.0f) {
	        	eff.playAct.mAlpha = 0.0f;
	        	eff.dead = true;
	            // Returning here skips the drawing on the update where the panel ends.
	            return;
	        }
		}
		eff.playAct.mScaleX = eff.playAct.mScaleY;

        // Each x offset is reduced by half of a 140 width times the scale: at scale 1.5 halfWidth
        // is 105, so sprite 1006 starts at posX - 105, sprite 1007 at posX + 30 and the first
        // number at posX + 60.
        float halfWidth = 140.0f * eff.playAct.mScaleY / 2.0f;
        Gbd.canvas.writeSprite(
        		1006, eff.playAct.posX - halfWidth, eff.playAct.posY,
        		eff.playAct.mDepth, 1.0f, 1.0f, 1.0f, eff.playAct.mAlpha,
        		eff.playAct.mScaleX, eff.playAct.mScaleY, 0.0f, false, false
        );
        
        Gbd.canvas.writeSprite(
        		1007, eff.playAct.posX + 90.0f * eff.playAct.mScaleX - halfWidth, eff.playAct.posY,
        		eff.playAct.mDepth, 1.0f, 1.0f, 1.0f, eff.playAct.mAlpha,
        		eff.playAct.mScaleX, eff.playAct.mScaleY, 0.0f, false, false
        );
        
        // The first number is startIndex + 2, so startIndex 3 shows 5.
        CCPUB.ShowNumFun(
        		eff.startIndex + 2, eff.playAct.posX + 110.0f * eff.playAct.mScaleX - halfWidth,
        		eff.playAct.posY, 20, 1, 1,
        		CCNumActTBL.bonusNums, eff.playAct.mDepth, eff.playAct.mAlpha,
        		eff.playAct.mScaleY, 1.0f
        );
        
        // The second line uses an 80 width, sits 25 times the scale lower and shows startIndex
        // times 25, so startIndex 3 shows 75.
        halfWidth = 80.0f * eff.playAct.mScaleY / 2.0f;
        float secondLineY = eff.playAct.posY + 25.0f * eff.playAct.mScaleY;
        Gbd.canvas.writeSprite(
        		1008, eff.playAct.posX - halfWidth, secondLineY,
        		eff.playAct.mDepth, 1.0f, 1.0f, 1.0f, eff.playAct.mAlpha,
        		eff.playAct.mScaleX, eff.playAct.mScaleY, 0.0f, false, false
        );
        
        CCPUB.ShowNumFun(
        		eff.startIndex * 25, eff.playAct.posX + 20.0f * eff.playAct.mScaleX - halfWidth, secondLineY,
        		20, 1, 1,
        		CCNumActTBL.bonusNums, eff.playAct.mDepth, eff.playAct.mAlpha,
        		eff.playAct.mScaleY, 1.0f
        );
        
	}
	
	// type 15
	private void updateIdleF(CCEff eff) {
        if (eff.playAct.finished) {
        	eff.dead = true;
        }
    }
	
	// type 16
	private void updateFadeInPlace(CCEff eff) {
	        // Fades in by 0.015 per update without time scaling, which takes about 67 updates from
	        // zero alpha.
	        eff.playAct.mAlpha += 0.015f;
	        if (eff.playAct.mAlpha >= 1.0f) {
	        	eff.playAct.mAlpha = 1.0f;
	            // On the update where it reaches full alpha, sprite 589 is written once, the cell
	            // at getCell_Row(posY) and getCell_Col(posX) gets attribute 524288 through
	            // SetScrAttr, and the effect ends, so its playAct is not shown on that update.
	            Gbd.canvas.writeSprite(
	            		589, eff.playAct.posX,
	            		eff.playAct.posY, eff.playAct.mDepth
	            	);
	            CCExec_Scr.SetScrAttr(
	            		CCMaze.getCell_Row((int)eff.playAct.posY),
	            		CCMaze.getCell_Col((int)eff.playAct.posX),
	            		524288
	            	);
	            eff.dead = true;
	        }
	} 
	
	// type 17: grants the prize once it passes the bottom edge
	private void updatePrizeGlow(CCEff eff) {
        
		// Spins by 8 per scaled step for its whole life.
		eff.playAct.mRotation += CCPUB.getDeltaTime_H(8.0f);
		// The end line is y 700 when gameType is 2 and y 685 otherwise.
		float limitY = CCGame.gameType == 2 ? 700.0f : 685.0f;
        if (eff.playAct.posY > limitY) {
        	// Past the line, both velocities are zeroed on every update.
        	eff.playAct.velX = 0.0f;
        	eff.playAct.velY = 0.0f;
            // The prize is granted only while alpha is exactly 1; with alpha starting at 1 this
            // happens once, because the fade below lowers it right after. gameType 2 uses
            // ExecPrizeB and any other type uses GetPrize.
            if (eff.playAct.mAlpha == 1.0f) {
                if (CCGame.gameType == 2) {
                    CCCondition_Time.ExecPrizeB();
                } else {
                    CCTimeBar.GetPrize();
                }
            }
            // The fade at 0.02 per update ends the effect after 50 updates.
            eff.playAct.mAlpha -= 0.02f;
            if (eff.playAct.mAlpha < 0.0f) {
            	eff.playAct.mAlpha = 0.0f;
            	eff.dead = true;
            }
        }
        
        // Sprites 901, 902 and 903 are drawn stacked, sharing one position, depth, rotation and
        // alpha at unit scale.
        float dx = eff.playAct.posX;
        float dy = eff.playAct.posY;
        float dr = eff.playAct.mRotation;
        float da = eff.playAct.mAlpha;
        int dl = eff.playAct.mDepth;
        Gbd.canvas.writeSprite(901, dx, dy, dl, 1.0f, 1.0f, 1.0f, da, 1.0f, 1.0f, dr, false, false);
        Gbd.canvas.writeSprite(902, dx, dy, dl, 1.0f, 1.0f, 1.0f, da, 1.0f, 1.0f, dr, false, false);
        Gbd.canvas.writeSprite(903, dx, dy, dl, 1.0f, 1.0f, 1.0f, da, 1.0f, 1.0f, dr, false, false);
        
	}
	
	// type 18
	private void updateFallFrame(CCEff eff) {
        // startIndex is the sprite id; the effect ends once posY passes 800, which this method
        // never changes.
        eff.playAct.mSpriteId = eff.startIndex;
        if (eff.playAct.posY > 800.0f) {
        	eff.dead = true;
        }
    }
	
	// type 19
	private void updateIdleG(CCEff eff) {
        if (eff.playAct.finished) {
        	eff.dead = true;
        }
    }
	 
	// type 20
	private void updateScalePop(CCEff eff) {
	        
		// Same pulse as type 4 but without following a jewel: 8 of rotation per update, growth to
		// 1.5, then shrinking to zero.
		eff.playAct.mRotation += 8.0f;
	        
		switch (eff.playAct.frameSetIndex) {
		case 0:
			eff.playAct.mScaleX += 0.05f;
			eff.playAct.mScaleY += 0.05f;
		    if (eff.playAct.mScaleX >= 1.5f || eff.playAct.mScaleY >= 1.5f) {
		    	eff.playAct.mScaleX = 1.5f;
		    	eff.playAct.mScaleY = 1.5f;
		    	eff.playAct.selectFrameSet(1);
		    }
		    break;
		case 1:
			eff.playAct.mScaleX -= 0.05f;
		    eff.playAct.mScaleY -= 0.05f;
		    if (eff.playAct.mScaleX < 0.0f || eff.playAct.mScaleY < 0.0f) {
		    	eff.playAct.mScaleX = 0.0f;
		    	eff.playAct.mScaleY = 0.0f;
		    	eff.dead = true;
		    }
		    break;
		}
	}
	    
	// type 21
	private void updateSpinSpriteA(CCEff eff) {
		// The sprite is column startIndex + 1 of frame set 0, and unlike type 3 the spin speedX is
		// added per update without time scaling; the effect ends past y 850.
		eff.playAct.mSpriteId = eff.playAct.frameSets[0][eff.startIndex + 1];
	    eff.playAct.mRotation += eff.speedX;
	    if (eff.playAct.posY > 850.0f) {
	    	eff.dead = true;
	     }
	}
	    
	// types 61-64 and 67-71: startIndex is the phase, endIndex the hold counter
	private void updateRiseFade(CCEff eff) {
		// Rises by 0.4 per scaled step in every phase.
		eff.playAct.posY -= CCPUB.getDeltaTime_H(0.4f);
		switch (eff.startIndex) {
		case 0:
			// Phase 0 grows to 1.3 at 0.02 per scaled step, which is 15 steps from 1.0; phase 1
			// then shrinks back to 1.0.
			eff.playAct.mScaleY += CCPUB.getDeltaTime_H(0.02f);
			if (eff.playAct.mScaleY > 1.3f) {
				eff.playAct.mScaleY = 1.3f;
				eff.startIndex = 1;
			}
			break;
		case 1:
			eff.playAct.mScaleY -= CCPUB.getDeltaTime_H(0.02f);
			if (eff.playAct.mScaleY < 1.0f) {
				eff.playAct.mScaleY = 1.0f;
				eff.startIndex = 2;
			}
			break;
		case 2:
			 // Phase 2 is a hold: endIndex starts at the constructor's 0 unless set, so the hold
			 // lasts 49 updates before the fade begins.
			 if (++eff.endIndex > 48) {
			       eff.startIndex = 3;
			 }
			break;
		case 3:
			// Fading at 0.03 per scaled step takes about 34 steps from full alpha.
			eff.playAct.mAlpha -= CCPUB.getDeltaTime_H(0.03f);
			if (eff.playAct.mAlpha < 0.0f) {
				eff.playAct.mAlpha = 0.0f;
				eff.dead = true;
			}
			break;
		}
		eff.playAct.mScaleX = eff.playAct.mScaleY;
	}
	    
	// types 65 and 66
	private void updateSlideRight(CCEff eff) {
        // Moves right by 20 per scaled step on every update; in phase 0 the clamp keeps it at x
        // 240 until the animation finishes.
        eff.playAct.posX += CCPUB.getDeltaTime_H(20);
        switch (eff.playAct.frameSetIndex) {
        case 0:
        	if (eff.playAct.posX > 240.0f) {
        		eff.playAct.posX = 240.0f;
	        }
	        
        	if (eff.playAct.finished) {
        		eff.playAct.selectFrameSet(1);
	        }
        	break;
        case 1:
        	// In phase 1 the effect moves off and ends once x passes 580.
        	if (eff.playAct.posX > 580.0f) {
        		eff.dead = true;
        	}
        	break;
        }
	}
	    
	// type 81
	private void updateSpinSpriteB(CCEff eff) {
		// Same rule as type 21; types 83 and 86 use it as well.
		eff.playAct.mSpriteId = eff.playAct.frameSets[0][eff.startIndex + 1];
	    eff.playAct.mRotation += eff.speedX;
	    if (eff.playAct.posY > 850.0f) {
	    	eff.dead = true;
	    }
	}
	    
	// type 82
	private void updateIdleH(CCEff eff) {
        if (eff.playAct.finished) {
        	eff.dead = true;
        }
	}
	    
	// type 83
	private void updateSpinSpriteC(CCEff eff) {
		eff.playAct.mSpriteId = eff.playAct.frameSets[0][eff.startIndex + 1];
	    eff.playAct.mRotation += eff.speedX;
	    if (eff.playAct.posY > 850.0f) {
	    	eff.dead = true;
	    }
	} 
	    
	// type 84
	private void updateIdleI(CCEff eff) {
	    if (eff.playAct.finished) {
	    	eff.dead = true;
	    }
	}
	    
	// type 85
	private void updateIdleJ(CCEff eff) {
        if (eff.playAct.finished) {
        	eff.dead = true;
        }
	}
	    
	// type 86
	private void updateSpinSpriteD(CCEff eff) {
		eff.playAct.mSpriteId = eff.playAct.frameSets[0][eff.startIndex + 1];
	    eff.playAct.mRotation += eff.speedX;
	    if (eff.playAct.posY > 850.0f) {
	    	eff.dead = true;
	    }
	}
}
