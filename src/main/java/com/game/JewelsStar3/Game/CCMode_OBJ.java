/*
 * Fixes the calls every mode answers: a reset from level parameters, a goal test, a per-frame
 * step, and three draws at a position and draw priority.
 */
package com.game.JewelsStar3.Game;

/**
 * A level mode: its goal, its per-frame work and its readouts on the top bar, the task window
 * and the fail window.
 */
public interface CCMode_OBJ
{
	void init();

	boolean isFinished();

	void Run();

	void draw(int x, int y, int prio);

	void drawTaskGoal(int x, int y, int prio);

	void drawFailGoal(int x, int y, int prio);
}
