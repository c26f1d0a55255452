package com.game.JewelsStar3.Game;

import com.game.JewelsStar3.Function.CCMedia;
import com.game.JewelsStar3.Function.CCPUB;

/**
 * Jewel falling controller.
 *
 * Iterates the maze row by row from the bottom row upward. For each jewel:
 *   - Calculates the landing row and marks it as landed[][] = true.
 *   - Moves it straight down (speed 8) or diagonally left/right (speed 6),
 *     and lands it once it reaches its target.
 */
public class CCExec_Fall {

    CCMaze maze;
    CCJewels[][] jewels;

    /**
     * Indexed [row][col], so endRow must stay at most 10 and endCol at most 8.
     */
    public boolean[][] landed = new boolean[10][8];

    private int col;				// Column index for fall simulation
    private int row;				// Row index for fall simulation

    //=========================================
    // Constructor
    //=========================================
    public CCExec_Fall(CCMaze m) {
        maze = m;
        jewels = CCMaze.jewels;
    }

    //=========================================
    // Initialize landing flags
    //=========================================
    private void Init() {
        // Clears only the playfield range between origin and end.
        for (row = CCMaze.originRow; row < CCMaze.endRow; row++) {
            for (col = CCMaze.originCol; col < CCMaze.endCol; col++) {
                landed[row][col] = false;
            }
        }
        // A match check is asked for only by landings in this pass (or by a kept swap).
        CCMaze.needSameCheck = false;
    }

    //=========================================
    // Main update loop
    //=========================================
    public void Run() {
        //--------------------------------------------
        // Wait for the fall delay timer
        //--------------------------------------------
        if (CCMaze.effectTimer > 0) {
            // Delay still counting down, wait
            CCMaze.effectTimer -= CCPUB.getDeltaTime_H(1);
        }
        //--------------------------------------------
        // All delays finished
        //--------------------------------------------
        else {
            // Reset on every pass once the delay has run out, so it reports only this frame's
            // landings.
            CCMaze.needSameCheck = false;
            // A false fallEnabled skips a single pass, because it is set back to true at the end
            // of the pass.
            if (CCMaze.fallEnabled) {
                //--------------------------------------------
                // Initialize falling data
                //--------------------------------------------
                Init();
                //--------------------------------------------
                // Iterate the entire maze to check jewels
                //--------------------------------------------
                for (int the_row_i = CCMaze.originRow; the_row_i < CCMaze.endRow; the_row_i++)
                    for (col = CCMaze.originCol; col < CCMaze.endCol; col++) {
                        // Reverses the outer index so rows run from the bottom up. With originRow
                        // 0 and endRow 9, index 0 gives row 8. Lower jewels then claim their
                        // landing rows in landed[][] before the jewels above them.
                        row = (CCMaze.endRow - 1) - the_row_i + CCMaze.originRow;

                        //--------------------------------------------
                        // [Case 1] Simulate landing row
                        //--------------------------------------------
                        if (jewels[row][col] != null) {
                            //--------------------------------------------
                            // Check landing row
                            //--------------------------------------------
                            int the_row_end = findFallRow(row, col, row);
                            //--------------------------------------------
                            // Mark it as landed
                            //--------------------------------------------
                            landed[the_row_end][col] = true;
                            //--------------------------------------------
                            // Move according to the cell's control state
                            //--------------------------------------------
                            int cellCtrl = CCMaze.getCellCtrl(row, col);
                            // Controls 0 and 3 fall vertically, 1 and 2 slide diagonally, and any
                            // other control state is left in place.
                            switch (cellCtrl) {
                                //--------------------------------------------
                                // Vertical fall
                                //--------------------------------------------
                                case 0:
                                case 3:
                                    jewels[row][col].setMode(0);
                                    // Vertical speed is 8, scaled by frame time. Diagonal movement
                                    // uses 6 on each axis.
                                    jewels[row][col].actor.posY += CCPUB.getDeltaTime_H(8);
                                    // Nothing is decided until the jewel has reached the centre of
                                    // its current cell.
                                    if (jewels[row][col].actor.posY >= CCMaze.getCell_CY(row)) {
                                        //--------------------------------------------
                                        // Not yet at the landing row: move down one cell
                                        //--------------------------------------------
                                        if (row != CCMaze.endRow - 1 && jewels[row + 1][col] == null && (jewels[row][col].actor.posY < CCMaze.getCell_CY(the_row_end))) {
                                            // Moves the jewel one cell down while the cell below
                                            // is empty and the landing row is still below it. Its
                                            // y is kept, so the slide continues from the same
                                            // point.
                                            maze.swapJewels(row, col, row + 1, col);
                                        }
                                        //--------------------------------------------
                                        // Reached the landing row: land
                                        //--------------------------------------------
                                        else {
                                            landJewel(row, col);
                                            // Only control 0 counts as a fresh landing with sound
                                            // and countdown reset. Control 3 lands silently.
                                            if (cellCtrl == 0) {
                                                jewels[row][col].resetCountdown();
                                                CCMaze.needSameCheck = true;
                                                CCMedia.PlaySound(4);
                                            }
                                            //--------------------------------------------
                                            // Not locked: try to slide diagonally
                                            //--------------------------------------------
                                            if (!CCExec_Scr.IsScrLock(row, col)) {
                                                // Right is tried before left.
                                                if (!tryFallRight(row, col)) tryFallLeft(row, col);
                                            }
                                        }
                                    }
                                    break;

                                //--------------------------------------------
                                // Diagonal fall to the left
                                //--------------------------------------------
                                case 1:
                                    jewels[row][col].actor.posY += CCPUB.getDeltaTime_H(6);
                                    jewels[row][col].actor.posX -= CCPUB.getDeltaTime_H(6);
                                    if (jewels[row][col].actor.posY >= CCMaze.getCell_CY(row)) {
                                        // Order matters because tryFallLeft moves the jewel. It
                                        // runs only when the path below is closed and the cell is
                                        // not locked. If it fails, the jewel snaps to this cell.
                                        if ((row != CCMaze.endRow - 1 && jewels[row + 1][col] == null && (jewels[row][col].actor.posY < CCMaze.getCell_CY(the_row_end))) || CCExec_Scr.IsScrLock(row, col) || !tryFallLeft(row, col)) {
                                            landJewel(row, col);
                                        }
                                    }
                                    break;

                                //--------------------------------------------
                                // Diagonal fall to the right
                                //--------------------------------------------
                                case 2:
                                    jewels[row][col].actor.posY += CCPUB.getDeltaTime_H(6);
                                    jewels[row][col].actor.posX += CCPUB.getDeltaTime_H(6);
                                    if (jewels[row][col].actor.posY >= CCMaze.getCell_CY(row)) {
                                        // Mirror of the left case, using tryFallRight.
                                        if ((row != CCMaze.endRow - 1 && jewels[row + 1][col] == null && (jewels[row][col].actor.posY < CCMaze.getCell_CY(the_row_end))) || CCExec_Scr.IsScrLock(row, col) || !tryFallRight(row, col)) {
                                            landJewel(row, col);
                                        }
                                    }
                                    break;

                                //--------------------------------------------
                                // Other states: ignored
                                //--------------------------------------------
                                default:
                                    break;
                            }
                        }
                    }
            }
            CCMaze.fallEnabled = true;
        }
    }

    //=========================================
    // Find the landing row for a jewel
    //=========================================
    public int findFallRow(int ri, int ci, int rf) {
        // Scans down from ri and passes through null cells. It stops above a landed, stone, mucus
        // or wall cell, and a lock cell is itself the landing row. For example, from row 2 with
        // rows 3 and 4 open and row 5 stone, it returns 4. If no cell qualifies, rf is returned
        // unchanged.
        int_row_loop : for (int r = ri; r < CCMaze.endRow; r++) {
            if (!CCExec_Scr.IsScrNull(r, ci)) {
                if (landed[r][ci] || CCExec_Scr.IsScrStone(r, ci) || CCExec_Scr.IsScrMucus(r, ci) || CCExec_Scr.IsScrWall(r, ci)) break int_row_loop;
                else if (CCExec_Scr.IsScrLock(r, ci)) {
                    rf = r;
                    break int_row_loop;
                }
                rf = r;
            }
        }
        return rf;
    }

    //=========================================
    // Swap landed flags between two cells
    //=========================================
    public void swapLanded(int ra, int ca, int rb, int cb) {
        // Carries the landing mark along with a jewel that moved diagonally.
        boolean the_land_temp = landed[ra][ca];
        landed[ra][ca] = landed[rb][cb];
        landed[rb][cb] = the_land_temp;
    }

    //=========================================
    // Land a jewel (stop falling)
    //=========================================
    private void landJewel(int row, int col) {
        // Snaps to the exact cell centre, removing the overshoot left by the per-frame steps.
        jewels[row][col].actor.posY = CCMaze.getCell_CY(row);
        jewels[row][col].actor.posX = CCMaze.getCell_CX(col);
        jewels[row][col].setMode(3);
    }

    //=========================================
    // Try to fall left diagonally
    //=========================================
    private boolean tryFallLeft(int row, int col) {
        // The landing mark is swapped after the move so it stays with the jewel.
        if (canFall((row + 1), (col - 1))) {
            jewels[row][col].setMode(1);
            maze.swapJewels(row, col, row + 1, col - 1);
            swapLanded(row, col, row + 1, col - 1);
            return true;
        }
        return false;
    }

    //=========================================
    // Try to fall right diagonally
    //=========================================
    private boolean tryFallRight(int row, int col) {
        if (canFall((row + 1), (col + 1))) {
            jewels[row][col].setMode(2);
            maze.swapJewels(row, col, row + 1, col + 1);
            swapLanded(row, col, row + 1, col + 1);
            return true;
        }
        return false;
    }

    //=========================================
    // Check if a jewel can fall to (r, c)
    //=========================================
    public boolean canFall(int row, int col) {
        // Bounds use endRow and endCol only, so indices below the origin are accepted.
        if (row >= 0 && row <= CCMaze.endRow - 1 && col >= 0 && col <= CCMaze.endCol - 1) {
            if (jewels[row][col] == null) {
                if (CCExec_Scr.IsScrValid(row, col)) {
                    // Scans upward in the target column. A stone, mucus, lock or wall above means
                    // nothing can drop straight in, so the diagonal move is allowed. A jewel above
                    // refuses it, since that jewel will fill the cell. An open column up to row 0
                    // also refuses it.
                    for (row--; row >= 0; row--) {
                        if (CCExec_Scr.IsScrStone(row, col)) return true;
                        else if (CCExec_Scr.IsScrMucus(row, col)) return true;
                        else if (CCExec_Scr.IsScrLock(row, col)) return true;
                        else if (CCExec_Scr.IsScrWall(row, col)) return true;
                        else if (jewels[row][col] == null) continue;
                        else return false;
                    }
                }
            }
        }
        return false;
    }
}
