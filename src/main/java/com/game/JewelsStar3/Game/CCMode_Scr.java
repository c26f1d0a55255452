/*
 * Counts multi-layer cells for the clear-the-tiles goal. init takes the starting count, Run
 * recounts the whole board every frame, and isFinished and draw only read remainCells. Because Run
 * rescans instead of subtracting, any change to layer values shows up after the next Run.
 */
package com.game.JewelsStar3.Game;

import com.game.JewelsStar3.Data.CCNumActTBL;
import com.game.JewelsStar3.Function.CCPUB;
import com.rabbit.gbd.Gbd;

/**
 * Mode 2, clear the tiles: every cell with more than one layer must be worn down to one layer
 * (CCExec_Scr.SubScrMap takes one layer off a matched cell and never goes below 1).
 */
public class CCMode_Scr implements CCMode_OBJ
{
	// Cells with more than one layer at the start of the level, and how many still have.
	public static int totalCells, remainCells;

	// The two-layer tile picture (CCExec_Scr.scrPic of layer 2), drawn small on the top bar.
	private static final int TILE_SPRITE = 152;

	private final CCMaze maze;

	public CCMode_Scr(CCMaze maze)
	{
		this.maze = maze;
	}

	@Override
	public void init()
	{
		totalCells = countCells();
		// A level with no multi-layer cells starts with remainCells 0 and is finished at once.
		remainCells = totalCells;
	}

	@Override
	public boolean isFinished()
	{
		return remainCells == 0;
	}

	@Override
	public void Run()
	{
		// A full rows-by-columns pass each frame keeps the count right however layers change.
		remainCells = countCells();
	}

	@Override
	public void draw( int x, int y, int prio )
	{
		Gbd.canvas.writeSprite(TILE_SPRITE, x - 20, y, prio, 1.0f, 1.0f, 1.0f, 1.0f, 0.6f, 0.6f, 0.0f, false, false);
		CCPUB.ShowNum(remainCells, x + 10, y, 13, 1, 1, CCNumActTBL.numberSprites, prio);
	}

	// The task and fail windows draw the tile goal themselves (CCExec_Window.TaskInfo case 2).
	@Override
	public void drawTaskGoal( int x, int y, int prio )
	{

	}

	@Override
	public void drawFailGoal( int x, int y, int prio )
	{

	}

	// Cells whose layer count (bits 0-15) is above 1.
	private static int countCells()
	{
		int count = 0;
		for (int row = CCMaze.originRow; row < CCMaze.endRow; row++) {
			for (int col = CCMaze.originCol; col < CCMaze.endCol; col++) {
				// Bits above 15 are masked off so they never affect the count; a layer value of 0
				// or 1 counts as done.
				if ((CCExec_Scr.scrMp[row][col] & 0xFFFF) > 1)
					count++;
			}
		}
		return count;
	}
}
