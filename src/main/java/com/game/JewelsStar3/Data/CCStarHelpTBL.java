/*
 * Parallel tables indexed by help id, so every array keeps eight entries in the same order. For
 * each page they give the board, the two swappable cells, the stamp cell and mask that cut the lit
 * area, the panel position and vertical scale, and the text and its offset. The board fields point
 * at CCHelpTBL arrays rather than copying them, so a change to one board shows in both. For id 0,
 * the mask {{1,1,1},{0,1,0}} stamped at row 4, col 2 lights (4,2), (4,3), (4,4) and (5,3), which
 * covers the hot cells (4,3) and (5,3).
 */
package com.game.JewelsStar3.Data;

/**
 * Tutorial pages of game type 1, indexed by help id 0-7 (stages 0, 1, 4, 6, -, 20, 40, 60). Id 4
 * is the step help: its stamp cell comes from the board at run time and panelPos[4] is written
 * then, so its hot and stamp cells are unused. The pages reuse boards of CCHelpTBL.
 */
public class CCStarHelpTBL {
	public static final int[][] stage0 = CCHelpTBL.stage0;
	public static final int[][] stage1 = CCHelpTBL.stage25;
	public static final int[][] stage4 = CCHelpTBL.stage160;
	public static final int[][] stage6 = CCHelpTBL.stage1;
	/** No effects: the line jewel is made on the page. */
	public static final int[][] stage6Alt = new int[10][8];
	public static final int[][] stage20 = CCHelpTBL.stage20;
	public static final int[][] stage40 = CCHelpTBL.stage30;
	public static final int[][] stage60 = CCHelpTBL.stage80;

	/** {row1, col1, row2, col2}: the two cells that may be swapped. */
	public static final int[][] hotCells = {
		{4, 3, 5, 3},
		{3, 3, 4, 3},
		{4, 3, 4, 4},
		{4, 3, 5, 3},
		{0, 0, 0, 0},
		{4, 3, 4, 4},
		{4, 3, 5, 3},
		{4, 3, 5, 3},
	};

	/** {row, col} of the cell the mask's top-left corner is stamped on. */
	public static final int[][] stampCells = {
		{4, 2},
		{3, 2},
		{3, 3},
		{4, 1},
		{0, 0},
		{3, 3},
		{4, 2},
		{4, 2},
	};

	/** Masks by [row][col] from the stamp cell; 1 = lit (cut out of the dark layer). */
	public static final int[][][] masks = {
		{{1, 1, 1}, {0, 1, 0}},
		{{0, 1, 0}, {1, 1, 1}},
		{{1, 0}, {1, 1}, {1, 0}},
		{{1, 1, 1, 1}, {0, 0, 1, 0}},
		{{1}},
		{{1, 0}, {1, 1}, {1, 0}},
		{{1, 1, 1}, {0, 1, 0}},
		{{1, 1, 1}, {0, 1, 0}},
	};

	/** {x, y} of the help panel; row 4 is set by CCExec_Help.triggerStepHelp. */
	public static final int[][] panelPos = {
		{240, 560}, {240, 560}, {240, 560}, {240, 560}, {240, 0}, {240, 560}, {240, 560}, {240, 560},
	};

	/**
	 * All 1, so no page stretches its panel vertically.
	 */
	public static final float[] panelScaleY = {1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F};

	/**
	 * Indexed by help id like the other tables; id 4's text goes with the step help.
	 */
	public static final String[] texts = {
		"Match jewels on the tiles to clear them.",
		"Swap the lit jewels to line up three.",
		"Line up three in a column.",
		"Line up four to make a line jewel.",
		"Bring the star down to the bottom row.",
		"Match next to the ice to break it.",
		"Match the locked jewel to open its lock.",
		"Match next to the slime to clear it.",
	};

	/** Text y relative to the panel. */
	public static final int[] textOffsetY = {-10, -10, -10, -10, -10, -10, -10, -10};
}
