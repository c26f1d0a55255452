/*
 * Plays the board-wide shrink-and-spin of a reshuffle. State 1 is idle. State 2 waits out delay,
 * then spins the jewels while shrinking them to zero and sets game state 2. Calling Init in state
 * 2 moves to state 3, which spins them back to full size, and state 4 finishes the turn and
 * returns to idle. While not idle, Run blocks touch input and raises reshuffling.
 */
package com.game.JewelsStar3.Game;

import com.game.JewelsStar3.Function.CCPUB;
import com.game.JewelsStar3.Function.CCTouch;

public class CCExec_NoMove
{
	public CCExec_NoMove(CCMaze ccmaze)
	{
		maze = ccmaze;
	}

	public void Init()
	{
		reshuffling = false;
		// Init during the shrink starts the regrow. From any other state it resets to idle at full
		// size with no rotation.
		if(state == 2)
		{
			state = 3;
		} else
		{
			state = 1;
			scale = 1.0F;
			rotation = 0.0F;
		}
	}

	public void Run()
	{
		updateState();
		applyScale();
		reshuffling = false;
		if(state != 1)
		{
			CCMaze.touchEnabled = false;
			CCTouch.touchDown = false;
			CCTouch.touchMove = false;
			reshuffling = true;
		}
		if(state == 4 && rotation % 360F == 0.0F)
			state = 1;
	}

	public void updateState()
	{
		switch(state)
		{
		case 1:
			// delay is refilled while idle, so each shrink starts with a pause of 96.
			delay = 96;
			break;

		case 2:
			if(delay > 0)
			{
				delay -= CCPUB.getDeltaTime_H(1);
				break;
			}
			rotation += CCPUB.getDeltaTime_H(16F);
			scale -= CCPUB.getDeltaTime_H(0.02F);
			if(scale < 0.0F)
			{
				scale = 0.0F;
				CCPUB.setGameState(2);
			}
			break;

		case 3:
			rotation += CCPUB.getDeltaTime_H(16F);
			scale += CCPUB.getDeltaTime_H(0.02F);
			if(scale >= 1.0F)
			{
				scale = 1.0F;
				state = 4;
			}
			break;

		case 4:
			scale = 1.0F;
			// Keep spinning until the rotation reaches a full turn
			rotation = (float)(CCPUB.getOffset(rotation % 360F, 360D, CCPUB.getDeltaTime_H(16F)) + (double)rotation);
			break;
		}
	}

	public void applyScale()
	{
		// While idle or still waiting, the jewels' actors are left untouched.
		if(state == 1 || delay > 0)
			return;
		row = CCMaze.originRow;
		for(; row < CCMaze.endRow; row++)
		{
			col = CCMaze.originCol;
			for(; col < CCMaze.endCol; col++)
				if(CCMaze.jewels[row][col] != null)
				{
					CCMaze.jewels[row][col].actor.mScaleX = scale;
					CCMaze.jewels[row][col].actor.mScaleY = scale;
					CCMaze.jewels[row][col].actor.mRotation = rotation;
				}

		}

	}

	CCMaze maze;
	public static float scale;
	public static float rotation;
	public static boolean reshuffling;
	public static int state;
	public static int delay;
	private int col;
	private int row;
}
