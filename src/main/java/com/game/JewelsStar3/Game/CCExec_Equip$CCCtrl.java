package com.game.JewelsStar3.Game;

import com.game.JewelsStar3.Function.CCMedia;
import com.game.JewelsStar3.Function.CCTouch;
import com.rabbit.gbd.Gbd;

/**
 * One drag in progress. State 1 follows the touch, state 2 applies the item to the chosen cell and
 * ends the drag, and state 0 does nothing.
 */
public class CCExec_Equip$CCCtrl {
    boolean isSpecial;
    int kind;
    int dragX;
    int dragY;
    float angle;
    float scale;

    private int row;
    private int col;
    private int state;

    final CCExec_Equip owner;

    public CCExec_Equip$CCCtrl(final CCExec_Equip equip) {
        this.owner = equip;
        this.isSpecial = true;
        this.kind = 0;
        this.dragX = 0;
        this.dragY = 0;
        this.row = 0;
        this.col = 0;
        this.state = 1;
        this.angle = 0.0f;
        this.scale = 1.0f;
    }

    final void Run() {
        this.updateState();
        this.drawDrag();
    }

    private void updateState() {
        switch (this.state) {
            case 1: {
                this.handleTouch();
                break;
            }
            case 2: {
                // Clearing the global drag right after applying makes the item take effect exactly
                // once.
                this.applyToCell(this.row, this.col);
                CCExec_Equip.dragCtrl = null;
                break;
            }
            case 0:
            default:
        }
    }

    private void handleTouch() {
        if (CCTouch.chkTouchMove()) {
            this.dragX = 0 + CCTouch.getTouchMove_X();
            // Keeps the dragged item 60 pixels above the finger, the same value as dragOffsetY.
            this.dragY = -60 + CCTouch.getTouchMove_Y();
        }
        if (CCTouch.chkTouchUp()) {
            // Reads through the global dragCtrl, which is this object while it is the active drag.
            this.col = CCMaze.getCell_Col(CCExec_Equip.dragCtrl.dragX);
            this.row = CCMaze.getCell_Row(CCExec_Equip.dragCtrl.dragY);
            // Dropping on an invalid cell discards the item with no effect.
            if (this.isValidTarget()) {
                this.state = 2;
            } else {
                CCExec_Equip.dragCtrl = null;
            }
        }
    }

    private boolean isValidTarget() {
        // The -1 tests come first because getCell_Col/getCell_Row return -1 off the grid, and the
        // array index would fail otherwise.
        return this.col != -1 && this.row != -1 && !CCExec_Scr.IsScrNull(this.row, this.col) && CCMaze.jewels[this.row][this.col] != null;
    }

    private void applyToCell(final int row, final int col) {
        CCMedia.PlaySound(17);
        // A non-special item's kind becomes the jewel type directly. Special kinds 1 to 6 map to
        // the actions below, and any other kind does nothing.
        if (!CCExec_Equip.dragCtrl.isSpecial) {
            CCMaze.jewels[row][col].setJewelType(CCExec_Equip.dragCtrl.kind);
        } else if (CCExec_Equip.dragCtrl.isSpecial) {
            switch (CCExec_Equip.dragCtrl.kind) {
                case 1: {
                    CCMaze.jewels[row][col].setJewelType(8);
                    break;
                }
                case 2: {
                    CCMaze.jewels[this.row][this.col].setEffect(1);
                    break;
                }
                case 3: {
                    CCMaze.jewels[this.row][this.col].setEffect(3);
                    break;
                }
                case 4: {
                    CCMaze.jewels[this.row][this.col].setEffect(4);
                    break;
                }
                case 5: {
                    this.applyAttr(row, col);
                    break;
                }
                case 6: {
                    CCExec_OBomb.setBomb_O(row, col);
                    break;
                }
            }
        }
    }

    /**
     * Clears only the first layer found, in the order mucus, ice, stone. It then falls back to the
     * cell map when the cell is empty, or to a clear when the cell's control state is 3.
     */
    private void applyAttr(final int row, final int col) {
        if (CCExec_Scr.IsScrMucus(row, col)) {
            CCExec_Scr.ClrAttr_Mucus(row, col);
        } else if (CCExec_Scr.IsScrIce(row, col)) {
            CCExec_Scr.ClrAttr_Ice(row, col);
        } else if (CCExec_Scr.IsScrStone(row, col)) {
            CCExec_Scr.ClrAttr_Stone(row, col);
        } else if (CCMaze.jewels[row][col] == null) {
            CCExec_Scr.SubScrMap(row, col);
        } else if (CCMaze.getCellType(row, col, false, false) != -1 && CCMaze.getCellCtrl(row, col) == 3) {
            CCMaze.SetJewelsClr1(row, col, 0);
        }
    }

    private void drawDrag() {
        // updateState may have just cleared the global drag, and this check stops drawing after
        // the drop.
        if (CCExec_Equip.dragCtrl != null) {
            Gbd.canvas.writeSprite(35, this.dragX, this.dragY, 6, 1.0f, 1.0f, 1.0f, 1.0f, this.scale, this.scale, this.angle, false, false);
			// Recomputes the target cell every frame from the current drag position. The highlight
			// does not require a jewel in the cell.
			col = CCMaze.getCell_Col(this.dragX);
			row = CCMaze.getCell_Row(this.dragY);
            if (this.col != -1 && this.row != -1 && !CCExec_Scr.IsScrNull(this.row, this.col)) {
                Gbd.canvas.writeSprite(728, CCMaze.getCell_CX(this.col), CCMaze.getCell_CY(this.row), 5);
            }
        }
    }
}
