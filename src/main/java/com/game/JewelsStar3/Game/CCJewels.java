/*
 * Represents one board jewel, drawn through a CCPlayAct actor and a set of overlay animations. The
 * constructor places the actor and picks a frame table for the jewel type. Run is called once per
 * frame: it advances the actor, sets visibility and sprite from the global CCGame and CCMaze
 * state, ticks the bounce countdown, draws the overlays and then shows the actor. Mode 6 hides the
 * jewel and sets finished once elapsed passes 16. The static Is* predicates sort type codes into
 * overlapping groups and need no instance.
 */
package com.game.JewelsStar3.Game;

import com.game.JewelsStar3.Data.CCGame;
import com.game.JewelsStar3.Function.CCPUB;
import com.game.JewelsStar3.PlayAct.CCActTBL;
import com.game.JewelsStar3.PlayAct.CCPlayAct;
import com.rabbit.gbd.Gbd;

public class CCJewels {
	// Vertical bounce offsets, indexed by the countdown
	private static final int[] bobOffsets = {
        0, -2, -4, -2, 0, -4, -8, -4, 0
    };
	
	public CCPlayAct actor;
	
	public static final int[] jewelKinds = {
		1, 2,
		3, 4,
		5, 6,
		7
	};
	
	public static final int[] spritesA = {
		-1,
		35, 36, 37, 38, 39, 40,
		41, 983, 990, 42, 43, 44
	};
	
	public static final int[] spritesB = {
		-1,
		45, 46, 47, 48, 49, 50,
		51, -1, -1, -1, -1
	};
	
	public static final int[][] animFrames = {
		CCActTBL.frameSeq335To344, CCActTBL.frameSeq345To354, CCActTBL.frameSeq355To364,
        CCActTBL.frameSeq365To374, CCActTBL.frameSeq375To384, CCActTBL.frameSeq385To394
	};
	
	public static final int[] counterSprites = {
		818, 819, 820, 821, 822,
		823, 824, 825, 826, 827
	};
	
	private final int typeLimit = 3;
	private final int comboTarget = 9;
	private final int initialState = 0;
	/**
	 * Start value for countdown; 26 / 3 = 8, so a full countdown walks bobOffsets from index 8
	 * down to 0 once.
	 */
	private final int timerMax = 26;
	private final int phaseCount = 2;
	public float spinAngle;
	public float pulseAngle;
	
	public int phase = 0;
	public int jewelType;
	public int mode;
	public int effect;
	public int countdown;
	public int delay;
	public int elapsed;
	public int scoreValue;
	public int level;
	public int bombCount;
	
	public boolean finished;
	public boolean glowing;
	
	public CCExec_OGhost.CCGhost ghost;
	public CCExec_Magic.CCMagic magic;
	
	/**
	 * Position is set before setJewelType so that type 8 can raise mDepth from 1 to 2 afterwards.
	 */
	public CCJewels(int x, int y, int kind, int state)
	{
		phase = 0;
		jewelType = kind;
		mode = state;
		effect = 0;
		countdown = 0;
		delay = 0;
		elapsed = 0;
		scoreValue = 10;
		level = 1;
		bombCount = 0;
		finished = false;
		glowing = false;
		actor = new CCPlayAct();
		ghost = null;
		magic = null;
		
		if (actor != null) {
			actor.posX = x;
			actor.posY = y;
			actor.mDepth = 1;
			setJewelType(kind);
		}
	}
	
	public void Run()
	{
		// updateVisibility and tickCountdown run before drawAll, so the overlays use this frame's
		// countdown and sprite choice, and updateSprite can still override the sprite before
		// actor.show.
		actor.Run();
		updateVisibility();
		tickCountdown();
		drawAll();
		actor.show();
	}
	
	private void updateVisibility()
	{
		actor.mIsVisible = true;
		
		// Outside gameState 6 the jewel is hidden and its draw offsets are not refreshed.
		if (CCGame.gameState != 6) {
			actor.mIsVisible = false;
		} else {
			actor.drawOffsetX = CCGame.originX - CCMaze.offsetX + CCExec_Scr.nMoveX;
			// Adding the bob offset here moves the main sprite by the same amount that getY adds
			// for the overlays.
			actor.drawOffsetY = CCGame.originY - CCMaze.offsetY + getBobOffset();
			
			// A jewel in mode 6 or with a ghost attached keeps its sprite; otherwise the sprite
			// comes from the row for the current mode, column 2 while effect is 2 and column 1 for
			// any other effect.
			if (mode != 6 && ghost == null) {
				actor.flags |= 0x4000;
				
				switch (effect) {
				case 2:
					actor.mSpriteId = actor.frameSets[mode][2];
					break;
				default:
					actor.mSpriteId = actor.frameSets[mode][1];
					break;
				}
			}
			
			switch (mode) {
			case 5:
				// Mode 5 counts delay down by the frame time, clamped at 0.
				delay -= CCPUB.getDeltaTime_H(1);
				if (delay < 0) {
					delay = 0;
				}
				break;
			case 6:
				actor.mIsVisible = false;
				// Mode 6 only sets finished once elapsed exceeds 16; the jewel is not removed
				// here.
				elapsed += CCPUB.getDeltaTime_H(1);
				if (elapsed > 16) {
					finished = true;
				}
				break;
			}
		}
	}
	
	/**
	 * Unlike drawOffsetX and drawOffsetY, getX and getY leave out CCGame.originX and originY.
	 */
	public float getX() {
		return actor.posX - CCMaze.offsetX + CCExec_Scr.nMoveX;
	}
	
	public float getY() {
		return actor.posY - CCMaze.offsetY + getBobOffset();
	}
	
	/**
	 * For type 8 this also creates a CCMagic, sets effect 5 and depth 2; changing to another type
	 * later leaves these values in place.
	 */
	public void setJewelType(int type)
	{
		jewelType = type;
		int[][] table = getJewelsTBL(type);
		actor.setFrameSets(table);
		
		if (type == 8) {
			magic = new CCExec_Magic.CCMagic();
			effect = 5;
			actor.mDepth = 2;
		}
	}
	
	/**
	 * Type 1 and any code outside 2..14 fall back to frameSet35.
	 */
	public static int[][] getJewelsTBL(int type)
	{
		int[][] frameSet;
		
		switch (type) {
		case 2: { frameSet = CCActTBL.frameSet36; break; }
		case 3: { frameSet = CCActTBL.frameSet37; break; }
		case 4: { frameSet = CCActTBL.frameSet38; break; }
		case 5: { frameSet = CCActTBL.frameSet39; break; }
		case 6: { frameSet = CCActTBL.frameSet40; break; }
		case 7: { frameSet = CCActTBL.frameSet41; break; }
		case 8: { frameSet = CCActTBL.frameSet983; break; }
		case 9: { frameSet = CCActTBL.frameSet990; break; }
		case 10: { frameSet = CCActTBL.frameSet42; break; }
		case 11: { frameSet = CCActTBL.frameSet43; break; }
		case 12: { frameSet = CCActTBL.frameSet44; break; }
		case 13: { frameSet = CCActTBL.frameSet921; break; }
		case 14: { frameSet = CCActTBL.frameSet818; break; }
		default: { frameSet = CCActTBL.frameSet35; break; }
		}
		return frameSet;
	}
	
	public void setEffect(int value)
	{
		effect = value;
	}
	
	public void setMode(int value)
	{
		// Only mode 6 reselects the frame set here; other modes take effect through
		// frameSets[mode] in updateVisibility.
		mode = value;
		if (mode == 6) {
			actor.selectFrameSet(value);
		}
	}
	
	private void tickCountdown()
	{
		// countdown is an int, so the frame-scaled delta is narrowed by the compound assignment;
		// the clamp keeps it at 0 once it runs out.
		countdown -= CCPUB.getDeltaTime_H(1);
		if (countdown < 0) {
			countdown = 0;
		}
	}
	
	public void resetCountdown()
	{
		countdown = timerMax;
	}
	
	public void clearCountdown()
	{
		countdown = 0;
	}
	
	private int getBobOffset()
	{
		// Integer division groups three ticks per entry; countdown 26 gives index 8 (offset 0), 18
		// gives index 6 (offset -8), and 0 gives offset 0.
		return bobOffsets[(countdown / 3) % 9];
	}
	
	private void drawAll()
	{
		// Each overlay is gated by a single effect value (3 or 4, 1, 2), so at most one of
		// drawEffect, drawBombOverlay and drawCounter draws in a frame.
		drawEffect();
		drawBombOverlay();
		updateSprite();
		drawCounter();
		drawGlow();
		drawStarMark();
		drawArticleMark();
	}
	
	private void drawEffect()
	{
		if (mode != 6) {
			if (effect == 3) {
				CCPlayAct.ShowAct(CCActTBL.frameSeq299To302, getX(), getY(), 2, 1.0F, 1.0F, 1.0F, 1.0F,
                        actor.mScaleX, actor.mScaleY, actor.mRotation, false, false);
			}
			
			if (effect == 4) {
				CCPlayAct.ShowAct(CCActTBL.frameSeq255To258, getX(), getY(), 2, 1.0F, 1.0F, 1.0F, 1.0F, 
						actor.mScaleX, actor.mScaleY, actor.mRotation, false, false);
			}
		}
	}
	
	private void drawBombOverlay()
	{
		if (mode != 6 && effect == 1)
        {
            // Wraps the type onto the six sequences: type 1 gives index 0, type 3 gives 2, type 7
            // gives (7 - 1) % 6 = 0.
            int index = (jewelType - 1) % animFrames.length;
            CCPlayAct.ShowAct(animFrames[index], getX(), getY(), 2, 
            		1.0F, 1.0F, 1.0F, 1.0F, actor.mScaleX, actor.mScaleY, actor.mRotation, false, false);
        }
	}
	
	private void drawCounter()
	{
		if (mode != 6 && effect == 2)
        {
            // Draws a base animation, then the digit sprite for bombCount, then a second
            // animation, all at depth 2 and at the jewel position.
            CCPlayAct.ShowAct(CCActTBL.frameSeq835To837, getX(), getY(), 2, 
            		1.0F, 1.0F, 1.0F, 1.0F, actor.mScaleX, actor.mScaleY, actor.mRotation, false, false);
            // bombCount indexes counterSprites and must stay in 0..9.
            Gbd.canvas.writeSprite(counterSprites[bombCount], (int) getX(), (int) getY(), 2, 
            1.0F, 1.0F, 1.0F, 1.0F, actor.mScaleX, actor.mScaleY, actor.mRotation, false, false);
            CCPlayAct.ShowAct(CCActTBL.frameSeq852To881, getX(), getY(), 2, 
            		1.0F, 1.0F, 1.0F, 1.0F, actor.mScaleX, actor.mScaleY, actor.mRotation, false, false);
        }
	}
	
	private void updateSprite()
	{
		if (jewelType == 8 && mode != 6)
        {
            // Type 8 takes its sprite from its own sequence each frame, replacing the one set in
            // updateVisibility.
            actor.mSpriteId = CCPlayAct.GetAct(CCActTBL.frameSeq983To989);
        }
	}
	
	private void drawGlow()
	{
		if (glowing) {
			CCPlayAct.ShowAct(CCActTBL.frameSeq904To918, getX(), getY(), 2, 1.0F, 1.0F, 1.0F, 1.0F, 
					actor.mScaleX, actor.mScaleY, 0.0F, false, false);
			Gbd.canvas.writeSprite(901, getX(), getY(), 2, 1.0F, 1.0F, 1.0F, 1.0F,
					actor.mScaleX, actor.mScaleY, 0.0F, false, false);
			// Each angle grows with frame time and wraps below 360; sprite 902 turns at three
			// times the rate of sprite 903, while the animation and sprite 901 stay at rotation 0.
			spinAngle += CCPUB.getDeltaTime_H(1.5F);
			spinAngle = spinAngle % 360.0F;
			Gbd.canvas.writeSprite(902, getX(), getY(), 2, 1.0F, 1.0F, 1.0F, 1.0F,
					actor.mScaleX, actor.mScaleY, spinAngle, false, false);
			pulseAngle += CCPUB.getDeltaTime_H(0.5F);
			pulseAngle = pulseAngle % 360.0F;
			Gbd.canvas.writeSprite(903, getX(), getY(), 2, 1.0F, 1.0F, 1.0F, 1.0F,
					actor.mScaleX, actor.mScaleY, pulseAngle, false, false);
		}
	}

	private void drawArticleMark()
	{
		// Article types 10 to 12 get the marker only in maze mode 3, drawn 5 pixels lower at depth
		// 1 with no rotation.
		if (CCMaze.mazeMode == 3 && IsArticle(jewelType)) {
			CCPlayAct.ShowAct(CCActTBL.frameSeq991To1005, 
					getX(), 
					getY() + 5f, 
					1, 
					1.0F, 1.0F, 1.0F, 1.0F,
					actor.mScaleX, actor.mScaleY, 0.0F, false, false);
		}
	}
	
	private void drawStarMark()
	{
		// Type 9 gets the same marker sequence in game type 1, drawn at the jewel position and
		// using the actor rotation.
		if (CCGame.gameType == 1 && jewelType == 9) {
			CCPlayAct.ShowAct(CCActTBL.frameSeq991To1005, 
					getX(), 
					getY(), 
					1, 
					1.0F, 1.0F, 1.0F, 1.0F,
					actor.mScaleX, actor.mScaleY, actor.mRotation, false, false);
		}
	}
	
	/**
	 * Codes 1 to 7 are normal jewels; IsProp picks 1, 3, 4 and 5 from this range.
	 */
	public static boolean IsNormalType(int type)
	{
		boolean result = false;
		switch (type) {
		case 1:
		case 2:
		case 3:
		case 4:
		case 5:
		case 6:
		case 7:
			result = true;
			break;
		}
		return result;
	}
	
	/**
	 * Codes 8 to 13 are no-match types; 14 is handled only by IsObstacle.
	 */
	public static boolean IsNoMatch(int type)
	{
		boolean result = false;
		switch (type) {
		case 8:
		case 9:
		case 10:
		case 11:
		case 12:
		case 13:
			result = true;
			break;
		}
		return result;
	}
	
	public static boolean IsNoClr(int type)
	{
		boolean result = false;
		switch (type) {
		case 9:
		case 10:
		case 11:
		case 12:
			result = true;
			break;
		}
		return result;
	}
	
	public static boolean IsNoCtrl(int type)
	{
		boolean result = false;
		switch (type) {
		case 13:
			result = true;
			break;
		}
		return result;
	}
	
	public static boolean IsArticle(int type)
	{
		boolean result = false;
		switch (type) {
		case 10:
		case 11:
		case 12:
			result = true;
			break;
		}
		return result;
	}
	
	/**
	 * Accepts exactly the same codes as IsNoClr, 9 to 12.
	 */
	public static boolean IsNoMove(int type)
	{
		boolean result = false;
		switch (type) {
		case 9:
		case 10:
		case 11:
		case 12:
			result = true;
			break;
		}
		return result;
	}
	
	/**
	 * Code 13 belongs here as well as to IsNoMatch and IsNoCtrl; codes 10 to 12 also count as
	 * articles.
	 */
	public static boolean IsMucus(int type)
	{
		boolean result = false;
		switch (type) {
		case 10:
		case 11:
		case 12:
		case 13:
			result = true;
			break;
		}
		return result;
	}
	
	public static boolean IsObstacle(int type)
	{
		boolean result = false;
		switch (type) {
		case 14:
			result = true;
			break;
		}
		return result;
	}
	
	public static boolean IsProp(int type)
	{
		boolean result = false;
		switch (type) {
		case 1:
		case 3:
		case 4:
		case 5:
			result = true;
			break;
		}
		return result;
	}
}
