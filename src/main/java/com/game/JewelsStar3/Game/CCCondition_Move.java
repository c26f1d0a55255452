/*
 * Keeps one static move counter that Run draws each frame. While the result check reports running
 * and five or fewer moves remain, it plays a sound once and blinks a warning sprite.
 * CCCondition_Time reuses ShowWarning after moving the shared position.
 */
package com.game.JewelsStar3.Game;

import com.game.JewelsStar3.Data.CCNumActTBL;
import com.game.JewelsStar3.Function.CCMedia;
import com.game.JewelsStar3.Function.CCPUB;
import com.rabbit.gbd.Gbd;

public class CCCondition_Move {
    /**
     * Set by Init and Sub and cleared once the sound plays, so sound 23 plays at most once between
     * re-arms.
     */
    private static boolean warningSoundReady = false;
    private static int moves = 0;
    private static int posX = 0;
    private static int posY = 0;
    private static float blinkPhase = 0.0f;
    private static float blinkAlpha;

    public static void Init() {
        moves = 0;
        posX = 0;
        posY = 0;
        blinkPhase = 0.0f;
        blinkAlpha = 1.0f;
        warningSoundReady = true;
    }

    public static void Run() {
        Warning();
        drawMove();
    }

    private static void drawMove() {
        Gbd.canvas.writeSprite(211, posX + 240, posY, 4);
        CCPUB.ShowNum(moves, posX + 240, posY + 8, 18, 2, 5, CCNumActTBL.moveDigits, 4);
    }

    /**
     * The flag is re-armed even below the threshold, so at 3 moves Sub(1) leaves 2 and the next
     * Warning plays the sound again.
     */
    public static void Sub(int i) {
        moves -= i;
        warningSoundReady = true;
        if (moves < 0) moves = 0;
    }

    public static void Add(int i) {
        moves += i;
    }

    public static void setMove(int i) {
        moves = i;
    }

    public static void setPos(int x, int y) {
        posX = x;
        posY = y;
    }

    public static int getMove() {
        return moves;
    }

    public static void Warning() {
        if (CCCHK_Result.chkIsRun()) {
            if (moves > 5) {
                warningSoundReady = true;
            } else {
                if (warningSoundReady) {
                    warningSoundReady = false;
                    CCMedia.PlaySound(23);
                }
                ShowWarning();
            }
        }
    }

    public static void ShowWarning() {
        // Blink: alpha oscillates between 0 and 1
        blinkPhase += CCPUB.getDeltaTime_H(0.02f);
        // Example: a phase of 0.5 gives 0.5, 1.0 gives 0, 1.5 gives 0.5 and 2.0 gives 1, so the
        // sprite fades out and back in every 2 units of phase.
        blinkAlpha = Math.abs(blinkPhase % 2.0f - 1.0f);
        Gbd.canvas.writeSprite(216, posX + 240, posY, 5, 1.0f, 1.0f, 1.0f, blinkAlpha, 1.0f, 1.0f, 0.0f, false, false);
    }
}
