/*
 * Draws the score bar with three goal markers and awards stars as the drawn fill reaches each
 * goal. Run scales the score and the goals by 1.1 times the top goal and eases displayed toward
 * the clamped score ratio. It draws the bar, markers and star icons relative to the origin given
 * by setPos, and raises CCMaze.starsReached one step for each threshold passed. The static helpers
 * set a jewel's scoreValue and level, and setCrossScore does this along a cross of same-type
 * neighbors.
 */
package com.game.JewelsStar3.Game;

import com.game.JewelsStar3.CCGameRenderer;
import com.game.JewelsStar3.Function.CCPUB;
import com.rabbit.gbd.Gbd;

public class CCExec_Score
{
    CCMaze maze;

    private int originX;
    private int originY;
    private float displayed;
    private float target;

    public CCExec_Score(CCMaze maze) {
        this.maze = maze;
    }

    public void Init() {
        this.originX = 0;
        this.originY = 0;
        this.displayed = 0.0f;
        this.target = 0.0f;
    }

    public void Run() {
        // With goals 1000, 2000 and 3000, scale is 3300 and t1, t2 and t3 are about 0.303, 0.606
        // and 0.909, so the markers sit at originX + 130 plus 41, 83 and 125 pixels of the
        // 138-pixel bar.
        final float scale = CCMaze.scoreGoals[2] * 1.1f;
        final float ratio = CCMaze.score / scale;
        final float t1 = CCMaze.scoreGoals[0] / scale;
        final float t2 = CCMaze.scoreGoals[1] / scale;
        final float t3 = CCMaze.scoreGoals[2] / scale;
        final int x1 = this.originX + 130 + (int)(138.0f * t1);
        final int x2 = this.originX + 130 + (int)(138.0f * t2);
        final int x3 = this.originX + 130 + (int)(138.0f * t3);
        this.target = ratio;
        // Clamping keeps the fill from passing the bar's end once the score exceeds 1.1 times the
        // top goal.
        if (this.target > 1.0f) {
            this.target = 1.0f;
        }
        // Adds the step CCPUB.getOffset returns for the gap between displayed and target, so the
        // drawn fill moves toward target by that step rather than being set to it.
        this.displayed = (float)(CCPUB.getOffset(this.displayed, this.target, 0.009999999776482582) + this.displayed);
        Gbd.canvas.writeSprite(160, this.originX + 130, this.originY - 10, 5);
        CCPUB.ShowActCut_R(161, this.originX + 130, this.originY - 10, 5, this.displayed);
        final int y = this.originY - 10;
        Gbd.canvas.writeSprite(162, x1, y, 5);
        Gbd.canvas.writeSprite(162, x2, y, 5);
        Gbd.canvas.writeSprite(162, x3, y, 5);
        final int iconY = y + 21;
        Gbd.canvas.writeSprite(164, x1, iconY, 5);
        Gbd.canvas.writeSprite(164, x2, iconY, 5);
        Gbd.canvas.writeSprite(164, x3, iconY, 5);
        // The cases fall through, so 3 draws all three filled icons, 2 draws the second and first,
        // and 1 draws the first only.
        switch (CCMaze.starsReached) {
            case 3: {
                Gbd.canvas.writeSprite(163, x3, iconY, 5);
            }
            case 2: {
                Gbd.canvas.writeSprite(163, x2, iconY, 5);
            }
            case 1: {
                Gbd.canvas.writeSprite(163, x1, iconY, 5);
                break;
            }
        }
        final float cur = this.displayed;
        // Stars are awarded against the drawn value, not the raw score. The checks run in order,
        // so if displayed is past t1 and t2 while starsReached is 0, this frame awards both, each
        // with its own effect 10 at its marker.
        if (cur >= t1 && CCMaze.starsReached == 0) {
            CCMaze.starsReached = 1;
            CCGameRenderer.renderer.addEffect(10, 0, 0, 0, x1, iconY);
        }
        if (cur >= t2 && CCMaze.starsReached == 1) {
            CCMaze.starsReached = 2;
            CCGameRenderer.renderer.addEffect(10, 0, 0, 0, x2, iconY);
        }
        if (cur >= t3 && CCMaze.starsReached == 2) {
            CCMaze.starsReached = 3;
            CCGameRenderer.renderer.addEffect(10, 0, 0, 0, x3, iconY);
        }
    }

    public void setPos(final int x, final int y) {
        this.originX = x;
        this.originY = y;
    }

    /**
     * Out-of-range or empty cells are ignored. scoreValue is only ever raised, while level is
     * always overwritten.
     */
    public static void setJewelsScore(final int row, final int col, final int scoreValue, final int level) {
        if (row < 0 || row >= CCMaze.endRow) {
            return;
        }
        if (col < 0 || col >= CCMaze.endCol) {
            return;
        }
        if (CCMaze.jewels[row][col] == null) {
            return;
        }
        if (scoreValue > CCMaze.jewels[row][col].scoreValue) {
            CCMaze.jewels[row][col].scoreValue = scoreValue;
        }
        CCMaze.jewels[row][col].level = level;
    }

    /**
     * Expects row and col to be an in-range, occupied cell, because the centre is not checked
     * here. The second step in a direction runs only when the first neighbor qualified, so only an
     * unbroken same-type run up to two cells away is set to 30. Columns test phase bit 4 and rows
     * test bit 2.
     */
    public static void setCrossScore(final int row, final int col) {
        CCMaze.jewels[row][col].scoreValue = 30;
        final int jewelType = CCMaze.jewels[row][col].jewelType;
        final int level = CCMaze.jewels[row][col].level;
        if (setCrossScoreSub(jewelType, level, 4, row - 1, col)) {
            setCrossScoreSub(jewelType, level, 4, row - 2, col);
        }
        if (setCrossScoreSub(jewelType, level, 4, row + 1, col)) {
            setCrossScoreSub(jewelType, level, 4, row + 2, col);
        }
        if (setCrossScoreSub(jewelType, level, 2, row, col - 1)) {
            setCrossScoreSub(jewelType, level, 2, row, col - 2);
        }
        if (setCrossScoreSub(jewelType, level, 2, row, col + 1)) {
            setCrossScoreSub(jewelType, level, 2, row, col + 2);
        }
    }

    /**
     * True only for an in-range, occupied cell of the same type whose phase has the given bit set
     * (4 for the column, 2 for the row). Such a cell gets scoreValue 30 outright, not the
     * raise-only rule of setJewelsScore.
     */
    public static boolean setCrossScoreSub(final int jewelType, final int level, final int bit, final int row, final int col) {
        boolean ok = false;
        if (row < 0 || row >= CCMaze.endRow) {
            return ok;
        }
        if (col < 0 || col >= CCMaze.endCol) {
            return ok;
        }
        if (CCMaze.jewels[row][col] == null) {
            return ok;
        }
        if (CCMaze.jewels[row][col].jewelType != jewelType) {
            return ok;
        }
        if (!CCPUB.chkBit(CCMaze.jewels[row][col].phase, bit)) {
            return ok;
        }
        CCMaze.jewels[row][col].scoreValue = 30;
        CCMaze.jewels[row][col].level = level;
        ok = true;
        return ok;
    }
}
