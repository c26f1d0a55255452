/*
 * Holds up to three obstacle generators, each with its own random countdown, in static arrays.
 * addObstacle fills the next free slot. Each tickObstacles call counts every slot down and, when
 * one runs out, turns the given cell into that slot's obstacle.
 */
package com.game.JewelsStar3.Game;

import com.game.JewelsStar3.Function.CCPUB;

public class CCExec_Obstacle
{
	CCMaze maze;
  private static final int cMaxObstacle = 3;
  private static int index;
  private static int count;
  static CCObstacle[] obstacles;

  public CCExec_Obstacle(CCMaze m) {
    this.maze = m;
    obstacles = new CCObstacle[cMaxObstacle];
  }

  public void Init() {
    count = 0;
    for (index = 0; index < cMaxObstacle; index++) obstacles[index] = null;
  }
  
  public void addObstacle(int type, int minDelay, int maxDelay) {
    // Type 0 adds nothing and leaves count unchanged.
    if (type == 0) return;

    obstacles[count] = new CCObstacle(this);
    obstacles[count].type = type;
    obstacles[count].minDelay = minDelay;
    obstacles[count].maxDelay = maxDelay;
    // The delay falls between minDelay and minDelay plus Random's range; for 10 and 20 it is 10 +
    // CCPUB.Random(10).
    obstacles[count].delay = (CCPUB.Random(maxDelay - minDelay) + minDelay);
    count += 1;
  }
  
  public void tickObstacles(int jewelType, int row, int col) {
    for (index = 0; index < cMaxObstacle; index += 1)
      if ((obstacles[index] != null) && 
        (--obstacles[index].delay < 0)) {
        obstacles[index].delay = (CCPUB.Random(obstacles[index].maxDelay - obstacles[index].minDelay) + obstacles[index].minDelay);
        // Bomb and ghost obstacles end the call, so later slots are not counted down this time; a
        // plain type lets later slots act on the same cell.
        if (obstacles[index].type == 14) {
          CCExec_OBomb.setBomb_O(row, col);
          return;
        }if (obstacles[index].type == 13) {
          this.maze.execGhost.spawnGhost(row, col);
          return;
        }
        CCMaze.jewels[row][col].setJewelType(obstacles[index].type);
      }
  }

  public static class CCObstacle
  {
    int type;
    int minDelay;
    int maxDelay;
    int delay;

    final CCExec_Obstacle owner;

    public CCObstacle(CCExec_Obstacle obstacle){
      owner=obstacle;
    }
  }
}
