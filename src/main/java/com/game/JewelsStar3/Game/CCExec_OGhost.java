/*
 * Runs ghost jewels, type 13 cells that carry a CCGhost, once per frame, with Run first handling
 * the pending vanish flag and then walking the board. Each ghost cell goes through animation,
 * drawing, poison tint and state handling in that order, with currentJewel naming the cell being
 * processed. A ghost in state 2 fades out and then swaps with a randomly chosen jewel, leaving one
 * of five random effects in its cell, and then fades back in. The static entry points
 * hitGhostNeighbors, HitGhost_Sub and damageGhost let other code wound ghosts and clear them once
 * their hits run out.
 */
package com.game.JewelsStar3.Game;

import com.game.JewelsStar3.CCGameRenderer;
import com.game.JewelsStar3.Function.CCMedia;
import com.game.JewelsStar3.Function.CCPUB;
import com.game.JewelsStar3.PlayAct.CCActTBL;
import com.game.JewelsStar3.PlayAct.CCPlayAct;
import com.rabbit.gbd.Gbd;

public class CCExec_OGhost
{
  private final float fullBright = 1.0f;
  private final float fadeSpeed = 0.1f;

  /**
   * Static, so every instance shares it; setFlag raises it and updateWaitingGhosts lowers it once
   * the board is idle.
   */
  private static boolean flagPending = false;
  
  /**
   * One phase is shared by all ghosts, so each poisoned ghost processed in a frame moves it on
   * again.
   */
  private float wobblePhase;
  CCMaze maze;
  /**
   * Set by updateGhostCells before each helper runs; the helpers read the ghost through it rather
   * than through row and col.
   */
  private CCJewels currentJewel;

  public CCExec_OGhost(CCMaze m)
  {
    this.maze = m;
    Init();
  }

  public void Init()
  {
    flagPending = false;
  }
  
  public void Run()
  {
    updateWaitingGhosts();
    updateGhostCells();
  }
  
  public void updateWaitingGhosts()
  {
    // The flag is only consumed once the whole maze is waiting, so the switch to state 2 waits for
    // moves to settle and happens once for each setFlag(true).
    if (flagPending && CCMaze.IsAllWaiting()) {
      flagPending = false;
      for (int row = CCMaze.originRow; row < CCMaze.endRow; row++)
        for (int col = CCMaze.originCol; col < CCMaze.endCol; col++)
          if ((CCMaze.jewels[row][col] != null) && (CCMaze.jewels[row][col].jewelType == 13) && 
            (CCMaze.jewels[row][col].ghost != null) && (CCMaze.jewels[row][col].ghost.state == 1))
            CCMaze.jewels[row][col].ghost.state = 2;
    }
  }
  
  public void updateGhostCells()
  {
    for (int row = CCMaze.originRow; row < CCMaze.endRow; row++)
      for (int col = CCMaze.originCol; col < CCMaze.endCol; col++)
        if ((CCMaze.jewels[row][col] != null) && (CCMaze.jewels[row][col].jewelType == 13) && (CCMaze.jewels[row][col].ghost != null)) {
          // Must be assigned before the helpers below, since they all use currentJewel for this
          // cell.
          this.currentJewel = CCMaze.jewels[row][col];
          playGhostAction(row, col);
          onGhostIdle(row, col);
          drawGhostSprite(row, col);
          updateGhostColor(row, col);
          updateGhostState(row, col);
        }
  }

  private void playGhostAction(int row, int col)
  {
    // A new loop starts only after the current one finishes; the second setFrameSets overrides the
    // first when CCPUB.Random(5) returns 1.
    if (this.currentJewel.actor.finished) {
      this.currentJewel.actor.setFrameSets(CCActTBL.frameSet921);

      if (CCPUB.Random(5) == 1)
        this.currentJewel.actor.setFrameSets(CCActTBL.frameSet926);
    }
  }

  private void onGhostIdle(int row, int col)
  {
  }
  
  private void drawGhostSprite(int row, int col)
  {
    // Nothing is drawn while the jewel is in mode 6.
    if (this.currentJewel.mode != 6) {
      int x = (int)(this.currentJewel.getX() - 22.0F);
      int y = (int)(this.currentJewel.getY() - 22.0F);
      float scale = this.currentJewel.actor.mScaleX;
      // Float division turns the hit count into a fraction; for example, 3 hits left gives 0.6 for
      // the cut-off sprite 919.
      float hpRatio = this.currentJewel.ghost.hitsLeft / 5.0F;
      Gbd.canvas.writeSprite(920, x, y, this.currentJewel.actor.mDepth, 1.0F, 1.0F, 1.0F, this.currentJewel.actor.mAlpha, scale, scale, 0.0F, false, false);
      CCPUB.ShowActCut_R(919, x, y, this.currentJewel.actor.mDepth, hpRatio, scale, 0.0F);
    }
  }
  
  private void updateGhostColor(int row, int col)
  {
    CCGhost ghost = this.currentJewel.ghost;
    // The poison countdown drops by one delta-scaled step per frame and is clamped at 0 below,
    // where the tint returns to white.
    ghost.poisonTimer -= CCPUB.getDeltaTime_H(1);

    if (this.currentJewel.ghost.poisonTimer <= 0) {
      this.currentJewel.ghost.poisonTimer = 0;
      this.currentJewel.actor.mRed = 1.0f;
      this.currentJewel.actor.mGreen = 1.0f;
      this.currentJewel.actor.mBlue = 1.0f;
    } else {
      this.wobblePhase -= CCPUB.getDeltaTime_H(0.1F);
      // Triangle wave from 0 to 1 and back: a phase of -0.5 gives |0.5 - 1| = 0.5, and -1.0 gives
      // 0. Red stays at full, so the ghost pulses toward red.
      float shade = Math.abs(Math.abs(this.wobblePhase % 2.0F) - 1.0F);
      this.currentJewel.actor.mRed = 1.0f;
      this.currentJewel.actor.mGreen = shade;
      this.currentJewel.actor.mBlue = shade;
    }
  }
  private void updateGhostState(int row, int col)
  {
    int state = CCMaze.jewels[row][col].ghost.state;
    // The 937 to 956 animation plays at the jewel for every state except 1, including fade out and
    // fade in.
    if (state != 1)
      CCPlayAct.ShowAct(CCActTBL.frameSeq937To956, CCMaze.jewels[row][col].actor.posX, CCMaze.jewels[row][col].actor.posY, 
        CCMaze.jewels[row][col].actor.mDepth);
    
    switch (state) {
      case 0:
      default:
        break;
      case 2:
        if ((CCMaze.jewels[row][col].mode == 5) || (CCMaze.jewels[row][col].mode == 6))
          break;
        // Fading happens only while the mode is not 5 or 6, at 0.03 per call, so roughly 34 calls
        // take alpha from 1 to 0.
        CCMaze.jewels[row][col].actor.mAlpha -= 0.03F;
        if (CCMaze.jewels[row][col].actor.mAlpha > 0.0F)
          break;
        CCMaze.jewels[row][col].actor.mAlpha = 0.0F;
        // If no suitable jewel is found, alpha stays at 0 and the spawn is retried on later
        // frames.
        if (isSpawnable()) {
          CCGameRenderer.renderer.addEffect(20, row, col);
          CCMaze.jewels[row][col].ghost.state = 3;
          this.maze.swapJewelsAndPos(CCMaze.scanRow, CCMaze.scanCol, row, col);
          // The ghost's cell gets one of five effects: cleared with attribute 16777216, attribute
          // 262144, attribute 2097152 with a recoloured jewel, a bomb, or cleared with attribute
          // 134217728.
          switch (CCPUB.Random(5)) {
            default:
              break;
            case 0:
              this.maze.clearJewel(row, col);
              CCExec_Scr.SetScrAttr(row, col, 16777216);
              break;
            case 1:
              CCExec_Scr.SetScrAttr(row, col, 262144);
              break;
            case 2:
              CCExec_Scr.SetScrAttr(row, col, 2097152);
              // The jewel type is re-rolled from the level's colours until hasMatchAt reports no
              // match at this cell.
              while (this.maze.execSwap.hasMatchAt(row, col)) {
                int type = this.maze.jewelColors[CCPUB.Random(CCMaze.jewelTypeCount)];
                CCMaze.jewels[row][col].setJewelType(type);
              }
              break;
            case 3:
              CCExec_OBomb.setBomb_O(row, col);
              break;
            case 4:
              this.maze.clearJewel(row, col);
              CCExec_Scr.SetScrAttr(row, col, 134217728);
          }
          // The jewel moved into the ghost's cell lands there, so a line it makes is checked.
          if (CCMaze.jewels[row][col] != null)
            CCMaze.jewels[row][col].setMode(0);
        }

        break;
      case 1:
        break;
      case 3:
        // Fades in at the same 0.03 rate and returns the ghost to state 1 at full alpha.
        CCMaze.jewels[row][col].actor.mAlpha += 0.03F;
        if (CCMaze.jewels[row][col].actor.mAlpha >= 1.0F) {
          CCMaze.jewels[row][col].actor.mAlpha = 1.0F;
          CCMaze.jewels[row][col].ghost.state = 1;
        }
    }

  }

  private boolean isSpawnable()
  {
    boolean spawnable = false;
    // Reads the cell at CCMaze.scanRow and scanCol once getRanJewels returns true;
    // updateGhostState then swaps with that same cell, so the two calls must stay together.
    if (CCMaze.getRanJewels(true, true, true)) {
      int type = CCMaze.jewels[CCMaze.scanRow][CCMaze.scanCol].jewelType;
      if ((!CCJewels.IsArticle(type)) && (type != 13))
        spawnable = true;
    }

    return spawnable;
  }
  
  public static void setFlag(boolean pending)
  {
    flagPending = pending;
  }

  public void spawnGhost(int row, int col)
  {
    CCMaze.jewels[row][col].setJewelType(13);
    CCMaze.jewels[row][col].ghost = new CCGhost(this);
  }
  
  public void hitGhostNeighbors(int row, int col, boolean checkFlag)
  {
    // With checkFlag set, neighbours are hit only when the jewel has phase bit 0x200, the bit
    // blastArea sets.
    if ((!checkFlag) || ((CCMaze.jewels[row][col].phase & 0x200) == 512)) {
      HitGhost_Sub(row + 1, col);
      HitGhost_Sub(row - 1, col);
      HitGhost_Sub(row, col + 1);
      HitGhost_Sub(row, col - 1);
    }
  }

  public static boolean HitGhost_Sub(int row, int col)
  {
    boolean hit = false;
    
    // The bounds start at 0, not at originRow or originCol; the four neighbour calls rely on this
    // to drop off-board cells.
    if ((row >= 0) && (row < CCMaze.endRow) &&
      (col >= 0) && (col < CCMaze.endCol)) {
      if ((CCMaze.jewels[row][col] != null) && 
        (CCMaze.jewels[row][col].ghost != null)) {
        // The ghost is cleared only when damageGhost reports no hits left; the result is true
        // whenever a ghost was present, dead or alive.
        if (!damageGhost(row, col))
          CCMaze.SetJewelsClr1(row, col, 0);
        hit = true;
      }
    }
    return hit;
  }
  
  private static boolean damageGhost(int row, int col)
  {
    boolean alive = false;
    CCMedia.PlaySound(27);

    CCGhost ghost = CCMaze.jewels[row][col].ghost;
    // Each hit adds 30 to the poison time, which then counts down in updateGhostColor and drives
    // the red pulse.
    ghost.poisonTimer += 30;

    CCMaze.jewels[row][col].ghost.hitsLeft -= 1;
    // A fresh ghost with 5 hits survives four hits; the fifth takes it to 0, returns false and
    // gets it cleared.
    if (CCMaze.jewels[row][col].ghost.hitsLeft <= 0)
      CCMaze.jewels[row][col].ghost.hitsLeft = 0;
    else
      alive = true;

    return alive;
  }

  public static class CCGhost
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
    int poisonTimer = 0;

    final CCExec_OGhost owner;

    public CCGhost(CCExec_OGhost ghost){
      owner=ghost;
    }
  }
}
