/*
 * Runs a state machine for the star jewel. Its state lives in a static field shared by every
 * instance. In state -1, once CCMaze.allCleared is set, update queues effect 27 on a random filled
 * cell and moves to state 0. setJewelsStar places a type-9 jewel and sets state 1. update then
 * collects the star once the target cell holds type 9, its jewel is in mode 3 and it sits on the
 * column's last filled row, which ends in state 2. hasTarget, targetRow and targetCol are public
 * so other classes, such as the lightning code, can read them.
 */
package com.game.JewelsStar3.Game;

import com.game.JewelsStar3.CCGameRenderer;
import com.game.JewelsStar3.Function.CCMedia;
import com.game.JewelsStar3.Function.CCPUB;

public class CCExec_Star
{
    CCMaze maze;

    private static int state;
    public boolean hasTarget;
    public int targetRow;
    public int targetCol;
    private int row;
    private int curCol;

    public CCExec_Star(CCMaze maze) {
        this.maze = maze;
    }

    public void Init() {
        this.hasTarget = false;
        this.targetRow = -1;
        this.targetCol = -1;
        CCExec_Star.state = -1;
    }

    /**
     * State -1 waits for allCleared and shows the spawn effect; state 1 waits until the target star
     * can be collected. States 0 and 2 do nothing here.
     */
    public void update() {
        switch (CCExec_Star.state) {
            case -1: {
                if (CCMaze.allCleared) {
                    // Retries random columns until firstFilledRowOr returns a row other than -1,
                    // so it needs at least one such column to finish. The effect is given the
                    // column before the row.
                    do {
                        this.curCol = CCPUB.Random(CCMaze.endCol);
                    } while ((this.row = this.maze.execScr.firstFilledRowOr(this.curCol, -1)) == -1);
                    CCGameRenderer.renderer.addEffect(27, this.curCol, this.row);
                    CCExec_Star.state = 0;
                    break;
                }
                break;
            }
            case 1: {
                if (this.hasTarget && CCMaze.getCellType(this.targetRow, this.targetCol, false, false) == 9) {
                    if (CCMaze.jewels[this.targetRow][this.targetCol].mode == 3 && this.targetRow == this.maze.execScr.lastFilledRowOr(this.targetCol, -1)) {
                        this.maze.prepareStarCollect();
                        this.maze.clearJewel(this.targetRow, this.targetCol);
                        CCGameRenderer.renderer.addEffect(28, this.targetCol, this.targetRow);
                        CCExec_Star.state = 2;
                        CCMaze.starCollected = true;
                    }
                    // Runs on every frame the target cell holds type 9, whether or not the star
                    // was collected.
                    this.maze.execHelp.triggerStepHelp();
                    break;
                }
                break;
            }
        }
    }

    public static void setJewelsStar(final int row, final int col) {
        CCExec_Star.state = 1;
        int r = row;
        // Walks up to the nearest occupied cell at or above row, stopping at row 0. For example,
        // row 5 with rows 5 and 4 empty and row 3 filled turns the jewel at row 3 into the star.
        while (CCMaze.jewels[r][col] == null && r != 0) {
            --r;
        }
        if (CCMaze.jewels[r][col] == null) {
            CCMaze.jewels[r][col] = new CCJewels(CCMaze.getCell_CX(col), CCMaze.getCell_CY(r), 9, 0);
        }
        else {
            CCMaze.jewels[r][col].setJewelType(9);
            CCMaze.jewels[r][col].actor.selectFrameSet(0);
            CCMaze.jewels[r][col].mode = 0;
            CCMaze.jewels[r][col].effect = 0;
            CCMaze.jewels[r][col].glowing = false;
        }
        CCMedia.PlaySound(9);
    }
}
