package com.game.JewelsStar3.Game;

import com.game.JewelsStar3.Function.CCTouch;
import com.rabbit.gbd.Gbd;

public class CCExec_Equip$CCEquip {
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
        // A new drag can start only when none is active. The touch is tested against sprite 209 at
        // the panel base plus this slot's offset.
        if (CCExec_Equip.dragCtrl == null && CCTouch.chkTouchDown()) {
            final int touch_x = CCTouch.getTouchDown_X();
            final int touch_y = CCTouch.getTouchDown_Y();
            if (Gbd.canvas.collideRectonSprite(touch_x, touch_y, 2, 2, 2, 2, 209, this.owner.posX + this.offsetX, this.owner.posY + this.offsetY)) {
                this.owner.beginDrag(this);
            }
        }
    }

    private void drawEquip() {
        // Slots draw at 0.8 scale, while the dragged copy draws at full scale.
        Gbd.canvas.writeSprite(35, this.owner.posX + this.offsetX, this.owner.posY + this.offsetY, 5, 1.0f, 1.0f, 1.0f, 1.0f, 0.8f, 0.8f, 0.0f, false, false);
    }
}
