/*
 * Every call is empty and isFinished always returns false, so this mode never ends a level. It
 * fills the mode slot with the same constructor as the others.
 */
package com.game.JewelsStar3.Game;

/**
 * The star game's mode. It is built with the others but never selected: game type 1 is run by
 * CCExec_Star and CCTimeBar.
 */
public class CCMode_Star implements CCMode_OBJ
{
	private final CCMaze maze;

	public CCMode_Star(CCMaze maze)
	{
		this.maze = maze;
	}

	@Override
	public void init()
	{

	}

	@Override
	public boolean isFinished()
	{
		return false;
	}

	@Override
	public void Run()
	{

	}

	@Override
	public void draw( int x, int y, int prio )
	{

	}

	@Override
	public void drawTaskGoal( int x, int y, int prio )
	{

	}

	@Override
	public void drawFailGoal( int x, int y, int prio )
	{

	}
}
