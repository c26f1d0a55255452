package com.game.JewelsStar3.Game;

import com.game.JewelsStar3.Function.CCPUB;

public class CCExec_Init
{
	public CCExec_Init(CCMaze ccmaze)
	{
		maze = ccmaze;
		// 10 by 8 matches the 10 rows and 8 columns that findMove scans.
		jewelGrid = new CCJewels[10][8];
	}

	public void clearGrid(boolean flag)
	{
		// A true flag keeps the existing cells and skips their initialisation.
		if(!flag)
		{
			row = 0;
			for(; row < CCMaze.endRow; row++)
			{
				col = 0;
				for(; col < CCMaze.endCol; col++)
					maze.clearJewel(row, col);

			}

		}
	}

	public void fillJewels(boolean flag)
	{
		// Priority order: reshuffle the current board, then the test pattern, then the help table,
		// then random colours.
		if(flag)
			fillBoard();
		else if(CCTest.enabled)
			fillFromTest();
		else if(CCExec_Help.isHelp())
			fillFromHelp();
		else
			fillRandom();
	}

	private void fillFromTest()
	{
		// Only cells that are IsScrValid and not IsUnInit get a jewel. The table is indexed by
		// absolute row and column.
		row = CCMaze.originRow;
		for(; row < CCMaze.endRow; row++)
		{
			col = CCMaze.originCol;
			for(; col < CCMaze.endCol; col++)
				if(CCExec_Scr.IsScrValid(row, col) && !CCExec_Scr.IsUnInit(row, col))
				{
					int i = CCTest.patternTable[row][col];
					maze.placeJewel(row, col, CCMaze.getCell_CX(col), CCMaze.getCell_CY(row), i, 3);
				}

		}

	}

	private void fillFromHelp()
	{
		// With no helpTable the board stays empty. altTable is optional.
		if(CCExec_Help.helpTable != null)
		{
			row = CCMaze.originRow;
			for(; row < CCMaze.endRow; row++)
			{
				col = CCMaze.originCol;
				for(; col < CCMaze.endCol; col++)
					if(CCExec_Scr.IsScrValid(row, col) && !CCExec_Scr.IsUnInit(row, col))
					{
						int i = CCExec_Help.helpTable[row][col];
						maze.placeJewel(row, col, CCMaze.getCell_CX(col), CCMaze.getCell_CY(row), i, 3);
						if(CCExec_Help.altTable != null)
						{
							int j = CCExec_Help.altTable[row][col];
							if(j != 0)
							{
								CCMaze.jewels[row][col].effect = j;
								// Effect 5 also turns the jewel into type 8. Effect 2 starts a
								// bomb countdown through setBomb_O.
								if(j == 5)
									CCMaze.jewels[row][col].setJewelType(8);
								if(j == 2)
									CCExec_OBomb.setBomb_O(row, col);
							}
						}
					}

			}

		}
	}

	private void fillRandom()
	{
		row = CCMaze.originRow;
		for(; row < CCMaze.endRow; row++)
		{
			col = CCMaze.originCol;
			for(; col < CCMaze.endCol; col++)
				if(CCExec_Scr.IsScrValid(row, col) && !CCExec_Scr.IsUnInit(row, col))
				{
					int i;
					// Pick the next colour until it doesn't complete a line of three to the left or above
					for(i = CCPUB.Random(CCMaze.jewelTypeCount); maze.jewelColors[i] == CCMaze.getCellType(row, col - 2, false, false) && maze.jewelColors[i] == CCMaze.getCellType(row, col - 1, false, false) || maze.jewelColors[i] == CCMaze.getCellType(row - 2, col, false, false) && maze.jewelColors[i] == CCMaze.getCellType(row - 1, col, false, false); i = (i + 1) % CCMaze.jewelTypeCount);
					if(row < CCMaze.endRow)
						maze.placeJewel(row, col, CCMaze.getCell_CX(col), CCMaze.getCell_CY(row), maze.jewelColors[i], 3);
					else
					{
						maze.placeJewel(row, col, CCMaze.getCell_CX(col), CCMaze.getCell_CY(row), maze.jewelColors[i], 3);
					}
				}

		}

	}

	public void fillBoard()
	{
		fillNoMatch();
	}

	// Swaps each movable jewel with other movable cells until neither cell forms a match
	private void fillNoMatch()
	{
		row = CCMaze.originRow;
		while(row < CCMaze.endRow) 
		{
			col = CCMaze.originCol;
			while(col < CCMaze.endCol) 
			{
				if(isMovable(row, col))
				{
					boolean flag = false;
					int tries = 0;
					// If either cell still forms a match, the swap is undone and the next
					// candidate is tried. Each try starts one cell on, so after 10x8 tries every
					// candidate has been tried and the cell keeps its jewel.
					while (tries++ < 10 * 8 && findMove(row, col, flag)) 
					{
						flag = true;
	
						maze.swapJewels(row, col, candRow, candCol);
						boolean flag1 = maze.execSwap.hasMatchAt(row, col);
						boolean flag2 = maze.execSwap.hasMatchAt(candRow, candCol);
						if(!flag1 && !flag2)
							break;
						maze.swapJewels(row, col, candRow, candCol);
					}
	
				}
				col++;
			}
			row++;
		}

	}

	/**
	 * Scans a 10x8 block offset by originRow and originCol, wrapping around from the start point.
	 * For example, startRow 9 with k 2 gives originRow + 1. Returns false only when no movable cell
	 * other than (i, j) exists.
	 */
	private boolean findMove(int i, int j, boolean flag)
	{
		boolean flag1 = false;
		if(!flag)
		{
			startRow = CCPUB.Random(10);
			startCol = CCPUB.Random(8);
		} else
		if(++startCol >= 8)
		{
			startCol = startCol % 8;
			if(++startRow >= 10)
				startRow = startRow % 10;
		}
		for(int k = 0; k < 10; k++)
		{
			for(int l = 0; l < 8; l++)
			{
				candRow = (startRow + k) % 10 + CCMaze.originRow;
				candCol = (startCol + l) % 8 + CCMaze.originCol;
				if(candRow == i && candCol == j || !isMovable(candRow, candCol))
					continue;
				return true;
			}

		}

		return flag1;
	}

	private boolean isMovable(int i, int j)
	{
		// Empty cells and IsNoMove types are never swapped.
		return CCMaze.jewels[i][j] != null && !CCJewels.IsNoMove(CCMaze.jewels[i][j].jewelType);
	}

	CCMaze maze;
	public static CCJewels jewelGrid[][];
	private int col;
	private int row;
	private int candRow;
	private int candCol;
	private int startRow;
	private int startCol;
}
