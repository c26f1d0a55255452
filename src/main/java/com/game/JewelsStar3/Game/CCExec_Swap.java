/*
 * Turns touches into jewel swaps and animates them. handleInput writes into one of two slots in
 * swapState: state 0 is idle, 1 holds a selected source, 2 is a forward swap in motion and 3 is a
 * swap going back after it made no line. Each Run call feeds touches in, then animateSwaps moves
 * every active slot. On arrival it checks special pairings and lines, and calls finishSwap, which
 * charges a move, when a special pairing or a line results. drawSelection pulses a highlight over
 * the selected jewel, and busy records whether either slot is active.
 */
package com.game.JewelsStar3.Game;

import com.game.JewelsStar3.Data.CCGame;
import com.game.JewelsStar3.Function.CCMedia;
import com.game.JewelsStar3.Function.CCPUB;
import com.game.JewelsStar3.Function.CCTouch;
import com.rabbit.gbd.Gbd;

public class CCExec_Swap
{
    CCMaze maze;
    CCJewels[][] jewels;

    // per slot: [state, direction, srcRow, srcCol, dstRow, dstCol]
    private int[][] swapState;
    /**
     * The slot the next input goes to. It switches to the other slot after each swap starts, so a
     * second pair can be picked while the first is still animating.
     */
    private int swapIndex;
    private int touchX;
    private int touchY;
    /**
     * Scratch copies of one slot's coordinates, overwritten by both handleInput and animateSwaps.
     */
    private int srcRow;
    private int srcCol;
    private int dstRow;
    private int dstCol;
    private float pulse;
    private float animTime;
    private int row;
    private int curCol;
    private int swapDirection;
    /** A slot has a jewel selected or a swap under way. */
    boolean busy;

    public CCExec_Swap(CCMaze maze) {
        this.swapState = new int[2][6];
        // The methods mix this array with CCMaze.jewels, so they rely on CCMaze.jewels still
        // naming this same array.
        this.jewels = CCMaze.jewels;
        this.maze = maze;
    }

    public void Init() {
        this.swapIndex = 0;
        for (int row = 0; row < 2; ++row) {
            this.resetSwapState(row);
        }
    }

    public void resetSwapState(final int index) {
        // Only the state is cleared and the coordinates stay. animateSwaps still indexes jewels
        // with them on idle slots, so they must remain valid indices; they start at 0.
        this.swapState[index][0] = 0;
    }

    public void Run() {
        if (CCCHK_Result.failShown || CCCHK_Result.winShown) {
            return;
        }
        // While pauseTimer runs down, input, animation and the highlight all stop.
        if (CCMaze.pauseTimer > 0) {
            CCMaze.pauseTimer -= CCPUB.getDeltaTime_H(1);
            return;
        }
        this.handleTouch();
        this.animateSwaps();
        this.drawSelection();
        // Computed last, after this frame's input and animation have updated both slots.
        this.busy = this.swapState[0][0] != 0 || this.swapState[1][0] != 0;
    }

    private void handleTouch() {
        if (CCGame.gameType == 2 && !CCMaze.IsAllWaiting()) {
            return;
        }
        if (CCMaze.touchEnabled) {
            if (CCTouch.chkTouchDown()) {
                // A touch-down reaches handleInput as type 4 and a drag as type 16. Both convert
                // screen points to board cells by adding the maze offset first.
                this.touchX = CCTouch.getTouchDown_X() + CCMaze.offsetX;
                this.touchY = CCTouch.getTouchDown_Y() + CCMaze.offsetY;
                this.handleInput(4, CCMaze.getCell_Row(this.touchY), CCMaze.getCell_Col(this.touchX));
            }
            if (CCTouch.chkTouchMove()) {
                this.touchX = CCTouch.getTouchMove_X() + CCMaze.offsetX;
                this.touchY = CCTouch.getTouchMove_Y() + CCMaze.offsetY;
                this.handleInput(16, CCMaze.getCell_Row(this.touchY), CCMaze.getCell_Col(this.touchX));
            }
        }
        // Set after handling, so a frame that starts with touchEnabled false ignores its touch.
        CCMaze.touchEnabled = true;
    }

    public void handleInput(final int type, final int row, final int col) {
        // While help is shown, only cells accepted by the help's containsCell respond.
        if (CCExec_Help.isHelp() && !this.maze.execHelp.containsCell(row, col)) {
            return;
        }
        // A slot in state 2 or 3 matches no case, so input is dropped until that slot is reset.
        switch (this.swapState[this.swapIndex][0]) {
            case 0: {
                // A drag never picks a source. Only a touch-down on a jewel that getJewelTypeAt
                // reports and IsNoCtrl does not exclude becomes the selection.
                if (type != 16) {
                    if (this.getJewelTypeAt(row, col) == -1) {
                        return;
                    }
                    if (CCJewels.IsNoCtrl(CCMaze.jewels[row][col].jewelType)) {
                        return;
                    }
                    this.swapState[this.swapIndex][0] = 1;
                    this.swapState[this.swapIndex][2] = row;
                    this.swapState[this.swapIndex][3] = col;
                    break;
                }
                break;
            }
            case 1: {
                this.srcRow = this.swapState[this.swapIndex][2];
                this.srcCol = this.swapState[this.swapIndex][3];
                if (type == 4) {
                    this.dstRow = row;
                    this.dstCol = col;
                }
                // A drag two cells away is pulled back one step. Source column 3 with the finger
                // at column 5 gives 4, an adjacent swap; column 6 stays 6 and only moves the
                // selection if that cell is selectable.
                if (type == 16) {
                    this.dstRow = this.snapCoordinate(this.srcRow, row);
                    this.dstCol = this.snapCoordinate(this.srcCol, col);
                }
                if (this.getJewelTypeAt(this.dstRow, this.dstCol) == -1) {
                    return;
                }
                if (CCJewels.IsNoCtrl(CCMaze.jewels[this.dstRow][this.dstCol].jewelType)) {
                    return;
                }
                this.swapDirection = this.getSwapDirection(this.srcRow, this.srcCol, this.dstRow, this.dstCol);
                if (this.jewels[this.srcRow][this.srcCol] == null) {
                    this.swapDirection = -1;
                }
                // Any non-adjacent target, including the source itself or a diagonal cell, moves
                // the selection there and keeps state 1.
                if (this.swapDirection == -1) {
                    this.swapState[this.swapIndex][0] = 1;
                    this.swapState[this.swapIndex][2] = this.dstRow;
                    this.swapState[this.swapIndex][3] = this.dstCol;
                    break;
                }
                // Both jewels go to mode 4, which makes getJewelTypeAt and getJewelTypeSafe return
                // -1 for them, and the next input goes to the other slot.
                this.swapState[this.swapIndex][0] = 2;
                this.swapState[this.swapIndex][4] = this.dstRow;
                this.swapState[this.swapIndex][5] = this.dstCol;
                this.swapState[this.swapIndex][1] = this.swapDirection;
                this.jewels[this.srcRow][this.srcCol].setMode(4);
                this.jewels[this.dstRow][this.dstCol].setMode(4);
                ++this.swapIndex;
                break;
            }
        }
        this.swapIndex %= 2;
    }

    private int snapCoordinate(final int src, int dst) {
        if (src == dst - 2) {
            --dst;
        }
        else if (src == dst + 2) {
            ++dst;
        }
        return dst;
    }

    /**
     * Direction codes are 1 when the destination is one column higher, 2 one column lower, 3 one
     * row higher, 4 one row lower, and -1 for anything else.
     */
    private int getSwapDirection(final int srcRow, final int srcCol, final int dstRow, final int dstCol) {
        return (srcCol + 1 == dstCol && srcRow == dstRow) ? 1 : ((srcCol == dstCol + 1 && srcRow == dstRow) ? 2 : ((srcCol == dstCol && srcRow + 1 == dstRow) ? 3 : ((srcCol == dstCol && srcRow == dstRow + 1) ? 4 : -1)));
    }

    private void animateSwaps() {
        for (int index = 0; index < 2; ++index) {
            final int state = this.swapState[index][0];
            this.srcRow = this.swapState[index][2];
            this.srcCol = this.swapState[index][3];
            this.dstRow = this.swapState[index][4];
            this.dstCol = this.swapState[index][5];
            // A slot whose source cell is now empty is reset, whatever its state.
            if (this.jewels[this.srcRow][this.srcCol] == null) {
                this.resetSwapState(index);
            }
            else if (state == 0) {
                this.resetSwapState(index);
            }
            else if (state == 1 && CCMaze.getCellCtrl(this.srcRow, this.srcCol) != 3) {
                this.resetSwapState(index);
            }
            else if (state == 2 || state == 3) {
                if (this.jewels[this.srcRow][this.srcCol] == null) {
                    this.resetSwapState(index);
                }
                else if (this.jewels[this.dstRow][this.dstCol] == null) {
                    this.resetSwapState(index);
                }
                else {
                    boolean done = false;
                    // Both actors move the same scaled step in opposite directions. The swap ends
                    // when the source actor has passed the destination cell's centre, which is
                    // tested on the source actor only.
                    switch (this.swapState[index][1]) {
                        case 1: {
                            this.jewels[this.srcRow][this.srcCol].actor.posX += CCPUB.getDeltaTime_H(5);
                            this.jewels[this.dstRow][this.dstCol].actor.posX -= CCPUB.getDeltaTime_H(5);
                            if (this.jewels[this.srcRow][this.srcCol].actor.posX > CCMaze.getCell_CX(this.dstCol)) {
                                done = true;
                                break;
                            }
                            break;
                        }
                        case 2: {
                            this.jewels[this.srcRow][this.srcCol].actor.posX -= CCPUB.getDeltaTime_H(5);
                            this.jewels[this.dstRow][this.dstCol].actor.posX += CCPUB.getDeltaTime_H(5);
                            if (this.jewels[this.srcRow][this.srcCol].actor.posX < CCMaze.getCell_CX(this.dstCol)) {
                                done = true;
                                break;
                            }
                            break;
                        }
                        case 3: {
                            this.jewels[this.srcRow][this.srcCol].actor.posY += CCPUB.getDeltaTime_H(5);
                            this.jewels[this.dstRow][this.dstCol].actor.posY -= CCPUB.getDeltaTime_H(5);
                            if (this.jewels[this.srcRow][this.srcCol].actor.posY > CCMaze.getCell_CY(this.dstRow)) {
                                done = true;
                                break;
                            }
                            break;
                        }
                        case 4: {
                            this.jewels[this.srcRow][this.srcCol].actor.posY -= CCPUB.getDeltaTime_H(5);
                            this.jewels[this.dstRow][this.dstCol].actor.posY += CCPUB.getDeltaTime_H(5);
                            if (this.jewels[this.srcRow][this.srcCol].actor.posY < CCMaze.getCell_CY(this.dstRow)) {
                                done = true;
                                break;
                            }
                            break;
                        }
                    }
                    if (done) {
                        if (CCExec_Help.isHelp()) {
                            CCExec_Help.setFlag(false);
                        }
                        this.maze.swapJewelsAndPos(this.srcRow, this.srcCol, this.dstRow, this.dstCol);
                        this.jewels[this.srcRow][this.srcCol].setMode(3);
                        this.jewels[this.dstRow][this.dstCol].setMode(3);
                        // A special pairing counts as a move and adds a combo without any line
                        // check.
                        if (this.applyMatchEffects(index)) {
                            this.maze.execCombo.addCombo();
                            this.finishSwap(index);
                        }
                        else {
                            // needSameCheck is set for every arrival that applyMatchEffects did
                            // not handle, both forward and return.
                            CCMaze.needSameCheck = true;
                            if (state == 2) {
                                // Both cells are checked, and each cell that forms a line gets
                                // phase bit 0x100 before the move is charged.
                                final boolean shown1 = this.hasMatchAt(this.srcRow, this.srcCol);
                                final boolean shown2 = this.hasMatchAt(this.dstRow, this.dstCol);
                                if (shown1) {
                                    final CCJewels[] array = this.jewels[this.srcRow];
                                    final int n = this.srcCol;
                                    array[n].phase |= 0x100;
                                }
                                if (shown2) {
                                    final CCJewels[] array2 = this.jewels[this.dstRow];
                                    final int n2 = this.dstCol;
                                    array2[n2].phase |= 0x100;
                                }
                                if (shown1 || shown2) {
                                    this.finishSwap(index);
                                    continue;
                                }
                                // When chkSame.canSwap accepts the pair, the swap stays without a
                                // line and without finishSwap, so no move is charged.
                                if (this.maze.chkSame.canSwap(this.jewels[this.srcRow][this.srcCol].jewelType, this.jewels[this.dstRow][this.dstCol].jewelType)) {
                                    this.resetSwapState(index);
                                    continue;
                                }
                                // no match: swap the pair back
                                this.jewels[this.srcRow][this.srcCol].setMode(4);
                                this.jewels[this.dstRow][this.dstCol].setMode(4);
                                // State 3 reuses the same direction and coordinates for the return
                                // trip. When it arrives, applyMatchEffects still runs, but
                                // otherwise the slot is just reset.
                                this.swapState[index][0] = 3;
                                CCMedia.PlaySound(5);
                            }
                            else if (state == 3) {
                                this.resetSwapState(index);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Frees the slot first, then charges one move through CCCondition_Move.Sub(1), calls
     * execMucus.createExec and raises the OBomb and OGhost flags.
     */
    private void finishSwap(final int index) {
        this.resetSwapState(index);
        CCCondition_Move.Sub(1);
        this.maze.execMucus.createExec();
        CCExec_OBomb.setFlag(true);
        CCExec_OGhost.setFlag(true);
    }

    /**
     * Decides whether the pair is a special combination and returns true when one was started.
     * Effects that IsProp rejects count as 0.
     */
    private boolean applyMatchEffects(final int index) {
        boolean changed = false;
        final int srcType = this.jewels[this.srcRow][this.srcCol].jewelType;
        final int dstType = this.jewels[this.dstRow][this.dstCol].jewelType;
        int srcEffect = this.jewels[this.srcRow][this.srcCol].effect;
        int dstEffect = this.jewels[this.dstRow][this.dstCol].effect;
        if (!CCJewels.IsProp(srcEffect)) {
            srcEffect = 0;
        }
        if (!CCJewels.IsProp(dstEffect)) {
            dstEffect = 0;
        }
        // A type-8 jewel triggers execMagic for its own cell before the IsNoClr test, so the
        // trigger fires even when that test then makes the method return false.
        if (srcType == 8) {
            this.maze.execMagic.trigger(this.srcRow, this.srcCol);
        }
        if (dstType == 8) {
            this.maze.execMagic.trigger(this.dstRow, this.dstCol);
        }
        if (CCJewels.IsNoClr(srcType) || CCJewels.IsNoClr(dstType)) {
            return changed;
        }
        // Branch order matters. Two type-8 jewels each get a random type. Type 8 with a prop
        // partner takes the partner's cell type and effect and clears the partner after a delay.
        // Type 8 with a plain partner takes only its type. Two props clear each other at delay 0.
        if (srcType == 8 && dstType == 8) {
            this.maze.execMagic.activate(this.jewels[this.srcRow][this.srcCol], this.maze.execMagic.pickRandomType(), 0, 0);
            this.maze.execMagic.activate(this.jewels[this.dstRow][this.dstCol], this.maze.execMagic.pickRandomType(), 0, 0);
            this.jewels[this.srcRow][this.srcCol].magic.active = true;
            this.jewels[this.dstRow][this.dstCol].magic.active = true;
            changed = true;
        }
        else if (srcType == 8 && dstEffect != 0) {
            this.maze.execMagic.activate(this.jewels[this.srcRow][this.srcCol], CCMaze.getCellType(this.dstRow, this.dstCol, false, false), dstEffect, 6);
            // For example, AddPropDly() returning 2 gives 2 * 24 + 80 = 128.
            final int clearDelay = CCExec_Magic.AddPropDly() * 24 + 80;
            CCMaze.SetJewelsClr1(this.dstRow, this.dstCol, clearDelay);
            changed = true;
        }
        else if (dstType == 8 && srcEffect != 0) {
            this.maze.execMagic.activate(this.jewels[this.dstRow][this.dstCol], CCMaze.getCellType(this.srcRow, this.srcCol, false, false), srcEffect, 6);
            final int clearDelay = CCExec_Magic.AddPropDly() * 24 + 80;
            CCMaze.SetJewelsClr1(this.srcRow, this.srcCol, clearDelay);
            changed = true;
        }
        else if (srcType == 8 && dstEffect == 0) {
            this.maze.execMagic.activate(this.jewels[this.srcRow][this.srcCol], CCMaze.getCellType(this.dstRow, this.dstCol, false, false), 0, 0);
            changed = true;
        }
        else if (dstType == 8 && srcEffect == 0) {
            this.maze.execMagic.activate(this.jewels[this.dstRow][this.dstCol], CCMaze.getCellType(this.srcRow, this.srcCol, false, false), 0, 0);
            changed = true;
        }
        else if (srcEffect != 0 && dstEffect != 0) {
            CCMaze.SetJewelsClr1(this.srcRow, this.srcCol, 0);
            CCMaze.SetJewelsClr1(this.dstRow, this.dstCol, 0);
            changed = true;
        }
        return changed;
    }

    public boolean hasMatchAt(final int row, final int col) {
        // Counts include the cell itself. rowRun counts along the row (col-2 to col+2) and
        // colRun along the column. colRun starts at 2 to cover the case where only row-1
        // matches. For example, X X [X] Y in a row gives rowRun 3, and the column is not checked.
        int colRun = 2;
        boolean result = true;
        // The cell's own type comes from getCellType, but its neighbors go through
        // getJewelTypeSafe, which returns -1 for jewels not in mode 3, so jewels in motion never
        // extend a run.
        final int cellType = CCMaze.getCellType(row, col, true, false);
        if (cellType == -1) {
            result = false;
        }
        else if (CCJewels.IsNoMatch(cellType)) {
            result = false;
        }
        else {
            int rowRun;
            if (this.getJewelTypeSafe(row, col - 1) == cellType) {
                if (this.getJewelTypeSafe(row, col - 2) == cellType) {
                    rowRun = 3;
                }
                else {
                    rowRun = 2;
                }
            }
            else {
                rowRun = 1;
            }
            if (this.getJewelTypeSafe(row, col + 1) == cellType) {
                ++rowRun;
                if (this.getJewelTypeSafe(row, col + 2) == cellType) {
                    ++rowRun;
                }
            }
            if (rowRun < 3) {
                // Column example: row-1 matches, row-2 does not and row+1 matches, which gives
                // colRun 2 + 1 = 3 and a match. With no match above, colRun restarts at 1.
                if (this.getJewelTypeSafe(row - 1, col) == cellType) {
                    if (this.getJewelTypeSafe(row - 2, col) == cellType) {
                        colRun = 3;
                    }
                }
                else {
                    colRun = 1;
                }
                if (this.getJewelTypeSafe(row + 1, col) == cellType) {
                    ++colRun;
                    if (this.getJewelTypeSafe(row + 2, col) == cellType) {
                        ++colRun;
                    }
                }
                if (colRun < 3) {
                    result = false;
                }
            }
        }
        return result;
    }

    /**
     * Differs from getJewelTypeSafe only in the fourth getCellType argument. Both rely on
     * getCellType returning -1 for any cell without a jewel before jewels is indexed.
     */
    public int getJewelTypeAt(final int row, final int col) {
        if (CCMaze.getCellType(row, col, true, true) == -1) {
            return -1;
        }
        if (CCMaze.jewels[row][col].mode != 3) {
            return -1;
        }
        return CCMaze.jewels[row][col].jewelType;
    }

    public int getJewelTypeSafe(final int row, final int col) {
        if (CCMaze.getCellType(row, col, true, false) == -1) {
            return -1;
        }
        if (CCMaze.jewels[row][col].mode != 3) {
            return -1;
        }
        return CCMaze.jewels[row][col].jewelType;
    }

    private void drawSelection() {
        // Only the current slot's selection is highlighted.
        if (this.swapState[this.swapIndex][0] == 1) {
            this.row = this.swapState[this.swapIndex][2];
            this.curCol = this.swapState[this.swapIndex][3];
            this.animTime += CCPUB.getDeltaTime_H(0.005f);
            // A triangle wave between 0.9 and 1.0 that repeats every 0.2: animTime 0 gives 1.0,
            // 0.05 gives 0.95 and 0.1 gives 0.9.
            this.pulse = Math.abs(this.animTime % 0.2f - 0.1f) - 0.1f + 1.0f;
            Gbd.canvas.writeSprite(728, this.jewels[this.row][this.curCol].actor.posX - CCMaze.offsetX, this.jewels[this.row][this.curCol].actor.posY - CCMaze.offsetY, 3, 1.0f, 1.0f, 1.0f, 1.0f, this.pulse, this.pulse, 0.0f, false, false);
        }
    }
}
