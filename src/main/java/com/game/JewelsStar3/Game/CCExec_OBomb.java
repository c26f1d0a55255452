/*
 * Counts down timed bombs, which are jewels with effect 2. setBomb_O arms a bomb with a count of
 * 8. setFlag(true) requests one countdown, and Run carries it out only once all jewels are
 * waiting.
 */
package com.game.JewelsStar3.Game;

public class CCExec_OBomb
{
	public CCExec_OBomb(CCMaze ccmaze)
	{
		maze = ccmaze;
	}

	public void Init()
	{
		flag = false;
	}

	// Counts down every bomb once all jewels have settled and explodes those that reach zero
	public void Run()
	{
		if(flag && CCMaze.IsAllWaiting())
		{
			flag = false;
			for(int i = CCMaze.originRow; i < CCMaze.endRow; i++)
			{
				for(int j = CCMaze.originCol; j < CCMaze.endCol; j++)
				{
					if(CCMaze.jewels[i][j] == null || CCMaze.jewels[i][j].effect != 2)
						continue;
					CCMaze.jewels[i][j].bombCount--;
					// A bomb whose count reaches 0 explodes and is disarmed.
					if(CCMaze.jewels[i][j].bombCount <= 0)
					{
						maze.execProp.explodeBomb(i, j);
						CCMaze.jewels[i][j].effect = 0;
						CCMaze.jewels[i][j].bombCount = 0;
					}
				}

			}

		}
	}

	public static void setFlag(boolean flag1)
	{
		flag = flag1;
	}

	public static void setBomb_O(int i, int j)
	{
		CCMaze.jewels[i][j].effect = 2;
		CCMaze.jewels[i][j].bombCount = 8;
	}

	CCMaze maze;
	private static boolean flag;
}
