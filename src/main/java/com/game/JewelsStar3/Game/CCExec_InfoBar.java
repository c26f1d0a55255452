/*
 * Draws the in-game top and bottom info bars each frame. Run first moves both bar positions, then
 * picks a layout by CCGame.gameType: type 2 puts the score on the top bar and puts world-stage,
 * the move or time limit, the button and the item slots on the bottom bar, and every other type
 * puts world-stage and score on the top bar with a time bar, button and slots below. Every draw is
 * placed relative to topBarY or bottomBarY, so each whole bar slides as those two fields change.
 * Each top-bar draw also moves some pending score into the shown score.
 */
package com.game.JewelsStar3.Game;

import com.game.JewelsStar3.Data.CCGame;
import com.game.JewelsStar3.Data.CCNumActTBL;
import com.game.JewelsStar3.Function.CCBTN;
import com.game.JewelsStar3.Function.CCPUB;
import com.rabbit.gbd.Gbd;

public class CCExec_InfoBar
{
	/**
	 * The starting positions 35 and 0x2b4 (692) equal the targets used in animateBars, so the bars
	 * appear already in place.
	 */
	public CCExec_InfoBar(CCMaze ccmaze)
	{
		maze = ccmaze;
		index = 0;
		topBarY = 35;
		bottomBarY = 0x2b4;
		phase = 5;
	}

	public void init()
	{
	}

	public void Run()
	{
		animateBars();
		
		// Game type 2 puts the score on the top bar and world-level on the bottom bar. Type 1 shows
		// both on the top bar and a time bar at the bottom.
		if(CCGame.gameType == 2)
		{
			drawTopBar();
			drawBottomBar();
		}else {
			drawTopBarAlt();
			drawTimeBar();
		}
	}

	// Slides both bars towards their shown (or hidden) positions
	private void animateBars()
	{
		phase = 5;
		if(phase == 5)
		{
			// getOffset gives the step from the current y toward the target, 35 for the top bar
			// and 692 for the bottom bar. The += on the int top bar narrows the double step
			// implicitly, and the bottom bar does the same with an explicit cast.
			topBarY += CCPUB.getOffset(topBarY, 35D, 5D);
			bottomBarY = (int)((double)bottomBarY + CCPUB.getOffset(bottomBarY, 692D, 5D));
		} else
		{
			topBarY += CCPUB.getOffset(topBarY, -65D, 5D);
			bottomBarY = (int)((double)bottomBarY + CCPUB.getOffset(bottomBarY, 792D, 5D));
		}
	}

	private void drawTopBar()
	{
		Gbd.canvas.writeSprite(0x9f, 0xf0, topBarY, 4);
		// The transfer runs before ShowNum, so the score drawn this frame already includes this
		// frame's share.
		transferCountdown();
		Gbd.canvas.writeSprite(209, 70, topBarY - 13, 4);
		CCPUB.ShowNum(CCMaze.score,  70, topBarY + 13, 13, 1, 5, CCNumActTBL.numberSprites, 4);
		// index stays 0, so only the bar's y moves the score popup.
		maze.execScore.setPos(index, topBarY);
		maze.execScore.Run();
		if(CCMaze.currentMode != null)
			CCMaze.currentMode.draw(368, topBarY, 4);
	}

	// Moves part of the pending score into the displayed score each frame
	private static void transferCountdown()
	{
		// The same amount is added and subtracted, so score plus pendingScore is unchanged and
		// only the split between them moves.
		int countSpeed = CCPUB.getCountSpeed(0, CCMaze.pendingScore);
		CCMaze.score += countSpeed;
		CCMaze.pendingScore -= countSpeed;
	}

	/**
	 * Flushes all pending score at once: score 100 with 40 pending becomes 140 with 0 pending.
	 */
	public static void CountScoreB() {
		CCMaze.score += CCMaze.pendingScore;
		CCMaze.pendingScore = 0;
	}

	private void drawBottomBar()
	{
		int y = bottomBarY + 15;
		Gbd.canvas.writeSprite(210, 50, y, 4);
		// World and stage are stored from 0 and shown from 1, with sprite 11 of the number table
		// drawn between them.
		CCPUB.ShowNum(CCGame.worldIndex + 1,  90, y, 13, 1, 5, CCNumActTBL.numberSprites, 4);
		Gbd.canvas.writeSprite(CCNumActTBL.numberSprites[11], 103, y, 4);
		CCPUB.ShowNum(CCGame.stageIndex + 1,  123, y, 13, 2, 5, CCNumActTBL.numberSprites, 4);
		// limitType 1 shows the move counter and 2 the time counter. Any other value shows
		// neither.
		if(CCMaze.limitType == 1)
		{
			CCCondition_Move.setPos(index, bottomBarY);
			CCCondition_Move.Run();
		}
		if(CCMaze.limitType == 2)
		{
			CCCondition_Time.setPos(index, bottomBarY);
			CCCondition_Time.Run();
		}
		drawButton(0x1bd, bottomBarY + 5);
		drawItemSlots();
		onDrawEnd();
	}

	private void drawButton(int x, int y)
	{
		boolean flag = CCMaze.IsRun();
		// The button is enabled only while the maze runs and help is not showing.
		CCBTN.BTNFun(101, 721, 722, x, y, 4, !CCExec_Help.isHelp() && flag);
	}

	private void onDrawEnd()
	{
	}

	private void drawItemSlots()
	{
		maze.execEquip.setPos(index, bottomBarY);
		maze.execEquip.Run();
	}

	private void drawTopBarAlt()
	{
		int y = topBarY;
		Gbd.canvas.writeSprite(0x9f, 0xf0, y, 4);
		Gbd.canvas.writeSprite(210, 85, y - 13, 4);
		CCPUB.ShowNum(CCGame.worldIndex + 1, 67, y + 13, 13, 1, 5, CCNumActTBL.numberSprites, 4);
		Gbd.canvas.writeSprite(CCNumActTBL.numberSprites[11], 80, y + 13, 4);
		CCPUB.ShowNum(CCGame.stageIndex + 1,  100, y + 13, 13, 2, 5, CCNumActTBL.numberSprites, 4);
		transferCountdown();
		Gbd.canvas.writeSprite(209, 220, y - 13, 4);
		CCPUB.ShowNum(CCMaze.score,  220, y + 13, 13, 1, 5, CCNumActTBL.numberSprites, 4);
		if(CCMaze.currentMode != null)
			CCMaze.currentMode.draw(368, topBarY, 4);
	}

	private void drawTimeBar()
	{
		CCTimeBar.setPos(index, bottomBarY);
		CCTimeBar.Run();
		// This button sits at bottomBarY itself, without the +5 used in the type 2 layout.
		drawButton(0x1bd, bottomBarY);
		drawItemSlots();
		onDrawEnd();
	}

	CCMaze maze;
	private int index;
	private int topBarY;
	private int bottomBarY;
	private int phase;

}
