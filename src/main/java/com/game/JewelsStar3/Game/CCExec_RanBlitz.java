/*
 * Schedules and fires lightning strikes on the board. setMakeRanThunder adds a countdown to
 * thunderTimer, and each Run call decrements it, firing a strike whenever the value before the
 * decrement is a positive multiple of 32. A strike queues effect 24 on the first cell found by up
 * to three scans that wrap from random start points: first cells execScr does not report as low
 * while the board is not all cleared, then cells below the star target in its column, then any
 * cell isTargetable accepts.
 */
package com.game.JewelsStar3.Game;

import com.game.JewelsStar3.CCGameRenderer;
import com.game.JewelsStar3.Function.CCPUB;

public class CCExec_RanBlitz
{
    CCMaze maze;

    // counts down; a bolt strikes each time it passes a multiple of 32
    private static int thunderTimer;
    /**
     * Loop counters kept as static fields, so every instance shares them.
     */
    private static int row;
    private static int curCol;

    public CCExec_RanBlitz(CCMaze maze) {
        this.maze = maze;
    }

    public void Init() {
        thunderTimer = -1;
    }

    public void Run() {
        if (thunderTimer > 0 && (thunderTimer--) % 32 == 0) {
            if (!CCMaze.allCleared) {
                int startRow = CCPUB.Random(CCMaze.endRow);
                final int startCol = CCPUB.Random(CCMaze.endCol);
                for (row = 0; row < CCMaze.endRow; ++row) {
                    for (curCol = 0; curCol < CCMaze.endCol; ++curCol) {
                        final int r = (row + startRow) % CCMaze.endRow;
                        final int c = (curCol + startCol) % CCMaze.endCol;
                        if (!this.maze.execScr.isLayerLow(r, c) && this.isTargetable(r, c)) {
                            CCGameRenderer.renderer.addEffect(24, r, c);
                            return;
                        }
                    }
                }
            }
            if (this.maze.execStar.hasTarget) {
                // When the target is on the last row, rowsBelow is 0, but the loop below then
                // starts at endRow and never runs, so the modulus never divides by zero.
                final int rowsBelow = CCMaze.endRow - (this.maze.execStar.targetRow + 1);
                int rowOffset = CCPUB.Random(rowsBelow);
                for (row = this.maze.execStar.targetRow + 1; row < CCMaze.endRow; ++row) {
                    // Wrapping the offset visits each row below the target once, starting at a
                    // random one.
                    rowOffset %= rowsBelow;
                    final int r = this.maze.execStar.targetRow + 1 + rowOffset;
                    final int c = this.maze.execStar.targetCol;
                    if (this.isTargetable(r, c)) {
                        CCGameRenderer.renderer.addEffect(24, r, c);
                        return;
                    }
                    ++rowOffset;
                }
            }
            int startRow = CCPUB.Random(CCMaze.endRow);
            final int startCol = CCPUB.Random(CCMaze.endCol);
            for (row = 0; row < CCMaze.endRow; ++row) {
                for (curCol = 0; curCol < CCMaze.endCol; ++curCol) {
                    final int r = (row + startRow) % CCMaze.endRow;
                    final int c = (curCol + startCol) % CCMaze.endCol;
                    if (this.isTargetable(r, c)) {
                        CCGameRenderer.renderer.addEffect(24, r, c);
                        return;
                    }
                }
            }
        }
    }

    public static void setMakeRanThunder(final int times) {
        // Starting from Init's -1, times = 2 gives -1 + 65 = 64, so Run fires at 64 and at 32 and
        // then drains to 0: two strikes, 32 calls apart.
        thunderTimer += times * 32 + 1;
    }

    private boolean isTargetable(final int row, final int col) {
        boolean ok = true;
        // A cell passes if ClrScrAttr accepts it. Otherwise it needs a jewel in mode 3, and that
        // jewel is then marked through SetJewelsClr1 with a third argument of 0, so this method
        // changes state and is more than a check.
        if (!CCExec_Scr.ClrScrAttr(row, col)) {
            if (CCMaze.jewels[row][col] == null) {
                ok = false;
            }
            else if (CCMaze.jewels[row][col].mode != 3) {
                ok = false;
            }
            else {
                CCMaze.SetJewelsClr1(row, col, 0);
            }
        }
        return ok;
    }
}
