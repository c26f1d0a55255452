/*
 * Carries out the effects of special jewels on the board. blastArea clears the 3 by 3 square
 * around a cell, and clearColumn and clearRow clear a whole line. Scores come from CCExec_Score,
 * using the current combo count as the multiplier except in fireMagic. isClearable decides which
 * cells each of these may clear.
 */
package com.game.JewelsStar3.Game;

import com.game.JewelsStar3.CCGameRenderer;
import com.game.JewelsStar3.Data.CCGame;

public class CCExec_Prop
{
	CCMaze maze;

	public CCExec_Prop(CCMaze object) {
		this.maze=object;
	}

	public void blastArea(int row, int col)
	{
		CCGameRenderer.renderer.addEffect(5, 0, 0, 0, CCMaze.getCell_CX(col), CCMaze.getCell_CY(row));
		CCMaze.jewels[row][col].effect = 0;
		// Sets bit 0x200, which hitGhostNeighbors checks before hitting nearby ghosts.
		CCMaze.jewels[row][col].phase |= 0x200;
		int n = CCExec_Combo.getComboCount();
		CCExec_Score.setJewelsScore(row, col, 50, n);

		// The centre cell is passed again with its eight neighbours, so it goes through the same
		// clear check.
		clearCellIfMatch(row - 1, col - 1, n);
		clearCellIfMatch(row - 1, col + 0, n);
		clearCellIfMatch(row - 1, col + 1, n);
		clearCellIfMatch(row + 0, col - 1, n);
		clearCellIfMatch(row + 0, col + 0, n);
		clearCellIfMatch(row + 0, col + 1, n);
		clearCellIfMatch(row + 1, col - 1, n);
		clearCellIfMatch(row + 1, col + 0, n);
		clearCellIfMatch(row + 1, col + 1, n);
	}

	public void explodeBomb(int row, int col) {
		CCExec_Scr.ExecBomb_O(row, col);
		CCGameRenderer.renderer.addEffect(15, 0, 0, 0, CCMaze.getCell_CX(col), CCMaze.getCell_CY(row));
	}
  
	private void clearCellIfMatch(int row, int col, int n)
	{
		// Clearable cells are cleared at once, with delay 0 and a score of 50.
		if (isClearable(row, col)) {
			CCMaze.jewels[row][col].delay = 0;
		    CCExec_Score.setJewelsScore(row, col, 50, n);
			CCMaze.SetJewelsClr1(row, col, 0);
		} else if ((row >= 0) && (row < CCMaze.endRow) && (col >= 0) && (col < CCMaze.endCol)) {
			CCExec_Scr.ClrAttr_Stone(row, col);
			CCExec_Scr.ClrAttr_Mucus(row, col);
		}
	}

	public void clearColumn(int row, int col)
	{
		CCMaze.jewels[row][col].effect = 0;
		int n = CCExec_Combo.getComboCount();
		CCExec_Score.setJewelsScore(row, col, 50, n);

		for (int r=0; r<CCMaze.endRow; r++)
			if (!CCExec_Scr.ClrScrAttr(r,col))
				if (isClearable(r, col)) {
					// Each cleared cell scores 50 in game type 2, otherwise 5.
					if (CCGame.gameType == 2)
						CCExec_Score.setJewelsScore(r, col, 50, n);
					else
						CCExec_Score.setJewelsScore(r, col, 5, n);
					CCMaze.SetJewelsClr1(r,col,0);
				}
		// The effect spans from the first to the last filled row of the column.
		CCGameRenderer.renderer.addEffect(23, this.maze.execScr.firstFilledRow(col), this.maze.execScr.lastFilledRow(col), 0, CCMaze.getCell_CX(col), CCMaze.getCell_CY(row));
	}

	public void clearRow(int row, int col)
	{
		CCMaze.jewels[row][col].effect = 0;
		int scoreMultiplier = CCExec_Combo.getComboCount();
		int baseScore = 50;
		int itemValue = 5;

		CCExec_Score.setJewelsScore(row, col, 50, scoreMultiplier);
		for (int c=0; c < CCMaze.endCol; c++) {
			// Same rule as clearColumn: a cell whose screen attribute is cleared is skipped.
			if (CCExec_Scr.ClrScrAttr(row,c)) continue;
			if (isClearable(row, c)) {
				int tmp;
				if (CCGame.gameType == 2) tmp = baseScore; else tmp = itemValue;
				CCExec_Score.setJewelsScore(row, c, tmp, scoreMultiplier);
				CCMaze.SetJewelsClr1(row, c, 0);
			}
		}
		CCGameRenderer.renderer.addEffect(22, this.maze.execScr.firstFilledCol(row), this.maze.execScr.lastFilledCol(row), 0, CCMaze.getCell_CX(col), CCMaze.getCell_CY(row));
	}

	public void fireMagic(int row, int col)
	{
		CCMaze.jewels[row][col].effect = 0;
		// The score multiplier here is the jewel's own level, not the combo count.
		CCExec_Score.setJewelsScore(row, col, 50, CCMaze.jewels[row][col].level);
		int type = this.maze.execMagic.pickRandomType();
		this.maze.execMagic.activate(CCMaze.jewels[row][col], type, 0, 0);
	}

	public boolean isClearable(int row, int col)
	{
		boolean flg = false;
		// A cell is clearable only if getCellType does not return -1 and its control value is 3 or
		// 5.
		if (-1 != CCMaze.getCellType(row, col, false, false)) {
			int ctl = CCMaze.getCellCtrl(row, col);
			if (ctl == 3) flg = true; else if (ctl == 5) flg = true;
		}
		return flg;
	}
}
