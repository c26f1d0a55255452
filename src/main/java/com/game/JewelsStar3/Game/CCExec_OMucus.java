/*
 * Spreads mucus across the board one cell at a time, with at most one spread tracked in the static
 * currentExec. createExec starts a spread in phase 1. Once the board is idle and a 16-step timer
 * has run out, spreadMucus picks a random mucus cell and converts one free neighbour, moving to
 * phase 2. In phase 2 the old jewel cross-fades into the mucus sprite, and then Init clears the
 * spread. updateWave runs every frame and drives the scale wobble that drawMucus applies to the
 * cells not being converted.
 */
package com.game.JewelsStar3.Game;

import com.game.JewelsStar3.Function.CCMedia;
import com.game.JewelsStar3.Function.CCPUB;
import com.rabbit.gbd.Gbd;

public class CCExec_OMucus
{
  CCMaze maze;
  /**
   * Null when no spread is active; IsExecClr, cancelSpread and drawMucus all read it.
   */
  static CCMucus currentExec;
  private float mRotation;
  public static float wavePhase;
  public static float wobble;
  public static float scaleX;
  public static float scaleY;

  public CCExec_OMucus(CCMaze object) {
	  maze=object;
  }

  public void Init()
  {
    currentExec = null;
  }

  public void Run()
  {
    updateWave();
    updateIdle();
    if (currentExec != null)
      switch (currentExec.phase) {
      case 1:
        spreadMucus();
        break;
      case 2:
        fadeInExec();
        break;
      }
  }

  private void fadeInExec()
  {
    CCMucus mucus = currentExec;
    double alpha = mucus.mAlpha;
    // The step toward 1.0 comes from CCPUB.getOffset and is added to the old alpha; the spread
    // ends only when alpha equals 1.0 exactly.
    double offset = CCPUB.getOffset(CCExec_OMucus.currentExec.mAlpha, 1.0D, CCPUB.getDeltaTime_H(0.02F));
    mucus.mAlpha = ((float)(offset + alpha));
    if (CCExec_OMucus.currentExec.mAlpha == 1.0F)
      Init();
  }

  public void createExec()
  {
    // A call made while a spread is running is ignored, so at most one spread exists.
    if (currentExec == null)
      currentExec = new CCMucus(this);
  }

  public static void cancelSpread()
  {
    // Only a spread that has not yet picked a cell is dropped; a cross-fade already in phase 2
    // runs to completion.
    if ((currentExec != null) && (currentExec.phase == 1))
      currentExec = null;
  }

  public static boolean IsExecClr(int row, int col)
  {
    // True for every cell except the one currently being converted.
    return (currentExec == null) || (currentExec.targetRow != row) || (currentExec.targetCol != col);
  }

  public void spreadMucus()
  {
    // Neither the timer nor the search moves while jewels are still moving.
    if (CCMaze.IsAllWaiting()) {
      if (currentExec.timer > 0) {
        CCMucus mucus = currentExec;
        mucus.timer -= CCPUB.getDeltaTime_H(1);
      } else {
        // Random offsets with modulo wrap let the scan start anywhere in the 10 by 8 area; with
        // offsetRow 7, i = 0 gives originRow + 7 and i = 3 wraps to originRow.
        int offsetRow = CCPUB.Random(10);
        int offsetCol = CCPUB.Random(8);
        for (int i = 0; i < 10; i++) {
          for (int j = 0; j < 8; j++) {
            int row = CCMaze.originRow + (i + offsetRow) % 10;
            int col = CCMaze.originCol + (j + offsetCol) % 8;
            if (CCExec_Scr.IsScrMucus(row, col)) {
              int attempt = 0;
              // up, down, left, right in turn from a random start; at most four tries
              switch (CCPUB.Random(4)) {
              default:
                // Cases 4 to 7 are reached only by falling through, so a start of 2 tries left,
                // right, up and down in turn.
                continue;
              case 0:
            	  if (canSpread(row-1, col)) {
            		  spreadTo(row-1, col);
                  	  return;
              	}
        		// After four failed tries every direction has been tested; continue moves on to
        		// the next cell of the scan.
        		if(++attempt >= 4) continue;
              case 1:
            	  if (canSpread(row+1, col)) {
            		  spreadTo(row+1, col);
                  	  return;
              	}
        		if(++attempt >= 4) continue;
              case 2:
            	  if (canSpread(row, col-1)) {
            		  spreadTo(row, col-1);
                  	  return;
              	}
        		if(++attempt >= 4) continue;
              case 3:
            	  if (canSpread(row, col+1)) {
            		  spreadTo(row, col+1);
                  	  return;
              	}
        		if(++attempt >= 4) continue;
              case 4:
            	  if (canSpread(row-1, col)) {
            		  spreadTo(row-1, col);
                  	  return;
              	}
        		if(++attempt >= 4) continue;
              case 5:
                if (canSpread(row+1, col)) {
                    spreadTo(row+1, col);
                	  return;
            	}
        		if(++attempt >= 4) continue;
              case 6:
            	  if (canSpread(row, col-1)) {
            		  spreadTo(row, col-1);
                  	  return;
              	}
        		if(++attempt >= 4) continue;
              case 7:
            	  if (canSpread(row, col+1)) {
            		  spreadTo(row, col+1);
                  	  return;
              	}
              }
            }
          }
        }
      }
    }
  }

  public boolean canSpread(int row, int col)
  {
    // A target must be on the board, have no screen attribute, and hold a jewel in mode 3 that is
    // not already mucus.
    return (row >= 0) && (row < CCMaze.endRow) && (col >= 0) && (col < CCMaze.endCol)
      && (CCExec_Scr.GetScrAttr(row, col)==0) && (CCMaze.jewels[row][col] != null)
      && (CCMaze.jewels[row][col].mode == 3) && (!CCJewels.IsMucus(CCMaze.jewels[row][col].jewelType));
  }

  public void spreadTo(int row, int col)
  {
    // The jewel table is read before clearJewel so that its sprite id survives for the cross-fade.
    int[][] tbl = CCJewels.getJewelsTBL(CCMaze.jewels[row][col].jewelType);
    this.maze.clearJewel(row, col);
    CCExec_Scr.SetScrAttr(row, col, 134217728);

    // Phase 2 hands control to fadeInExec; alpha 0 starts the cross-fade from the old jewel.
    currentExec.phase = 2;
    currentExec.spriteId = tbl[0][1];
    currentExec.targetRow = row;
    currentExec.targetCol = col;
    currentExec.mAlpha = 0.0F;

    CCMedia.PlaySound(18);
  }
  
  private void updateWave() {
    // Each frame, wobble runs between 0 and 0.1; scaleX grows as scaleY shrinks, and at wobble
    // 0.05 both are 0.95.
    wavePhase += 0.003f;
    wobble = Math.abs(wavePhase % 0.2f - 0.1f);
    scaleX = 0.9f + wobble;
    scaleY = 0.9f + (0.1f - wobble);
  }
  
  private void updateIdle() {}
  
  private void prepareCell(int row, int col) {}

  public void drawMucus(int row, int col, int depth) {
    prepareCell(row, col);
    int x = CCMaze.getCell_CX(col) + CCExec_Scr.nMoveX;
    int y = CCMaze.getCell_CY(row);
    // The target cell draws the old jewel fading out under the mucus sprite 882 fading in, without
    // the wobble.
    if ((currentExec != null) && (currentExec.targetRow == row) && 
      (currentExec.targetCol == col)) {
      Gbd.canvas.writeSprite(currentExec.spriteId, x, y, depth, 
        1.0F, 1.0f, 1.0f, 1.0f - currentExec.mAlpha, 1.0f, 1.0f, 
        0.0F, false, false);
      Gbd.canvas.writeSprite(882, x, y, depth, 
        1.0F, 1.0f, 1.0f, currentExec.mAlpha, 1.0f, 1.0f, 
        0.0F, false, false);
    } else
      Gbd.canvas.writeSprite(882, x, y, depth, 
        1.0F, 1.0f, 1.0f, 1.0f, 
        scaleX, scaleY, mRotation, false, false);
  }

  public static class CCMucus
  {
    int spriteId = -1;
    int phase = 1;
    int targetRow = -1;
    int targetCol = -1;
    int timer = 16;
    float mAlpha = 0.0F;

    final CCExec_OMucus owner;

    public CCMucus(CCExec_OMucus mucus){
      owner=mucus;
    }
  }
}
