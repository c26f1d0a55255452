/*
 * Holds up to three item slots that the player drags onto the board to change one cell. Run lets
 * each slot test for a touch and draw itself, then runs the active drag. A slot starts a drag only
 * while none exists, so only one item moves at a time. On release the drag maps its point to a row
 * and column; if that cell holds a jewel, the next frame applies the item's kind and clears the
 * drag. equips and dragCtrl are static, so every instance shares them.
 */
package com.game.JewelsStar3.Game;

import com.game.JewelsStar3.Function.CCMedia;
import com.game.JewelsStar3.Function.CCTouch;
import com.rabbit.gbd.Gbd;

/**
 * Drag and drop equipment panel: items in the slots can be dragged onto maze cells.
 */
public class CCExec_Equip {

    //=========================================
    // Equipment type constants
    //=========================================
    final private int dragOffsetY = 60;		// Drag Y offset
    final private int typeEmpty = 0;
    final private int typeNormal = 1;
    final private int typeDouble = 2;
    final private int typeTriple = 3;
    final private int typeQuad = 4;
    final private int typeQuint = 5;
    final private int typeSix = 6;
    final private int typeFive = 5;
    final private int typeNone = 0;

    //=========================================
    // Slot layout
    //=========================================
    final private int slotMax = 3;			// Equipment slot count
    final private int minSlot = 1;
    final private int midSlot = 2;

    //=========================================
    // Global variables
    //=========================================
    public static CCCtrl dragCtrl;					// Currently dragged equipment
    /**
     * Created by the constructor with slotMax entries; a null entry is an empty slot, and Run
     * skips it.
     */
    public static CCEquip[] equips;					// Equipment slots array

    CCMaze maze;

    /**
     * Base position added to each slot's offsets for hit testing and drawing; set by setPos.
     */
    int posX;
    int posY;

    //=========================================
    // Constructor
    //=========================================
    public CCExec_Equip(CCMaze m) {
        maze = m;
        // Init addresses exactly 3 slots, so slotMax has to stay 3.
        equips = new CCEquip[slotMax];
        Init();
    }

    //=========================================
    // Initialize game data
    //=========================================
    public void Init() {
        equips[0] = null;
        equips[1] = null;
        equips[2] = null;
        dragCtrl = null;
    }

    //=========================================
    // Main loop
    //=========================================
    public void Run() {
        for (int slot = 0; slot < slotMax; slot++) {
            if (equips[slot] != null) equips[slot].Run();
        }
        // Runs after the slots, so a drag started by a touch this frame already reacts in the same
        // frame.
        if (dragCtrl != null) dragCtrl.Run();
    }

    //=========================================
    // Start dragging equipment
    //=========================================
    final void beginDrag(CCEquip slot) {
        // A slot of kind 0 starts nothing, and because checkTouch calls this only while no drag
        // exists, dragCtrl stays null.
        if (slot.kind == typeEmpty) {
            dragCtrl = null;
        } else if (dragCtrl == null) {
            dragCtrl = new CCCtrl(this);
            dragCtrl.kind = slot.kind;
            dragCtrl.isSpecial = slot.isSpecial;
            dragCtrl.dragX = slot.offsetX;
            dragCtrl.dragY = slot.offsetY;
        }
    }

    //=========================================
    // Fill the first count slots with items
    //=========================================
    public void setCount(int count) {
        // Init runs first, so items and any drag from an earlier call are discarded; a count of
        // zero or less leaves every slot empty.
        Init();
        for (int slot = 0; slot < count && slot < slotMax; slot++) {
            equips[slot] = new CCEquip();
            equips[slot].owner = this;
            equips[slot].isSpecial = true;
            // Example: setCount(2) gives slot 0 kind 1 at offsetX 310 and slot 1 kind 2 at 360.
            // offsetY stays 0, and counts above 3 stop at slotMax.
            equips[slot].kind = typeNormal + slot;
            equips[slot].offsetX = 310 + slot * 50;
        }
    }

    //=========================================
    // Set base position for equipment panel
    //=========================================
    public void setPos(int x, int y) {
        posX = x;
        posY = y;
    }

    public static class CCEquip {
        boolean isSpecial;
        int kind;
        int offsetX;
        int offsetY;

        CCExec_Equip owner;

        final void Run() {
            this.checkTouch();
            this.drawEquip();
        }

        private void checkTouch() {
            if (CCExec_Equip.dragCtrl == null && CCTouch.chkTouchDown()) {
                final int touch_x = CCTouch.getTouchDown_X();
                final int touch_y = CCTouch.getTouchDown_Y();
                // Tests the touch point against the area of sprite 209 placed at this slot, at the
                // panel base plus the offsets.
                if (Gbd.canvas.collideRectonSprite(touch_x, touch_y, 2, 2, 2, 2, 209, this.owner.posX + this.offsetX, this.owner.posY + this.offsetY)) {
                    this.owner.beginDrag(this);
                }
            }
        }

        private void drawEquip() {
            // Every slot draws sprite 35 at 0.8 scale whatever its kind; the dragged copy uses its
            // scale field, set to 1.0 by the constructor.
            Gbd.canvas.writeSprite(35, this.owner.posX + this.offsetX, this.owner.posY + this.offsetY, 5, 1.0f, 1.0f, 1.0f, 1.0f, 0.8f, 0.8f, 0.0f, false, false);
        }
    }

    public static class CCCtrl {
        boolean isSpecial;
        int kind;
        int dragX;
        int dragY;
        float angle;
        float scale;

        private int row;
        private int col;
        /**
         * 1 while the item follows the finger and 2 once a drop has been accepted and waits to be
         * applied; 0 or any other value does nothing.
         */
        private int state;

        final CCExec_Equip owner;

        public CCCtrl(final CCExec_Equip equip) {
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
                    // Applies the item to the cell stored at release, then ends the drag, so
                    // drawDrag sees the null and draws nothing this frame.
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
                this.dragX = CCTouch.getTouchMove_X();
                // Keeps the dragged item dragOffsetY pixels above the finger.
                this.dragY = CCTouch.getTouchMove_Y() - this.owner.dragOffsetY;
            }
            // The release uses the last moved position, not the touch-up point. A finger at y 500
            // had set dragY to 440, and that drag point picks the cell.
            if (CCTouch.chkTouchUp()) {
                this.col = CCMaze.getCell_Col(CCExec_Equip.dragCtrl.dragX);
                this.row = CCMaze.getCell_Row(CCExec_Equip.dragCtrl.dragY);
                if (this.isValidTarget()) {
                    // updateState applies the cell on the next Run rather than now.
                    this.state = 2;
                } else {
                    CCExec_Equip.dragCtrl = null;
                }
            }
        }

        private boolean isValidTarget() {
            // The -1 tests come first, so an off-board point never indexes the arrays; a drop also
            // needs a non-null board cell that holds a jewel.
            return this.col != -1 && this.row != -1 && !CCExec_Scr.IsScrNull(this.row, this.col) && CCMaze.jewels[this.row][this.col] != null;
        }

        private void applyToCell(final int row, final int col) {
            CCMedia.PlaySound(17);
            if (!CCExec_Equip.dragCtrl.isSpecial) {
                CCMaze.jewels[row][col].setJewelType(CCExec_Equip.dragCtrl.kind);
            } else if (CCExec_Equip.dragCtrl.isSpecial) {
                // Slots from setCount are always special, with kinds 1 to 3, giving jewel type 8,
                // effect 1 or effect 3; kinds above 6 change nothing.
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

        private void applyAttr(final int row, final int col) {
            // Removes only the first cover found, in the order mucus, ice, stone. With none, an
            // empty cell goes to SubScrMap, and a jewel cell in control state 3 is cleared by
            // SetJewelsClr1.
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
            if (CCExec_Equip.dragCtrl != null) {
                Gbd.canvas.writeSprite(35, this.dragX, this.dragY, 6, 1.0f, 1.0f, 1.0f, 1.0f, this.scale, this.scale, this.angle, false, false);
    			// Recomputes the target from the current drag point each frame. After a release
    			// these match what handleTouch stored, so applyToCell uses the same cell on the
    			// next frame.
    			col = CCMaze.getCell_Col(this.dragX);
    			row = CCMaze.getCell_Row(this.dragY);
                if (this.col != -1 && this.row != -1 && !CCExec_Scr.IsScrNull(this.row, this.col)) {
                    Gbd.canvas.writeSprite(728, CCMaze.getCell_CX(this.col), CCMaze.getCell_CY(this.row), 5);
                }
            }
        }
    }
}
