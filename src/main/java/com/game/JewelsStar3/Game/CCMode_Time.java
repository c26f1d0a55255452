/*
 * Time-mode goal object whose finish test looks only at CCCondition_Time's remaining time, while
 * its two draw methods lay out the goal panels of the task and fail windows around a caller-given
 * anchor (x, y). init, Run and draw are empty, so per-frame state lives in CCCondition_Time,
 * CCMaze and CCExec_Window.
 */
package com.game.JewelsStar3.Game;

import com.game.JewelsStar3.Data.CCNumActTBL;
import com.game.JewelsStar3.Function.CCPUB;
import com.rabbit.gbd.Gbd;

public class CCMode_Time implements CCMode_OBJ
{



	public CCMode_Time()
	{

	}
	@Override
	public void init()
	{

	}

	@Override
	public boolean isFinished()
	{
		// Only an exact 0 finishes the mode.
		if (CCCondition_Time.getTime() == 0){
			return true;
		}
		else
			return false;
	}

	@Override
	public void Run()
	{


	}
	@Override
	public void draw( int x, int y, int prio )
	{

	}


	@Override
	public void drawTaskGoal( int x, int y, int prio )
	{

		   Gbd.canvas.writeSprite(CCExec_Window.taskLabelSprites[0], x-135, y-90+0, prio);
		   Gbd.canvas.writeSprite(CCExec_Window.taskLabelSprites[1], x-135, y-90+50, prio);

		   // Right-hand column of sprites, one per label row, at the same heights as the labels.
		   Gbd.canvas.writeSprite(456, x+20, y-90+0, prio);
		   Gbd.canvas.writeSprite(457, x+20, y-90+50, prio);

		    Gbd.canvas.writeSprite(459, x, y+145, prio);

		   CCPUB.ShowNum(CCMaze.clearCount, x-30, y-90+0, 13, 2, 5, CCNumActTBL.smallNumActs, prio);
		   // getTime is cast to int before dividing, and integer division truncates, so a
		   // remaining value of 14999 shows as 14.
		   CCPUB.ShowNum((int)CCCondition_Time.getTime()/1000, x+45, y+145, 15, 2, 5, CCNumActTBL.largeNumActs, prio);
	}

	@Override
	public void drawFailGoal( int x, int y, int prio )
	{

		   // The fail window's goal has three label rows 40 px apart; the task window's has two rows
		   // 50 px apart.
		   Gbd.canvas.writeSprite(CCExec_Window.taskLabelSprites[0], x-130, y-90+0, prio);
		   Gbd.canvas.writeSprite(CCExec_Window.taskLabelSprites[1], x-130, y-90+40, prio);
		   Gbd.canvas.writeSprite(CCExec_Window.taskLabelSprites[2], x-130, y-90+80, prio);

		   Gbd.canvas.writeSprite(456, x+20, y-90+0, prio);
		   Gbd.canvas.writeSprite(457, x+20, y-90+40, prio);
		   Gbd.canvas.writeSprite(458, x+20, y-90+80, prio);

		   // Three copies of sprite 434, spaced 100 px apart and centred on x.
		   Gbd.canvas.writeSprite(434, x-100, y+55, prio);
		   Gbd.canvas.writeSprite(434, x+0, y+55, prio);
			    Gbd.canvas.writeSprite(434, x+100, y+55, prio);
	}



}
