/*
 * Runs the bring-down goal. init reads up to three article goals from the level parameters and
 * fixes each column's exit row. Each frame, Run lifts settled articles at or below that row off
 * the board and starts a flight effect, recording the flight on the matching goal's flying count.
 * CollectArticle, called when a flight lands, moves one from flying to doneCount. tickSpawn turns
 * plain spawns into articles while a goal has none in play. Flights aim at the readout position
 * that draw stores.
 */
package com.game.JewelsStar3.Game;

import com.game.JewelsStar3.CCGameRenderer;
import com.game.JewelsStar3.Data.CCNumActTBL;
import com.game.JewelsStar3.Function.CCPUB;
import com.rabbit.gbd.Gbd;

/**
 * Mode 3, bring the articles down: articles (types 10-12) fall with the jewels; one that settles
 * in its column's exit zone leaves the board and flies (effect 11) to the top-bar readout, where
 * CollectArticle counts it.
 */
public class CCMode_Fall implements CCMode_OBJ
{
	/** One goal: bring needCount articles of jewelType down. */
	public static class CCTarget
	{
		public int jewelType;
		public int doneCount;
		public int needCount;
		// Articles of this goal flying to the readout and not yet counted.
		private int flying;
	}

	/**
	 * Goals are packed into targets from index 0, and only the first targetCount entries are
	 * valid.
	 */
	public static int targetCount;
	public static CCTarget[] targets = new CCTarget[3];
	// Column c's exit zone is its rows from columnRow[c] down; columnCollect[c] != 0 means the
	// column has one.
	public static int[] columnRow = new int[8];
	public static int[] columnCollect = new int[8];

	// The column strip's length in rows from the board's top: the exit zone starts at the strip's
	// last cell, or at the column's last cell where the column is shorter.
	private static final int DEFAULT_LENGTH = 10;
	// With an article needed and none on the board or flying, every this many-th spawn becomes one.
	private static final int SPAWN_EVERY = 6;
	// Readout slots on the top bar for 1, 2 or 3 goals, as x offsets from the readout centre.
	private static final int[][] SLOT_X = { { 0 }, { -24, 24 }, { -44, 0, 44 } };

	/**
	 * setLength writes this, so it must be called before the init it is meant for.
	 */
	private static int length = DEFAULT_LENGTH;
	private static int spawnCount;
	// Where the last draw put the readout: the flights' target.
	private static int readoutX = 368, readoutY = 35;

	private final CCMaze maze;

	public CCMode_Fall(CCMaze maze)
	{
		this.maze = maze;
	}

	@Override
	public void init()
	{
		targetCount = 0;
		for (int k = 0; k < targets.length; k++) {
			targets[k] = null;
		}
		// Fields 1-3: (article type << 8) | count, 0 = unused.
		for (int k = 0; k < 3; k++) {
			int goal = CCExec_Scr.GetParam(1 + k);
			int type = goal >> 8;
			// Zero and non-article entries are skipped without taking a slot, which keeps targets
			// packed.
			if (goal == 0 || !CCJewels.IsArticle(type))
				continue;
			CCTarget target = new CCTarget();
			target.jewelType = type;
			// For example, a goal of (10 << 8) | 5 gives article type 10 and needCount 5. Only the
			// low byte counts, so at most 255.
			target.needCount = goal & 0xFF;
			targets[targetCount++] = target;
		}
		// All eight columns are set, whatever the board's width.
		for (int col = 0; col < columnRow.length; col++) {
			int last = lastCellRow(col);
			columnCollect[col] = last == -1 ? 0 : 1;
			// For example, origin row 1 with length 10 caps the exit row at 10, while a column
			// whose lowest cell is row 7 exits from row 7. A column with no cell gets -1 here, and
			// columnCollect 0 keeps Run away from it.
			columnRow[col] = Math.min(last, CCMaze.originRow + length - 1);
		}
		// A length set by a help page (tutorial stage 12) lasts for this level only.
		length = DEFAULT_LENGTH;
		spawnCount = 0;
	}

	@Override
	public boolean isFinished()
	{
		for (int k = 0; k < targetCount; k++) {
			if (targets[k].doneCount < targets[k].needCount)
				return false;
		}
		return true;
	}

	// A settled article inside its column's exit zone leaves the board and flies to the readout.
	@Override
	public void Run()
	{
		// The loop is also bounded by columnRow's length, so columns from 8 on never collect.
		for (int col = CCMaze.originCol; col < CCMaze.endCol && col < columnRow.length; col++) {
			if (columnCollect[col] == 0)
				continue;
			// Every settled article from the exit row down leaves in the same frame, not only one
			// at the bottom.
			for (int row = columnRow[col]; row < CCMaze.endRow; row++) {
				CCJewels jewel = CCMaze.jewels[row][col];
				if (jewel == null || !CCJewels.IsArticle(jewel.jewelType) || jewel.mode != 3)
					continue;
				int type = jewel.jewelType;
				int k = findTarget(type);
				int targetX = readoutX;
				// An article with no goal of its type still leaves and flies to the readout
				// centre, and nothing records it as flying.
				if (k != -1) {
					targets[k].flying++;
					// With two goals, the second (k = 1) aims 24 px right of the readout centre.
					targetX += SLOT_X[targetCount - 1][k];
				}
				// The cell is emptied at once, before the flight ends, so isOnBoard no longer sees
				// the article; tickSpawn relies on flying for that period.
				CCMaze.jewels[row][col] = null;
				CCGameRenderer.renderer.addEffect(11, CCJewels.spritesA[type], targetX, readoutY - 8,
						CCMaze.getCell_CX(col), CCMaze.getCell_CY(row));
			}
		}
	}

	// Each goal's article with the count still to bring down.
	@Override
	public void draw( int x, int y, int prio )
	{
		readoutX = x;
		readoutY = y;
		for (int k = 0; k < targetCount; k++) {
			int px = x + SLOT_X[targetCount - 1][k];
			Gbd.canvas.writeSprite(CCJewels.spritesA[targets[k].jewelType], px, y - 8, prio, 1.0f, 1.0f, 1.0f, 1.0f,
					0.5f, 0.5f, 0.0f, false, false);
			// The value is clamped so a surplus never shows as negative.
			int left = Math.max(0, targets[k].needCount - targets[k].doneCount);
			CCPUB.ShowNum(left, px, y + 18, 12, 1, 5, CCNumActTBL.fontTask, prio);
		}
	}

	// The task and fail windows draw the article goals themselves (CCExec_Window.TaskInfo case 4).
	@Override
	public void drawTaskGoal( int x, int y, int prio )
	{

	}

	@Override
	public void drawFailGoal( int x, int y, int prio )
	{

	}

	/**
	 * Called for every plain jewel spawned at the top. While an article is still needed and none
	 * of its kind is on the board or flying, every SPAWN_EVERY-th spawn becomes that article.
	 */
	public void tickSpawn(int jewelType, int row, int col)
	{
		// Only the active mode turns spawns into articles.
		if (CCMaze.currentMode != this)
			return;
		for (int k = 0; k < targetCount; k++) {
			CCTarget target = targets[k];
			// A goal already covered by counted plus flying articles needs no more spawns.
			if (target.doneCount + target.flying >= target.needCount)
				continue;
			// A goal whose article is on the board or in flight is passed over, so the next goal
			// can receive this spawn.
			if (target.flying > 0 || isOnBoard(target.jewelType))
				continue;
			// Only spawns that reach an eligible goal advance the counter. With SPAWN_EVERY at 6,
			// the sixth such spawn becomes the article and the counter restarts.
			if (++spawnCount >= SPAWN_EVERY) {
				spawnCount = 0;
				// The caller must already have placed a jewel at (row, col); this only changes its
				// type.
				CCMaze.jewels[row][col].setJewelType(target.jewelType);
			}
			// One eligible goal is served per spawn, so a later goal waits while an earlier one is
			// eligible.
			return;
		}
	}

	/** The column strip's length in rows for the next init; it then goes back to the default. */
	public void setLength(int length)
	{
		CCMode_Fall.length = length;
	}

	/** An article flown by effect 11 reached the readout: counts it on the goal with that sprite. */
	public static void CollectArticle(int spriteId)
	{
		int found = -1;
		for (int k = 0; k < targetCount; k++) {
			if (CCJewels.spritesA[targets[k].jewelType] != spriteId)
				continue;
			// Among goals with this sprite, the first one with a flight pending is chosen, so a
			// landing is booked where Run counted it; otherwise the first match is used.
			if (found == -1 || (targets[found].flying == 0 && targets[k].flying > 0))
				found = k;
		}
		if (found == -1)
			return;
		CCTarget target = targets[found];
		if (target.flying > 0)
			target.flying--;
		// Both steps are guarded, so an unrecorded landing still counts, and doneCount never
		// passes needCount.
		if (target.doneCount < target.needCount)
			target.doneCount++;
	}

	// The goal an article of this type counts for: the first still short of its count, else the
	// first of that type, else -1.
	private static int findTarget(int type)
	{
		int found = -1;
		for (int k = 0; k < targetCount; k++) {
			if (targets[k].jewelType != type)
				continue;
			// Counted plus flying matches what Run and tickSpawn track, so articles already in the
			// air are not booked twice.
			if (targets[k].doneCount + targets[k].flying < targets[k].needCount)
				return k;
			if (found == -1)
				found = k;
		}
		return found;
	}

	private static boolean isOnBoard(int type)
	{
		for (int row = CCMaze.originRow; row < CCMaze.endRow; row++) {
			for (int col = CCMaze.originCol; col < CCMaze.endCol; col++) {
				if (CCMaze.jewels[row][col] != null && CCMaze.jewels[row][col].jewelType == type)
					return true;
			}
		}
		return false;
	}

	// The lowest cell of the column, or -1 when the column has none.
	private static int lastCellRow(int col)
	{
		// The scan goes upward from the bottom, so the first cell that IsScrNull does not reject
		// is the column's lowest.
		for (int row = CCMaze.endRow - 1; row >= CCMaze.originRow; row--) {
			if (!CCExec_Scr.IsScrNull(row, col))
				return row;
		}
		return -1;
	}

}
