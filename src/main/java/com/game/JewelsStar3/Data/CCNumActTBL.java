/*
 * Sprite-id tables indexed by digit, passed as the digits argument of CCPUB.ShowNum and
 * ShowNumFun, which look up digits[c - '0'] for each decimal character. A table therefore needs at
 * least ten entries; the extra signs are drawn by indexing past 9 directly. Several tables hold
 * the same ids, so they are separate names for the same sprites. The arrays are public and
 * mutable, so a write changes every later draw that uses them.
 */
package com.game.JewelsStar3.Data;

/**
 * Digit sprite tables for ShowNum/ShowNumFun: entry d is the sprite of digit d. Entries past 9 are
 * signs drawn on their own (separator, dash, times, slash).
 */
public class CCNumActTBL {
	/** Level number of the slide-in banner (effect type 2). */
	public static final int[] levelDigits = {25, 26, 27, 28, 29, 30, 31, 32, 33, 34};
	/** Floating score digits, one row per jewel colour (types 1-7). */
	public static final int[][] scoreNumTables = {
		{740, 741, 742, 743, 744, 745, 746, 747, 748, 749},
		{750, 751, 752, 753, 754, 755, 756, 757, 758, 759},
		{760, 761, 762, 763, 764, 765, 766, 767, 768, 769},
		{770, 771, 772, 773, 774, 775, 776, 777, 778, 779},
		{780, 781, 782, 783, 784, 785, 786, 787, 788, 789},
		{790, 791, 792, 793, 794, 795, 796, 797, 798, 799},
		{800, 801, 802, 803, 804, 805, 806, 807, 808, 809},
	};
	/** Combo bonus panel. */
	public static final int[] bonusNums = {1009, 1010, 1011, 1012, 1013, 1014, 1015, 1016, 1017, 1018};
	/** Info bar; [11] is drawn between world and level. */
	public static final int[] numberSprites = {165, 166, 167, 168, 169, 170, 171, 172, 173, 174, 175, 176};
	public static final int[] moveDigits = {177, 178, 179, 180, 181, 182, 183, 184, 185, 186};
	/** [10] is the colon between minutes and seconds. */
	public static final int[] timeDigits = {187, 188, 189, 190, 191, 192, 193, 194, 195, 196, 197};
	/** Same small digits as fontSmall. */
	public static final int[] smallNumActs = {445, 446, 447, 448, 449, 450, 451, 452, 453, 454};
	/**
	 * Only ten entries, so no sign can be drawn from this table.
	 */
	public static final int[] largeNumActs = {198, 199, 200, 201, 202, 203, 204, 205, 206, 207};
	/**
	 * The same ids as smallNumActs, in an array of its own.
	 */
	public static final int[] fontSmall = {445, 446, 447, 448, 449, 450, 451, 452, 453, 454};
	/** [10] is the dash between world and level. */
	public static final int[] fontMain = {504, 505, 506, 507, 508, 509, 510, 511, 512, 513, 514};
	/** [10] is the dash between world and level. */
	public static final int[] fontFail = {515, 516, 517, 518, 519, 520, 521, 522, 523, 524, 525};
	public static final int[] fontScore = {527, 528, 529, 530, 531, 532, 533, 534, 535, 536};
	public static final int[] fontLimit = {539, 540, 541, 542, 543, 544, 545, 546, 547, 548};
	public static final int[] fontBonusA = {555, 556, 557, 558, 559, 560, 561, 562, 563, 564};
	public static final int[] fontBonusB = {565, 566, 567, 568, 569, 570, 571, 572, 573, 574};
	/** Same digits as fontTask. */
	public static final int[] fontCount = {476, 477, 478, 479, 480, 481, 482, 483, 484, 485};
	/** [10] is the times sign, [11] the slash. */
	public static final int[] fontTask = {476, 477, 478, 479, 480, 481, 482, 483, 484, 485, 486, 487};
	/** fontTask in red, for a goal that is met. */
	public static final int[] fontRed = {488, 489, 490, 491, 492, 493, 494, 495, 496, 497, 498, 499};
	/** Help page digits; page 4 draws [12] and [6]. */
	public static final int[] digitSprites = {969, 970, 971, 972, 973, 974, 975, 976, 977, 978, 979, 980, 981};
}
