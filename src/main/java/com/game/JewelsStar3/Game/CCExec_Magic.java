/*
 * Runs the magic jewel, jewel type 8. Run scans the board each frame for magic jewels in mode 5
 * and passes each to applyMagic, which clears one cell of the jewel's target colour per timer
 * tick. activate arms a jewel with a colour, mode and counter. usedMask keeps one bit per colour
 * claimed by a magic jewel, so pickRandomType does not give two jewels the same colour, and
 * clearUsed and finishMagic release the claim.
 */
package com.game.JewelsStar3.Game;

import com.game.JewelsStar3.CCGameRenderer;
import com.game.JewelsStar3.Function.CCPUB;

public class CCExec_Magic
{
	public CCExec_Magic(CCMaze ccmaze)
	{
		maze = ccmaze;
	}

	public void Init()
	{
		usedMask = 0;
	}

	public void Run()
	{
		for(int i = CCMaze.originRow; i < CCMaze.endRow; i++)
		{
			for(int j = CCMaze.originCol; j < CCMaze.endCol; j++)
				if(CCMaze.jewels[i][j] != null && CCMaze.jewels[i][j].magic != null && CCMaze.jewels[i][j].jewelType == 8 && CCMaze.jewels[i][j].mode == 5)
					applyMagic(CCMaze.jewels[i][j]);

		}

	}

	public void applyMagic(CCJewels jewels)
	{
		// These three maze timers are reset to 50 on every frame while a magic jewel works.
		CCMaze.delayTimer = 50;
		CCMaze.effectTimer = 50;
		CCMaze.pauseTimer = 50;
		jewels.magic.timer -= CCPUB.getDeltaTime_H(1);
		if(jewels.magic.timer <= 0)
		{
			jewels.magic.timer = 10;
			// Mode 0 has no strike limit and runs until no cell of its colour is left. In other
			// modes a counter of 3 allows strikes at 3, 2 and 1, and finishes when the counter
			// reaches 0.
			if(jewels.magic.mode != 0)
			{
				if(jewels.magic.counter == 0)
				{
					finishMagic(jewels);
					return;
				}
				jewels.magic.counter--;
			}
			// The scan starts at a random cell and wraps, so each of the 10x8 cells is checked
			// once.
			int i = CCPUB.Random(10);
			int j = CCPUB.Random(8);
			if(jewels.magic.type != -1)
			{
				for(int k = 0; k < 10; k++)
				{
					for(int l = 0; l < 8; l++)
					{
						int i1 = (k + i) % 10 + CCMaze.originRow;
						int j1 = (l + j) % 8 + CCMaze.originCol;
						// A cell is skipped unless it has the target colour and ctrl 3. Outside
						// mode 0, cells that already carry an effect are also skipped.
						if(CCMaze.getCellType(i1, j1, true, false) != jewels.magic.type || CCMaze.getCellCtrl(i1, j1) != 3 || jewels.magic.mode != 0 && CCMaze.jewels[i1][j1].effect != 0)
							continue;
						if(jewels.magic.mode == 0)
						{
							// Mode 0 clears the cell at once for 50 points at the current combo.
							// Other modes send an effect from the magic jewel's position to the
							// cell.
							CCMaze.jewels[i1][j1].phase |= 0x200;
							CCExec_Score.setJewelsScore(i1, j1, 50, CCExec_Combo.getComboCount());
							CCMaze.SetJewelsClr1(i1, j1, 0);
							CCGameRenderer.renderer.addEffect(24, i1, j1);
						} else
						{
							CCMaze.SetJewelsClr1(i1, j1, 100);
							if(jewels.magic.mode == 3 || jewels.magic.mode == 4)
								CCGameRenderer.renderer.addEffect(7, i1, j1, effectChoices[CCPUB.Random(2)], (int)jewels.getX(), (int)jewels.getY());
							else
								CCGameRenderer.renderer.addEffect(7, i1, j1, jewels.magic.mode, (int)jewels.getX(), (int)jewels.getY());
						}
						// Only one cell is struck per tick.
						return;
					}

				}

				// When no cell matches, the jewel looks for a new colour. If none is found, every
				// claim is dropped and the magic ends.
				if(!tryPlaceMagic(jewels))
				{
					Init();
					finishMagic(jewels);
				}
			}
		}
	}

	private boolean tryPlaceMagic(CCJewels jewels)
	{
		boolean flag = false;
		if(jewels.magic.active)
		{
			// The current colour is released first, so it can be picked again.
			clearUsed(jewels.magic.type);
			int i = pickRandomType();
			if(i != -1)
			{
				activate(jewels, i, 0, 0);
				flag = true;
			}
		}
		return flag;
	}

	public int pickRandomType()
	{
		int i = CCPUB.Random(10);
		int j = CCPUB.Random(8);
		for(int k = 0; k < 10; k++)
		{
			for(int l = 0; l < 8; l++)
			{
				int i1 = (k + i) % 10 + CCMaze.originRow;
				int j1 = (l + j) % 8 + CCMaze.originCol;
				int k1 = CCMaze.getCellType(i1, j1, true, false);
				// Skips empty cells, articles, cells whose ctrl is not 3, and claimed colours. For
				// example, usedMask 0b101 blocks types 0 and 2.
				if(k1 == -1 || CCJewels.IsArticle(k1) || CCMaze.getCellCtrl(i1, j1) != 3 || (1 << k1 & usedMask) != 0)
					continue;
				return k1;
			}

		}

		return -1;
	}

	/**
	 * A swapped magic jewel strikes its neighbours' ice, stone and mucus and any ghost beside it.
	 */
	public void trigger(int row, int col)
	{
		CCExec_Scr.ClrScrAttr_4(row, col, false);
		maze.execGhost.hitGhostNeighbors(row, col, false);
	}

	public void finishMagic(CCJewels jewels)
	{
		clearUsed(jewels.magic.type);
		CCGameRenderer.renderer.addEffect(19, jewels.magic.type, 0, 0, (int)jewels.getX(), (int)jewels.getY());
		jewels.delay = 0;
		jewels.phase |= 0x200;
		Init();
	}

	public void activate(CCJewels jewels, int i, int j, int k)
	{
		// Does nothing when no colour was found or the jewel is not a magic jewel.
		if(i != -1 && jewels.jewelType == 8)
		{
			jewels.mode = 5;
			jewels.effect = 0;
			jewels.delay = 1000;
			jewels.magic.type = i;
			jewels.magic.mode = j;
			jewels.magic.counter = k;
			if(j == 0)
			{
				jewels.level = CCExec_Combo.getComboCount();
				jewels.scoreValue = 50;
			} else
			{
				// Non-zero modes restart propDelay, so AddPropDly hands out 0, 1, 2 and so on from
				// here.
				InitPropDly();
			}
			markUsed(i);
		}
	}

	public void clearUsed(int i)
	{
		if(i != -1)
			usedMask = ~(1 << i) & usedMask;
	}

	public void markUsed(int i)
	{
		if(i != -1)
			usedMask = 1 << i | usedMask;
	}

	public static void InitPropDly()
	{
		propDelay = 0;
	}

	public static int AddPropDly()
	{
		return propDelay++;
	}

	CCMaze maze;
	private int usedMask;
	public static int propDelay;
	public static final int effectChoices[] = {
		3, 4, 1
	};

	public static class CCMagic
	{

		public void Init()
		{
			// type -1 means no target colour. applyMagic skips its strike scan in that case.
			type = -1;
			timer = 0;
			mode = 0;
			counter = 0;
			step = 1;
			active = false;
		}

		public CCMagic()
		{
			Init();
		}

		public int type;
		public int timer;
		public int mode;
		public int counter;
		public int step;
		public boolean active;
	}
}
