package com.game.JewelsStar3.Game;

/**
 * One obstacle kind; delay is redrawn from minDelay upward when it runs out.
 */
public class CCExec_Obstacle$CCObstacle
{
  int type;
  int minDelay;
  int maxDelay;
  int delay;

  final CCExec_Obstacle owner;

  public CCExec_Obstacle$CCObstacle(CCExec_Obstacle obstacle){
	owner=obstacle;
  }
}
