package com.game.JewelsStar3.Game;

/**
 * A spread waits out timer in phase 1, then cross-fades mAlpha up from 0.
 */
public class CCExec_OMucus$CCMucus
{
  int spriteId = -1;
  int phase = 1;
  int targetX = -1;
  int targetY = -1;
  int timer = 16;
  float mAlpha = 0.0F;

  final CCExec_OMucus owner;

  public CCExec_OMucus$CCMucus(CCExec_OMucus mucus){
	owner=mucus;
  }

}
