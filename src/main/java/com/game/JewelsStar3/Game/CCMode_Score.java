/*
 * Holds no state of its own: isFinished and draw read CCMaze's shared score fields, and init and
 * Run have nothing to do.
 */
package com.game.JewelsStar3.Game;

import com.game.JewelsStar3.Data.CCNumActTBL;
import com.game.JewelsStar3.Function.CCPUB;
import com.rabbit.gbd.Gbd;

/**
 * Mode 1, reach a score: done once the score, counted or still pending, reaches the top star
 * threshold.
 */
public class CCMode_Score implements CCMode_OBJ
{
	// The score goal's description in the task window (CCExec_Window.valueSprites[0]).
	private static final int GOAL_SPRITE = 439;

	private final CCMaze maze;

	public CCMode_Score(CCMaze maze)
	{
		this.maze = maze;
	}

	@Override
	public void init()
	{

	}

	@Override
	public boolean isFinished()
	{
		// Counting pendingScore meets the goal as soon as points are earned, before the shown
		// score catches up. For example, a score of 4000 plus 2000 pending meets a third-star
		// threshold of 6000.
		return CCMaze.score + CCMaze.pendingScore >= CCMaze.scoreGoals[2];
	}

	@Override
	public void Run()
	{

	}

	// The goal score, laid out like the score readout: label above, number below.
	@Override
	public void draw( int x, int y, int prio )
	{
		Gbd.canvas.writeSprite(GOAL_SPRITE, x, y - 13, prio);
		// The label sits 13 px above y and the number 13 px below, around the bar position the
		// caller passes.
		CCPUB.ShowNum(CCMaze.targetScore, x, y + 13, 13, 1, 5, CCNumActTBL.numberSprites, prio);
	}

	// The task and fail windows draw the score goal themselves (CCExec_Window.TaskInfo case 1).
	@Override
	public void drawTaskGoal( int x, int y, int prio )
	{

	}

	@Override
	public void drawFailGoal( int x, int y, int prio )
	{

	}
}
