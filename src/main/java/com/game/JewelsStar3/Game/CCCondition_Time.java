/*
 * Counts a level time limit down in milliseconds from the wall clock and draws it as minutes and
 * seconds. Below 15 seconds it plays a sound once and shows CCCondition_Move's blinking sprite.
 * Run must be called every frame: it warns, charges the time since the previous frame unless
 * paused, then draws. A prize countdown armed by setDelay marks a jewel as glowing, and ExecPrizeB
 * adds ten seconds.
 */
package com.game.JewelsStar3.Game;

import com.game.JewelsStar3.CCGameRenderer;
import com.game.JewelsStar3.Data.CCGame;
import com.game.JewelsStar3.Data.CCNumActTBL;
import com.game.JewelsStar3.Function.CCMedia;
import com.game.JewelsStar3.Function.CCPUB;
import com.rabbit.gbd.Gbd;

public class CCCondition_Time {

    private static long nowTime = 0L;
    private static long lastTime = 0L;
    private static boolean warningSoundReady = false;
    /**
     * Cleared at the end of each Run, so a pause lasts one frame unless it is asked for again.
     * RunTime asks again every frame while gameState is not 6 or the result check is not running.
     */
    private static boolean paused = false;
    private static int posX = 0;
    private static int posY = 0;
    private static int prizeCountdown = 0;

    private static int prizeDelayMin = 0;
    private static int prizeDelayMax = 0;

    private static long time = 0L;

    public static void Init() {
        posX = 0;
        posY = 0;
        time = 0L;
        nowTime = 0L;
        lastTime = 0L;
        paused = false;
        warningSoundReady = true;
        ResumeTime();
    }

    public static void Run() {
        Warning();
        RunTime();
        drawTime();
        paused = false;
    }

    public static void setTime(long t) {
        time = t;
        // Resetting the clock base stops time that passed before the new value from being charged
        // against it.
        ResumeTime();
    }

    public static void setPos(int x, int y) {
        posX = x;
        posY = y;
    }

    public static long getTime() {
        return time;
    }

    public static void Sub(int i) {
        // Takes seconds: Sub(5) on 20000 leaves 15000, and a result below zero is clamped to 0.
        time -= i * 1000;
        if (time < 0) time = 0;
    }

    private static void RunTime() {
        if (CCGame.gameState != 6) PauseTime();

        if (CCGame.gameState == 6 && !CCCHK_Result.chkIsRun()) PauseTime();

        if (paused) {
            // Moving lastTime to now means the time spent paused is never subtracted once counting
            // resumes.
            ResumeTime();
        } else {
            nowTime = System.currentTimeMillis();
            // Example: a lastTime of 1000 and a now of 1033 take 33 ms off.
            time -= nowTime - lastTime;
            if (time < 0) time = 0;
            lastTime = nowTime;
        }
    }

    public static void PauseTime() {
        paused = true;
    }

    public static void ResumeTime() {
        nowTime = System.currentTimeMillis();
        lastTime = System.currentTimeMillis();
    }

    private static void drawTime() {
        int min = (int) (time / 60000);
        // Example: 125500 ms gives min 2 and sec 125 - 120 = 5.
        int sec = (int) ((time / 1000) - min * 60);
        int[] digits = CCNumActTBL.timeDigits;
        Gbd.canvas.writeSprite(212, posX + 240 - 4, posY, 4);
        Gbd.canvas.writeSprite(digits[10], posX + 240 - 2, posY + 8, 4);
        CCPUB.ShowNum(min, posX + 240 - 20 - 2, posY + 8, 13, 2, 5, digits, 4);
        CCPUB.ShowNum(sec, posX + 240 + 20 - 2, posY + 8, 13, 2, 5, digits, 4);
    }

    public static void Warning() {
        if (CCCHK_Result.chkIsRun()) {
            if (time >= 15000) {
                warningSoundReady = true;
            } else {
                if (warningSoundReady) {
                    warningSoundReady = false;
                    CCMedia.PlaySound(22);
                }
                // Moves CCCondition_Move's shared position to this timer so that its blink sprite
                // is drawn here.
                CCCondition_Move.setPos(posX, posY);
                CCCondition_Move.ShowWarning();
            }
        }
    }

    public static void setDelay(int min, int max) {
        prizeDelayMin = min;
        prizeDelayMax = max;
        prizeCountdown = prizeDelayMin + CCPUB.Random(prizeDelayMax - prizeDelayMin);
    }

    /**
     * Runs only on limitType 2 while the result check reports running. Each call counts down once.
     * At zero it re-arms the countdown and marks the jewel at row y, column x as glowing.
     */
    public static void PrizeTime(int t, int y, int x) {
        if (CCMaze.limitType == 2) {
            if (CCCHK_Result.chkIsRun()) {
                // The countdown stays 0 when setDelay has not run, so the first call already
                // reaches zero and marks a jewel.
                prizeCountdown--;
                if (prizeCountdown <= 0) {
                    prizeCountdown = prizeDelayMin + CCPUB.Random(prizeDelayMax - prizeDelayMin);
                    CCMaze.jewels[y][x].glowing = true;
                }
            }
        }
    }

    /**
     * Skipped in game type 2 unless limitType is 2. Clearing the glow first means a glowing jewel
     * spawns the effect only once.
     */
    public static void ExecPrizeA(int y, int x) {
        if ((CCGame.gameType == 2 && CCMaze.limitType != 2) || !CCMaze.IsRun() || !CCMaze.jewels[y][x].glowing)
            return;

        CCMaze.jewels[y][x].glowing = false;
        CCGameRenderer.renderer.addEffect(17, 0, 0, 0, CCMaze.getCell_CX(x), CCMaze.getCell_CY(y));
    }

    public static void ExecPrizeB() {
        if (CCCHK_Result.chkIsRun()) {
            // Adding 10000 ms can lift the time back to 15000 or more, which re-arms the warning
            // sound.
            time += 10000;
        }
    }
}
