/*
 * Tracks up to three colour-count goals. init fills tasks from the level parameters. countJewel,
 * while this mode is active, credits each clearing jewel to the first unfinished task of its
 * colour, and isFinished needs every task met. draw shows what is left on the top bar.
 * drawTaskGoal and drawFailGoal lay out the goal row in the two windows with the same slot
 * offsets.
 */
package com.game.JewelsStar3.Game;

import com.game.JewelsStar3.Data.CCNumActTBL;
import com.game.JewelsStar3.Function.CCPUB;
import com.rabbit.gbd.Gbd;

/**
 * Mode 5, collect jewels: clear a number of jewels of up to three given colours. CCMaze counts
 * every clearing jewel through countJewel.
 */
public class CCMode_Task implements CCMode_OBJ
{
	/** One goal: clear target jewels of jewelType; progress is how many so far. */
	public static class CCTask
	{
		public int jewelType;
		public int progress;
		public int target;
	}

	public static int taskCount;
	public static CCTask[] tasks = new CCTask[3];

	// Slots for 1, 2 or 3 tasks, as x offsets: on the top bar, and in the windows (as
	// CCExec_Window's columnOffsets).
	private static final int[][] SLOT_X = { { 0 }, { -24, 24 }, { -44, 0, 44 } };
	/**
	 * Indexed by task count minus one, then by task index, so a 2-task row uses -60 and +60.
	 */
	private static final int[][] PANEL_X = { { 0 }, { -60, 60 }, { -90, 0, 90 } };
	// The first goal row's label (CCExec_Window.taskLabelSprites[0]) and that row's offset from
	// the y each window passes: TaskWindow passes its baseY (row 1 at baseY - 70), FailAWindow
	// its centre (row 1 at centre + 50 - 60).
	private static final int LABEL_SPRITE = 436;
	/**
	 * With these offsets both windows put the label row at the position named above without
	 * knowing the window layout.
	 */
	private static final int TASK_ROW_Y = -70;
	private static final int FAIL_ROW_Y = -10;

	private final CCMaze maze;

	public CCMode_Task(CCMaze maze)
	{
		this.maze = maze;
	}

	@Override
	public void init()
	{
		taskCount = 0;
		for (int k = 0; k < tasks.length; k++) {
			tasks[k] = null;
		}
		// Fields 1-3: (colour << 8) | count, 0 = unused; the colour is the jewel type 1-7.
		for (int k = 0; k < 3; k++) {
			int goal = CCExec_Scr.GetParam(1 + k);
			int type = goal >> 8;
			// Zero and non-colour entries are skipped without taking a slot. For example, (3 << 8)
			// | 18 gives colour 3 with target 18.
			if (goal == 0 || !CCJewels.IsNormalType(type))
				continue;
			CCTask task = new CCTask();
			task.jewelType = type;
			task.target = goal & 0xFF;
			tasks[taskCount++] = task;
		}
	}

	@Override
	public boolean isFinished()
	{
		for (int k = 0; k < taskCount; k++) {
			if (tasks[k].progress < tasks[k].target)
				return false;
		}
		return true;
	}

	@Override
	public void Run()
	{

	}

	// Each task's jewel with the count still to clear.
	@Override
	public void draw( int x, int y, int prio )
	{
		for (int k = 0; k < taskCount; k++) {
			int px = x + SLOT_X[taskCount - 1][k];
			Gbd.canvas.writeSprite(CCJewels.spritesA[tasks[k].jewelType], px, y - 8, prio, 1.0f, 1.0f, 1.0f, 1.0f,
					0.5f, 0.5f, 0.0f, false, false);
			// The value is clamped so a met task shows 0, never a negative.
			int left = Math.max(0, tasks[k].target - tasks[k].progress);
			CCPUB.ShowNum(left, px, y + 18, 12, 1, 5, CCNumActTBL.fontTask, prio);
		}
	}

	// Task window: the goal row with each task's jewel and "x count".
	@Override
	public void drawTaskGoal( int x, int y, int prio )
	{
		int rowY = y + TASK_ROW_Y;
		// Jewels sit 80 px below the label row, and counts 28 px below that. With baseY 400: label
		// at 330, jewel at 404, "x count" at 438.
		int numY = rowY + 80;
		Gbd.canvas.writeSprite(LABEL_SPRITE, x - 135, rowY, prio);
		for (int k = 0; k < taskCount; k++) {
			int px = x + PANEL_X[taskCount - 1][k];
			drawJewel(tasks[k].jewelType, px, numY - 6, prio);
			Gbd.canvas.writeSprite(CCNumActTBL.fontTask[10], px - 9, numY + 28, prio);
			CCPUB.ShowNum(tasks[k].target, px + 9, numY + 28, 13, 1, 1, CCNumActTBL.fontTask, prio);
		}
	}

	// Fail window: the goal row with each task's jewel and "progress / target", red when met.
	@Override
	public void drawFailGoal( int x, int y, int prio )
	{
		int rowY = y + FAIL_ROW_Y;
		int numY = rowY + 80;
		Gbd.canvas.writeSprite(LABEL_SPRITE, x - 135, rowY, prio);
		for (int k = 0; k < taskCount; k++) {
			int px = x + PANEL_X[taskCount - 1][k];
			// The digits switch to red once progress reaches the target.
			int[] digits = tasks[k].progress < tasks[k].target ? CCNumActTBL.fontTask : CCNumActTBL.fontRed;
			drawJewel(tasks[k].jewelType, px, numY - 6, prio);
			// Progress, separator and target are spaced 13 px apart around the slot's x.
			CCPUB.ShowNum(tasks[k].progress, px - 13, numY + 28, 13, 1, 2, digits, prio);
			Gbd.canvas.writeSprite(digits[11], px, numY + 28, prio);
			CCPUB.ShowNum(tasks[k].target, px + 13, numY + 28, 13, 1, 1, digits, prio);
		}
	}

	/** A jewel at (row, col) clears: counts it on the unfinished task of its type. */
	public void countJewel(int row, int col)
	{
		if (CCMaze.currentMode != this)
			return;
		// The colour is read from the board cell, so this must be called while the clearing jewel
		// is still at (row, col).
		int type = CCMaze.getCellType(row, col, false, false);
		for (int k = 0; k < taskCount; k++) {
			// Two tasks of one colour fill in order, the first until met and then the second. A
			// jewel with no unfinished task of its colour counts nowhere.
			if (tasks[k].jewelType == type && tasks[k].progress < tasks[k].target) {
				tasks[k].progress++;
				return;
			}
		}
	}

	private static void drawJewel(int type, int x, int y, int prio)
	{
		Gbd.canvas.writeSprite(CCJewels.spritesA[type], x, y, prio, 1.0f, 1.0f, 1.0f, 1.0f, 0.8f, 0.8f, 0.0f,
				false, false);
	}

}
