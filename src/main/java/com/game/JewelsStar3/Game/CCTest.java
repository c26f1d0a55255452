/*
 * Holds data only: an enabled flag, off by default, and a 10-row by 8-column table of values 1 to
 * 6.
 */
package com.game.JewelsStar3.Game;

public class CCTest
{
	public static boolean enabled = false;

	public static final int[][] patternTable =
	{
		{1,5,1,5,1,5,1,5},
		{1,5,1,5,1,5,1,5},
		{2,4,2,4,2,4,2,4},
		{2,4,2,4,2,4,2,4},
		{3,6,3,6,3,6,3,6},
		{3,6,3,6,3,2,3,6},
		{4,2,4,2,4,2,4,2},
		{4,2,4,2,2,4,4,2},
		{5,1,5,1,5,2,5,1},
		{5,1,5,1,5,1,5,1},
	};

}
