/*
 * Runs the copy-the-pattern goal. init reads the needed count and the 9-bit pattern from the level
 * parameters. runClone scans the board for each fresh match that covers the pattern, holds those
 * jewels and launches a star effect. AddStar, called when a star lands, raises doneCount and
 * releases the oldest held copy. isCloneFree reports, per cell, whether the jewel there is still
 * held. draw records where the readout sits so later stars aim at it. All state is static, so only
 * one set of values is live at a time.
 */
package com.game.JewelsStar3.Game;

import java.util.ArrayList;

import com.game.JewelsStar3.CCGameRenderer;
import com.game.JewelsStar3.Data.CCNumActTBL;
import com.game.JewelsStar3.Function.CCPUB;
import com.rabbit.gbd.Gbd;

/**
 * Mode 4, copy the pattern: a match whose jewels cover the 3x3 pattern's shape is one copy. The
 * copy's jewels are held on the board while its star (effect 12) flies to the readout; AddStar
 * counts the copy when the star lands and lets its jewels clear.
 */
public class CCMode_Clone implements CCMode_OBJ
{
	public static int doneCount, needCount;

	// Tile pictures (CCExec_Scr.scrPic): a pattern cell is drawn as a four-layer tile, the other
	// cells of the 3x3 as a one-layer tile.
	private static final int CELL_ON = 150;
	private static final int CELL_OFF = 153;
	// How long setBright lights the pattern, and how much larger it is drawn meanwhile.
	private static final int BRIGHT_TIME = 16;
	private static final float BRIGHT_SCALE = 1.25f;
	// The top bar's pattern: cell spacing and sprite scale (a tile is 56 px).
	private static final int BAR_CELL = 16;
	private static final float BAR_SCALE = 0.28f;

	// The pattern, 9 bits row-major, bit 0 top-left.
	private static int pattern;
	private static int brightTimer;
	// The jewels of each copy whose star is still flying, oldest first.
	private static final ArrayList<CCJewels[]> held = new ArrayList<CCJewels[]>();
	// Where the last draw put the pattern's centre: the stars' target.
	private static int readoutX = 328, readoutY = 35;

	private final CCMaze maze;

	public CCMode_Clone(CCMaze maze)
	{
		this.maze = maze;
	}

	@Override
	public void init()
	{
		doneCount = 0;
		needCount = CCExec_Scr.GetParam(1);
		// Only the low nine bits are kept. A parameter of 0 leaves the pattern empty, and runClone
		// then never finds a copy.
		pattern = CCExec_Scr.GetParam(2) & 0x1FF;
		brightTimer = 0;
		held.clear();
	}

	@Override
	public boolean isFinished()
	{
		return doneCount >= needCount;
	}

	@Override
	public void Run()
	{
		// Counts down by the frame's delta. It can end below zero, which ShowArray treats the same
		// as zero.
		if (brightTimer > 0)
			brightTimer -= CCPUB.getDeltaTime_H(1);
	}

	// The pattern with "done / need" beside it.
	@Override
	public void draw( int x, int y, int prio )
	{
		// With the top-left cell at x-40-16 and a spacing of 16, the middle cell lands exactly at
		// (x-40, y), so stars aim at the pattern's centre.
		readoutX = x - 40;
		readoutY = y;
		ShowArray(x - 40 - BAR_CELL, y - BAR_CELL, BAR_CELL, BAR_SCALE, prio);
		CCPUB.ShowNum(doneCount, x + 8, y, 12, 1, 2, CCNumActTBL.fontTask, prio);
		Gbd.canvas.writeSprite(CCNumActTBL.fontTask[11], x + 20, y, prio);
		CCPUB.ShowNum(needCount, x + 32, y, 12, 1, 1, CCNumActTBL.fontTask, prio);
	}

	// The task and fail windows draw the pattern goal themselves (CCExec_Window.TaskInfo case 5).
	@Override
	public void drawTaskGoal( int x, int y, int prio )
	{

	}

	@Override
	public void drawFailGoal( int x, int y, int prio )
	{

	}

	/** Draws the 3x3 pattern; (x, y) is the top-left cell's centre, cellSize the cell spacing. */
	public static void ShowArray(int x, int y, int cellSize, float scale, int prio)
	{
		// Only the sprite scale grows, not the spacing, so the tiles swell in place. For example,
		// the bar's 0.28 becomes 0.35 while the timer runs.
		float s = brightTimer > 0 ? scale * BRIGHT_SCALE : scale;
		for (int i = 0; i < 9; i++) {
			// Bit i sits in column i % 3 and row i / 3; for example, bit 5 is the right cell of
			// the middle row.
			int sprite = (pattern & (1 << i)) != 0 ? CELL_ON : CELL_OFF;
			Gbd.canvas.writeSprite(sprite, x + (i % 3) * cellSize, y + (i / 3) * cellSize, prio, 1.0f, 1.0f, 1.0f,
					1.0f, s, s, 0.0f, false, false);
		}
	}

	/** Lights the pattern readout for a moment. */
	public static void setBright()
	{
		brightTimer = BRIGHT_TIME;
	}

	/** A copy's star reached the readout: counts the copy and lets the oldest held copy clear. */
	public static void AddStar()
	{
		// The removal takes the oldest copy, so it relies on stars landing in launch order. A
		// landing with no copy held still counts.
		doneCount++;
		if (!held.isEmpty())
			held.remove(0);
	}

	/**
	 * Runs after the match check has marked this frame's matches (phase bits 1-3) and before they
	 * start clearing. Every place where the fresh matches cover the pattern's shape is a copy:
	 * its jewels are held and a star flies from its centre to the readout.
	 */
	public void runClone()
	{
		// Only the active mode scans. A zero pattern is refused because covers checks no cell for
		// it and would report a copy everywhere.
		if (CCMaze.currentMode != this || pattern == 0)
			return;
		// Starting two rows and columns before the origin lets a pattern with empty top rows or
		// left columns place its filled cells on the board's first row or column. covers rejects
		// any filled cell that falls outside.
		for (int row = CCMaze.originRow - 2; row < CCMaze.endRow; row++) {
			for (int col = CCMaze.originCol - 2; col < CCMaze.endCol; col++) {
				// Copies found earlier in this same scan are already in held, so covers refuses
				// overlapping placements and each matched jewel counts toward at most one copy.
				if (!covers(row, col))
					continue;
				// Slots for pattern-off cells stay null; isHeld never matches them because it only
				// compares against a non-null jewel.
				CCJewels[] copy = new CCJewels[9];
				for (int i = 0; i < 9; i++) {
					if ((pattern & (1 << i)) != 0)
						copy[i] = CCMaze.jewels[row + i / 3][col + i % 3];
				}
				held.add(copy);
				// The star starts at the centre cell of the 3x3 (row+1, col+1) and flies to the
				// readout position that the last draw stored.
				CCGameRenderer.renderer.addEffect(12, readoutX, readoutY, 0,
						CCMaze.getCell_CX(col + 1), CCMaze.getCell_CY(row + 1));
			}
		}
	}

	/** False while the cell's jewel belongs to a copy whose star has not landed yet. */
	public boolean isCloneFree(int row, int col)
	{
		return !isHeld(CCMaze.jewels[row][col]);
	}

	// Whether every pattern cell, with the 3x3's top-left at (row, col), holds a jewel matched
	// this frame that no copy holds yet.
	private static boolean covers(int row, int col)
	{
		for (int i = 0; i < 9; i++) {
			if ((pattern & (1 << i)) == 0)
				continue;
			int r = row + i / 3;
			int c = col + i % 3;
			if (r < CCMaze.originRow || r >= CCMaze.endRow || c < CCMaze.originCol || c >= CCMaze.endCol)
				return false;
			// Mask 0xE tests phase bits 1-3. Any of them set marks the jewel as matched this
			// frame.
			CCJewels jewel = CCMaze.jewels[r][c];
			// Fresh matches are still settled (mode 3); applyFlags moves them on after this.
			if (jewel == null || jewel.mode != 3 || (jewel.phase & 0xE) == 0 || isHeld(jewel))
				return false;
		}
		return true;
	}

	private static boolean isHeld(CCJewels jewel)
	{
		if (jewel == null)
			return false;
		// This is a linear pass over every held copy, nine slots each, and it runs for every cell
		// that covers and isCloneFree test.
		for (CCJewels[] copy : held) {
			for (CCJewels j : copy) {
				if (j == jewel)
					return true;
			}
		}
		return false;
	}

}
