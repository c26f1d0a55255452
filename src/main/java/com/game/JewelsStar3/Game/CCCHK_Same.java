/*
 * Finds the horizontal and vertical runs of three or more equal jewels, marks their cells as
 * matched in phase, scores them, adds one combo per run and flags one cell of long or crossing
 * runs to become a special. scanAll moves a shared row and col cursor over the board; scanCell
 * recurses along a run through advance, so on unwinding runLength holds the full length and each
 * level handles its own start cell. Row runs set phase bit 2 and column runs bit 4, which lets the
 * column pass see cells a row has already matched.
 */
package com.game.JewelsStar3.Game;

import com.game.JewelsStar3.Data.CCGame;

public class CCCHK_Same {

	private int row;
	private int col;

	/**
	 * Type of the run being built; -1 until its first cell is read.
	 */
	private int currentType;

	/**
	 * runLength and flags are shared by every recursion level of one run. flags gets 6 when the
	 * run crosses a cell matched the other way and 0x100 when any cell has phase bit 0x100;
	 * direction is 7 for rows and 8 for columns.
	 */
	private int runLength;
	private int direction;
	private int comboCount;
	private int flags;

	CCMaze maze;

	public CCCHK_Same(CCMaze maze) {
		this.maze = maze;
	}

	public void update() {
		scanAll();
	}

	// Pass 7 scans along rows, pass 8 along columns
	private void scanAll() {
		direction = 7;
		row = CCMaze.originRow;
		while (row < CCMaze.endRow) {
			col = CCMaze.originCol;
			while (col < CCMaze.endCol) {
				flags = 0;
				runLength = 0;
				currentType = -1;
				scanCell();
				// The recursion leaves col on the run's last cell, so this step starts the next
				// run right after it. Types A A A B from col 0 leave the cursor at 2, and the next
				// scan starts at B on col 3.
				col++;
			}
			row++;
		}
		direction = 8;
		col = CCMaze.originCol;
		while (col < CCMaze.endCol) {
			row = CCMaze.originRow;
			while (row < CCMaze.endRow) {
				flags = 0;
				runLength = 0;
				currentType = -1;
				scanCell();
				row++;
			}
			col++;
		}
	}

	private void scanCell() {
		int startRow = row;
		int startCol = col;
		// This cell's position in the run, 0 for the first, read before the count grows.
		int startRun = runLength;
		int type = getJewelType(row, col);
		if (!CCJewels.IsNoMatch(type)) {
			if (currentType == -1)
				currentType = type;
			if (type != -1) {
				if (currentType != type) {
					// Stepping back makes the caller's increment land on this cell, so it starts
					// the next run.
					retreat();
				} else if (CCMaze.getCellCtrl(row, col) == 3) {
					runLength++;
					collectFlags(row, col);
					if (advance())
						scanCell();
					// Checked after the recursion, so runLength is the full length and every cell
					// of a long enough run marks itself.
					if (runLength >= 3) {
						markMatched(startRow, startCol);
						// A run crossing cells already matched the other way earns no score and no
						// combo, so a cross is not paid twice.
						if ((flags & 6) != 6) {
							// Only the last cell of a run sees runLength == startRun + 1, so each
							// run adds one combo.
							if (runLength == startRun + 1)
								maze.execCombo.addCombo();
							comboCount = CCExec_Combo.getComboCount();
							switch (runLength) {
							case 3:
								CCExec_Score.setJewelsScore(startRow, startCol, 10, comboCount);
								break;
							case 4:
								CCExec_Score.setJewelsScore(startRow, startCol, 20, comboCount);
								break;
							default:
								CCExec_Score.setJewelsScore(startRow, startCol, 40, comboCount);
								break;
							}
						}
						int effect = CCMaze.jewels[startRow][startCol].effect;
						if (effect == 1 || effect == 3 || effect == 4 || effect == 5)
							return;
						// For 5 or more the cell with phase bit 0x100 gets flag 128, or the first
						// cell if no cell in the run has that bit; runs of 4 pick the same way
						// with flag 16 for columns and 32 for rows; a crossing run of 3 flags the
						// shared cell with 64.
						if (runLength >= 5) {
							if ((flags & 0x100) == 256) {
								if ((CCMaze.jewels[startRow][startCol].phase & 0x100) == 256)
									markCell(startRow, startCol, 128);
							} else if (startRun == 0) {
								markCell(startRow, startCol, 128);
							}
						} else if (runLength == 4) {
							if ((flags & 0x100) == 256) {
								if ((CCMaze.jewels[startRow][startCol].phase & 0x100) == 256) {
									if (direction == 8)
										markCell(startRow, startCol, 16);
									else
										markCell(startRow, startCol, 32);
								}
							} else if (startRun == 0) {
								if (direction == 8)
									markCell(startRow, startCol, 16);
								else
									markCell(startRow, startCol, 32);
							}
						} else if ((flags & 6) == 6 && (CCMaze.jewels[startRow][startCol].phase & 6) == 6) {
							markCell(startRow, startCol, 64);
						}
					}
				}
			}
		}
	}

	private void markCell(int row, int col, int flag) {
		CCMaze.jewels[row][col].phase |= flag;
		// Outside gameType 2, each new flag also calls setMakeRanThunder, with 2 for flag 128 and
		// 1 for the others.
		if (CCGame.gameType != 2) {
			if (flag == 128)
				CCExec_RanBlitz.setMakeRanThunder(2);
			if (flag == 64)
				CCExec_RanBlitz.setMakeRanThunder(1);
			if (flag == 16)
				CCExec_RanBlitz.setMakeRanThunder(1);
			if (flag == 32)
				CCExec_RanBlitz.setMakeRanThunder(1);
		}
	}

	public int getJewelType(int row, int col) {
		// getCellType only tests that a cell is present; matching compares jewelType, and only
		// jewels in mode 3 count.
		return CCMaze.getCellType(row, col, true, false) != -1 && CCMaze.jewels[row][col].mode == 3 ? CCMaze.jewels[row][col].jewelType : -1;
	}

	private void collectFlags(int row, int col) {
		if (direction == 7 && (CCMaze.jewels[row][col].phase & 4) == 4)
			flags |= 6;
		if (direction == 8 && (CCMaze.jewels[row][col].phase & 2) == 2)
			flags |= 6;
		if ((CCMaze.jewels[row][col].phase & 0x100) == 256)
			flags |= 0x100;
	}

	private void markMatched(int row, int col) {
		if (direction == 7)
			CCMaze.jewels[row][col].phase |= 2;
		if (direction == 8)
			CCMaze.jewels[row][col].phase |= 4;
	}

	private boolean advance() {
		boolean moved = true;
		if (direction == 7 && col < CCMaze.endCol - 1)
			col++;
		else if (direction == 8 && row < CCMaze.endRow - 1)
			row++;
		else
			moved = false;
		return moved;
	}

	private boolean retreat() {
		boolean moved = true;
		if (direction == 7 && col >= 1)
			col--;
		else if (direction == 8 && row >= 1)
			row--;
		else
			moved = false;
		return moved;
	}

	/**
	 * Two jewels that can never be part of a line may trade places without forming one.
	 */
	public boolean canSwap(int typeA, int typeB) {
		return CCJewels.IsNoMatch(typeA) && CCJewels.IsNoMatch(typeB);
	}
}
