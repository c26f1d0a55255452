/*
 * Builds a level's cell grid and parameter row from five fixed templates. getLevelData picks the
 * template by level modulo 5 and clones each grid row and the parameter row, so callers may edit
 * the result without touching the tables. The global game type decides the shape of the parameter
 * row. The constants name cell codes as a layer count of one plus one attribute bit, in the cell
 * layout the class comment gives.
 */
package com.game.JewelsStar3.Data;

/**
 * Level data: five templates chosen by level % 5, the same in every world.
 * <p>
 * A grid cell holds the layer count in bits 0-15 (0 = no cell) and one attribute: bit 16 uninit,
 * ice 0x20000/0x40000/0x80000, lock 0x100000/0x200000/0x400000, stone 0x800000/0x1000000/0x2000000,
 * wall 0x4000000, mucus 0x8000000, bit 29 start bomb, bit 30 special trigger.
 * <p>
 * Game type 2 parameter row (19 ints): 0 mode (1 score, 2 tiles, 3 fall, 4 clone, 5 task);
 * 1-3 mode goals (fall/task: (type << 8) | count; clone: copies, 3x3 pattern as 9 bits, row-major,
 * bit 0 top-left); 4 limit (1 moves, 2 time); 5 moves, or the time word (prize min << 24 | prize
 * max << 16 | BCD mm:ss); 6 colour count; 7-9 star scores; 10-15 obstacle spawners
 * (type, (min << 8) | max); 16-18 goal kinds, nonzero first. Game type 1 parameter row: {colour count}.
 */
public class CCData {
	/**
	 * Each constant is one layer plus one attribute; e.g. I2 = 0x40000 | 1 is the second ice kind
	 * over one layer.
	 */
	private static final int U = 0x10001;
	private static final int I1 = 0x20001;
	private static final int I2 = 0x40001;
	private static final int I3 = 0x80001;
	private static final int K1 = 0x100001;
	private static final int K2 = 0x200001;
	private static final int K3 = 0x400001;
	private static final int S1 = 0x800001;
	private static final int S2 = 0x1000001;
	private static final int S3 = 0x2000001;
	private static final int W = 0x4000001;
	private static final int M = 0x8000001;
	private static final int B = 0x20000001;
	private static final int P = 0x40000001;

	/**
	 * Indexed [template][row][col]: 10 rows of 8 columns each.
	 */
	private static final int[][][] GRIDS = {
		// T0: tiles of 2-4 layers, ice and locks
		{
			{3, 3, 3, 3, 3, 3, 3, 3},
			{2, 2, 2, 2, 2, 2, 2, 2},
			{2, 2, 2, 2, 2, 2, 2, 2},
			{2, 2, 2, 2, 2, 2, 2, 2},
			{2, 2, 2, 2, 2, 2, 2, 2},
			{2, 2, 2, 2, 2, 2, 2, 2},
			{1, 1, 1, 1, 1, 1, 1, 1},
			{1, 1, 1, 1, 1, 1, 1, 1},
			{I1, I2, I3, 1, 1, K1, K2, K3},
			{4, 1, 1, 1, 1, 1, 1, 4},
		},
		// T1: uninit cells, a start bomb, stones and a wall
		{
			{U, U, U, 1, 1, U, U, U},
			{1, 1, 1, 1, 1, 1, 1, 1},
			{1, 1, 1, 1, 1, 1, 1, 1},
			{1, 1, 1, 1, 1, 1, 1, 1},
			{1, 1, 1, 1, 1, 1, 1, 1},
			{1, 1, 1, 1, 1, 1, 1, 1},
			{1, 1, 1, 1, 1, 1, 1, 1},
			{1, 1, 1, B, 1, 1, 1, 1},
			{1, 1, 1, 1, 1, 1, 1, 1},
			{S1, S2, S3, 1, 1, 1, 1, W},
		},
		// T2: holes in the bottom corners
		{
			{1, 1, 1, 1, 1, 1, 1, 1},
			{1, 1, 1, 1, 1, 1, 1, 1},
			{1, 1, 1, 1, 1, 1, 1, 1},
			{1, 1, 1, 1, 1, 1, 1, 1},
			{1, 1, 1, 1, 1, 1, 1, 1},
			{1, 1, 1, 1, 1, 1, 1, 1},
			{1, 1, 1, 1, 1, 1, 1, 1},
			{1, 1, 1, 1, 1, 1, 1, 1},
			{1, 1, 1, 1, 1, 1, 1, 1},
			{0, 1, 1, 1, 1, 1, 1, 0},
		},
		// T3: a special trigger and mucus
		{
			{1, 1, 1, 1, 1, 1, 1, 1},
			{1, 1, 1, 1, 1, 1, 1, 1},
			{1, 1, 1, 1, 1, 1, 1, 1},
			{1, 1, 1, 1, 1, 1, 1, 1},
			{1, 1, 1, 1, 1, 1, 1, 1},
			{1, 1, 1, 1, 1, 1, 1, 1},
			{1, 1, 1, 1, 1, 1, 1, 1},
			{1, 1, 1, 1, P, 1, 1, 1},
			{1, 1, 1, 1, 1, 1, 1, 1},
			{M, 1, 1, 1, 1, 1, 1, M},
		},
		// T4: plain
		{
			{1, 1, 1, 1, 1, 1, 1, 1},
			{1, 1, 1, 1, 1, 1, 1, 1},
			{1, 1, 1, 1, 1, 1, 1, 1},
			{1, 1, 1, 1, 1, 1, 1, 1},
			{1, 1, 1, 1, 1, 1, 1, 1},
			{1, 1, 1, 1, 1, 1, 1, 1},
			{1, 1, 1, 1, 1, 1, 1, 1},
			{1, 1, 1, 1, 1, 1, 1, 1},
			{1, 1, 1, 1, 1, 1, 1, 1},
			{1, 1, 1, 1, 1, 1, 1, 1},
		},
	};

	/** Game type 2 parameter rows, one per template. */
	private static final int[][] PARAMS = {
		// T0: clear the tiles in 30 moves
		{2, 0, 0, 0, 1, 30, 5, 1000, 2500, 5000, 0, 0, 0, 0, 0, 0, 2, 0, 0},
		// T1: score in 2:00, a prize every 10-20 spawns
		{1, 0, 0, 0, 2, 0x0A140200, 5, 1000, 2500, 5000, 0, 0, 0, 0, 0, 0, 1, 0, 0},
		// T2: bring 3 articles (type 10) down in 30 moves
		{3, (10 << 8) | 3, 0, 0, 1, 30, 6, 1000, 2500, 5000, 0, 0, 0, 0, 0, 0, 4, 0, 0},
		// T3: make 2 copies of the T in 30 moves
		{4, 2, 0x97, 0, 1, 30, 5, 1000, 2500, 5000, 0, 0, 0, 0, 0, 0, 5, 0, 0},
		// T4: collect 12 of colour 1 and 12 of colour 3 in 2:00; ghosts every 20-30 and counter
		// bombs every 15-25 spawns
		{5, (1 << 8) | 12, (3 << 8) | 12, 0, 2, 0x0A140200, 6, 1000, 2500, 5000, 13, 0x141E, 14, 0x0F19, 0, 0, 3, 0, 0},
	};

	/**
	 * Returns a fresh int[11][]: rows 0-9 the 10 x 8 grid, row 10 the parameter row of
	 * CCGame.gameType. The world (CCGame.worldIndex) does not change the data.
	 */
	public static int[][] getLevelData(int levelIndex) {
		// The template repeats every five levels, so levels 3, 8 and 13 all use T3. levelIndex
		// must not be negative, because % keeps the sign.
		int t = levelIndex % GRIDS.length;
		// Row 10 is filled below, by game type.
		int[][] data = new int[11][];
		for (int r = 0; r < 10; r++) {
			// Each row is cloned, so edits to the returned grid never reach GRIDS.
			data[r] = GRIDS[t][r].clone();
		}
		// Read by the class layout, T1's time word 0x0A140200 gives prize min 0x0A = 10, prize max
		// 0x14 = 20 and BCD 02:00. T3's pattern 0x97 = binary 10010111 sets bits 0-2, 4 and 7: the
		// top row, the centre and the bottom middle.
		if (CCGame.gameType == 2) {
			// Task games get the full 19-int row; e.g. level 7 uses T2: mode 3, goal (10 << 8) | 3
			// = 2563, 30 moves, 6 colours.
			data[10] = PARAMS[t].clone();
		} else {
			// Any other game type gets only the colour count from index 6, e.g. 5 for T0 and 6 for
			// T2.
			data[10] = new int[] {PARAMS[t][6]};
		}
		return data;
	}
}
