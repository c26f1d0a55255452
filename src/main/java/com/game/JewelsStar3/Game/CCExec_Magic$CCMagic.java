package com.game.JewelsStar3.Game;

public class CCExec_Magic$CCMagic
{

	/**
	 * Resets to no type (-1), mode 0 and step 1. The constructor calls this, so new instances
	 * start in the same state.
	 */
	public void Init()
	{
		type = -1;
		timer = 0;
		mode = 0;
		counter = 0;
		step = 1;
		active = false;
	}

	public CCExec_Magic$CCMagic()
	{
		Init();
	}

	public int type;
	public int timer;
	public int mode;
	public int counter;
	public int step;
	public boolean active;
}
