package com.game.JewelsStar3.Game;

/**
 * Per-ghost data; spawnGhost attaches a new one to each ghost cell.
 */
public class CCExec_OGhost$CCGhost
{
  /**
   * 状態（ 1:稼動中, 2:消滅中, 3:初期化中 ）
   */
  int state = 1;
  /**
   * 命中カウンタ（ 0:成仏 ） - 命中すると -1 される
   */
  int hitsLeft = 5;
  /**
   * 残り毒時間（ 0:正常）
   */
  int freezeTimer = 0;

  final CCExec_OGhost owner;

  public CCExec_OGhost$CCGhost(CCExec_OGhost ghost){
	owner=ghost;
  }

}
