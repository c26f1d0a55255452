/*
 * Shows an instruction panel on certain stages. It picks a page id from the stage number and game
 * mode, stamps a board cell through CCMark, passes two highlighted cells to the maze's hint
 * checker, and draws a panel of text with a small sprite diagram that fades in and out. loadHelp,
 * or triggerStepHelp on the first star-mode level, sets up the page; Run then fades, hints, draws
 * and shows the skip button each frame while helpId is not -1. The page id, active flag, stamp
 * alpha and last drawn id are static, so all callers share one page. Clearing the flag with
 * setFlag(false) starts the fade-out, and CloseHelp ends the page once alpha reaches zero.
 */
package com.game.JewelsStar3.Game;

import com.game.JewelsStar3.Data.CCGame;
import com.game.JewelsStar3.Data.CCHelpTBL;
import com.game.JewelsStar3.Data.CCNumActTBL;
import com.game.JewelsStar3.Data.CCStarHelpTBL;
import com.game.JewelsStar3.Function.CCBTN;
import com.game.JewelsStar3.Function.CCPUB;
import com.game.JewelsStar3.PlayAct.CCActTBL;
import com.game.JewelsStar3.PlayAct.CCPlayAct;
import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.graphics.font.CCBitmapFont;

/**
 * Each instance keeps the fade alpha, frame counter and two hot cells itself, while the page id,
 * tables and active flag live in static fields.
 */
public class CCExec_Help {
    /**
     * True while a page is showing or fading in. Init and setFlag(false) clear it, and CloseHelp
     * leaves it untouched.
     */
    private static  boolean helpActive;
    CCMaze maze;
    public int frameCount;
    /**
     * Alpha used for the panel sprite and its text. Each stamp load sets it to 1, and every draw
     * then overwrites it with alpha, so the panel follows the fade.
     */
    private static float stampAlpha;
    /**
     * Row index into the current mode's help tables (hotCells, stampCells, panelPos, texts,
     * textOffsetY). A value of -1 means no page, and Run does nothing then.
     */
    public static int helpId;
    /**
     * The stage's help table and its optional alternate table. loadHelp fills altTable only for
     * stages that have one and leaves it null otherwise.
     */
    public static int[][] helpTable;
    public static int[][] altTable;
    /**
     * Fade level sent to CCMark and copied into the panel alpha. Init sets it to 0, and
     * updateAlpha moves it once per Run.
     */
    private float alpha;
    /**
     * Two cells as row and column pairs, copied from hotCells row helpId in the order row1, col1,
     * row2, col2.
     */
    public int hotRow1;
    public int hotCol1;
    public int hotRow2;
    public int hotCol2;
    /**
     * Keeps triggerStepHelp from placing its stamp more than once. Only Init clears it.
     */
    private boolean stampPlaced;
    /**
     * Piece sprite ids indexed 1 to 7 for the diagrams. Slot 0 holds -1, and the drawing code
     * reads only slots 1 to 5.
     */
    private static final int[] sprites = {-1, 35, 36, 37, 38, 39, 40, 41};
    private static final int[] altSprites = {-1, 828, 829, 830, 831, 832, 833, 834};
    /**
     * Frame list for the layered piece on page 11, stepped once every fourth game frame.
     */
    private static final int[] cycleSprites = {835, 836, 837};

    /**
     * Second frame list for that piece: sixteen entries, stepped at the same rate.
     */
    private static final int[] cycleSprites2 = {852, 853, 854, 855, 856, 857, 858, 859, 860, 861, 862, 863, 864, 865, 866, 867};


    /**
     * Keeps the maze so pages can reach its fall mode, equipment, hint checker and star executor.
     */
    public CCExec_Help(CCMaze theMaze) {
        maze = theMaze;
    }

    /**
     * Page id read by the panel drawing code. Each stamp load sets it, so it keeps its value after
     * CloseHelp resets helpId to -1.
     */
    private static int lastHelpId;
    public static boolean isHelp() {
        return helpActive;
    }
    /**
     * Passing false starts the fade-out in updateAlpha. It does not touch helpId, so the page
     * keeps drawing until alpha reaches zero.
     */
    public static void setFlag(boolean isActive) {
        helpActive = isActive;
    }
    /**
     * Resets to no page: flag off, alpha 0, frame counter 0, tables null and helpId -1. Run draws
     * nothing until a page is loaded again.
     */
    public void Init() {
        setFlag(false);
        stampPlaced = false;
        alpha = 0.0F;
        frameCount = 0;
        helpTable = null;
        altTable = null;
        helpId = -1;
    }

    /**
     * Picks the page for the current stage. Init runs first, so a stage with no matching case
     * leaves helpId at -1 and help off; for example, sunStage 4 in gameType 2 has no case and
     * loads nothing. In gameType 2 the ids run from 0 to 13 in stage order. The other mode uses
     * ids 0 to 3 and 5 to 7.
     */
    public void loadHelp() {
        Init();
        int sunStage = CCPUB.GameSunStage();
        // gameType 2 reads CCHelpTBL and every other type reads CCStarHelpTBL. showStamp, drawHelp
        // and the hotCells lookup below repeat the same split.
        if (CCGame.gameType == 2) {
            switch (sunStage) {
                case 0:
                    helpId = 0;
                    helpTable = CCHelpTBL.stage0;
                    altTable = null;

                    break;
                case 1:
                    helpId = 1;
                    helpTable = CCHelpTBL.stage1;
                    altTable = null;

                    break;
                case 2:
                    helpId = 2;
                    helpTable = CCHelpTBL.stage2;
                    altTable = null;

                    break;
                case 3:
                    helpId = 3;
                    helpTable = CCHelpTBL.stage3;
                    altTable = null;

                    break;
                // Stage 5 gets id 4 and is one of the stages that also has an alternate table.
                case 5:
                    helpId = 4;
                    helpTable = CCHelpTBL.stage5;
                    altTable = CCHelpTBL.stage5Alt;

                    break;
                case 7:
                    helpId = 5;
                    helpTable = CCHelpTBL.stage7;
                    altTable = null;

                    break;
                case 12:
                    // Only stage 12 sets the strip length (the board's 10 rows, so the exit stays
                    // at each column's bottom cell), and it does so before the help loads. Its
                    // id 6 is also the id for which loadHelpStamp draws the extra rectangle.
                    maze.fallMode.setLength(10);

                    helpId = 6;
                    helpTable = CCHelpTBL.stage12;
                    altTable = null;

                    break;
                case 20:
                    helpId = 7;
                    helpTable = CCHelpTBL.stage20;
                    altTable = null;

                    break;
                case 22:
                    helpId = 8;
                    helpTable = CCHelpTBL.stage22;
                    altTable = CCHelpTBL.stage22Alt;

                    break;
                case 25:
                    // Stage 25 sets the equipment count to 1 before its page loads.
                    maze.execEquip.setCount(1);

                    helpId = 9;
                    helpTable = CCHelpTBL.stage25;
                    altTable = null;

                    break;
                case 30:
                    helpId = 10;
                    helpTable = CCHelpTBL.stage30;
                    altTable = null;

                    break;
                case 50:
                    helpId = 11;
                    helpTable = CCHelpTBL.stage50;
                    altTable = CCHelpTBL.stage50Alt;
                    break;
                case 80:
                    helpId = 12;
                    helpTable = CCHelpTBL.stage80;
                    altTable = null;
                    break;
                case 160:
                    helpId = 13;
                    helpTable = CCHelpTBL.stage160;
                    altTable = null;
                    break;
            }
        } else {
            // No star-mode stage maps to id 4, because triggerStepHelp sets that page on its own.
            switch (sunStage) {
                case 0:
                    helpId = 0;
                    helpTable = CCStarHelpTBL.stage0;
                    altTable = null;

                    break;
                case 1:
                    helpId = 1;
                    helpTable = CCStarHelpTBL.stage1;
                    altTable = null;

                    break;
                case 4:
                    helpId = 2;
                    helpTable = CCStarHelpTBL.stage4;
                    altTable = null;

                    break;
                case 6:
                    helpId = 3;
                    helpTable = CCStarHelpTBL.stage6;
                    altTable = CCStarHelpTBL.stage6Alt;

                    break;
                case 20:
                    helpId = 5;
                    helpTable = CCStarHelpTBL.stage20;
                    altTable = null;

                    break;
                case 40:
                    helpId = 6;
                    helpTable = CCStarHelpTBL.stage40;
                    altTable = null;

                    break;
                case 60:
                    helpId = 7;
                    helpTable = CCStarHelpTBL.stage60;
                    altTable = null;
                    break;
            }
        }
        // Only a matched stage turns help on. The stamp is placed before the hot cells are read,
        // and both use the helpId chosen just above.
        if (helpId != -1) {
        setFlag(true);
           showStamp();
            // The hot-cell table follows the same mode split as the page tables, so helpId must be
            // a valid row of the table chosen here.
            int[][] resMatrix;
            if (CCGame.gameType == 2) {
                resMatrix = CCHelpTBL.hotCells;
            } else {
                resMatrix = CCStarHelpTBL.hotCells;
            }

            hotRow1 = resMatrix[helpId][0];
            hotCol1 = resMatrix[helpId][1];
            hotRow2 = resMatrix[helpId][2];
            hotCol2 = resMatrix[helpId][3];
        }
    }




    /**
     * Per-frame step. It is idle unless the maze reports running and a page is loaded. The order
     * is fade, hint cells, panel drawing, then skip button, so the panel is drawn with this
     * frame's alpha.
     */
    public void Run() {
        if (CCMaze.IsRun()&& helpId != -1) {
            updateAlpha();
            updateOverlay();
            drawHelp();
            showSkipButton();

            // The mark stays visible on every frame a page runs, even if MarkCtrl hid it on an
            // earlier frame.
            CCMark.setVisible(true);
        }
    }

    /**
     * Fades alpha. While the flag is set, alpha holds still for the first eight calls; from the
     * ninth call on, CCPUB.getOffset(alpha, 1.0, 0.7) is added to it each frame. Once the flag is
     * cleared, getOffset(alpha, 0.0, 0.1) is added instead, and the page closes when alpha comes
     * out at zero.
     */
    private void updateAlpha() {
        if (isHelp()) {
            // The increment comes before the comparison, so the first call makes the counter 1.
            // Only Init resets frameCount, so setFlag(true) on its own does not restart the
            // eight-frame delay.
            if (++frameCount > 8) {
                double prevAlpha = alpha;
                double ratio = 1.0;
                double offset = 0.7F;
                double rca = CCPUB.getOffset(alpha, ratio, offset);
                alpha = (float) (rca + prevAlpha);
            }
        } else {
            // Fade-out branch. It has no delay, and frameCount is left as it is.
            double prevAlpha = alpha;
            double ratio = 0.0;
            double offset = 0.10000000149011612;
            double rca = CCPUB.getOffset(alpha, ratio, offset);
            alpha = (float) (rca + prevAlpha);
            // CloseHelp runs only once the sum equals 0.0 exactly. Any other small value keeps the
            // page running for another frame.
            if (alpha == 0.0) {
                CloseHelp();
            }
        }

        // CCMark gets the same alpha on every call, both while fading in and while fading out.
        CCMark.setAlpha(alpha);
    }

    /**
     * Sends the hint checker the page's two hot cells every frame. The exception is the star-mode
     * page 4 from triggerStepHelp: it sets no hot cells, so the checker's init is called instead.
     */
    private void updateOverlay() {
        if (CCGame.gameType == 1 && helpId == 4) {
            maze.chkHint.init();
        } else {
            maze.chkHint.startHint(hotRow1, hotCol1, hotRow2, hotCol2);
        }
    }

    /**
     * True when the cell matches either hot cell, compared as whole pairs. With hot cells (2,3)
     * and (4,5), both (2,3) and (4,5) match, but (2,5) does not.
     */
    public boolean containsCell(int row, int col) {
        return (hotRow1 == row && hotCol1 == col)
                || (hotRow2 == row && hotCol2 == col);
    }

    /**
     * Hides the mark in every game state except 6, and leaves it as it is in state 6.
     */
    public static void MarkCtrl() {
        if (CCGame.gameState != 6) {
            CCMark.setVisible(false);
        }
    }

    /**
     * Ends the page: hides the mark and sets helpId to -1 so Run stops. helpActive, alpha and
     * lastHelpId keep their values.
     */
    public static void CloseHelp() {
        CCMark.setVisible(false);
        helpId = -1;
    }

    /**
     * Runs only for the star-mode page 4 while it is active. It locks maze touch each frame and
     * hands button 107 to CCBTN at x 462. The button's y is 25 above panelPos row 4, which
     * triggerStepHelp derives from the stamped cell, so the button moves with the panel.
     */
    private void showSkipButton() {
        if (CCGame.gameType == 1 && isHelp() && helpId == 4) {
            CCMaze.touchEnabled = false;
            int buttonId = 107;
            int layer = 6;
            boolean clickEnabled = true;
            CCBTN.BTNFun(buttonId, 967, 968, 462,
                    CCStarHelpTBL.panelPos[helpId][1] - 25, layer,
                    clickEnabled);
        }
    }

    public void triggerStepHelp() {
        // Runs only in star mode (gameType 1) on world 0, level 0, and only after execStar reports
        // ready. stampPlaced limits it to once until the next Init. Touch is locked as soon as
        // these hold, including frames where the maze is not yet all waiting, so the player cannot
        // move while the stamp is pending.
        if (CCGame.gameType == 1 && CCGame.worldIndex == 0 && CCGame.stageIndex == 0 && !stampPlaced && maze.execStar.hasTarget) {
            CCMaze.touchEnabled = false;

            // Nothing else happens until the maze is all waiting, and the whole check repeats on
            // later calls.
            if (CCMaze.IsAllWaiting()) {
                int col = maze.execStar.targetCol;
                int row = maze.execStar.targetRow;
                stampPlaced = true;
                setFlag(true);
                helpTable = null;
                altTable = null;
                // Id 4 is the star-mode id that loadHelp never assigns. updateOverlay and
                // showSkipButton both check for it, so this page gets a hint reset and a skip
                // button instead of hot cells.
                helpId = 4;
                // stampAlpha and lastHelpId are set here directly, as loadStarStamp does, because
                // the stamp's cell comes from execStar rather than from stampCells.
                stampAlpha = 1.0F;
                lastHelpId = helpId;
                // The stamp goes on the cell execStar picked. The panel position written below
                // goes into the shared static CCStarHelpTBL.panelPos row 4, so every later read of
                // that row sees this cell-relative value, including the skip button's Y.
                CCMark.loadStamp(helpId, CCMaze.getCell_CX(col), CCMaze.getCell_CY(row), false);
                // the panel is centred horizontally, two rows below the stamped cell
                CCStarHelpTBL.panelPos[helpId][0] = 240;
                CCStarHelpTBL.panelPos[helpId][1] = CCMaze.getCell_CY(row + 2);
            }
        }
    }

    /**
     * Places the stamp for the page just chosen, using the current mode's table. loadHelp calls it
     * after setting helpId.
     */
    private void showStamp() {
        if (CCGame.gameType == 2) {
            loadHelpStamp(helpId);
        } else {
            loadStarStamp(helpId);
        }
    }

    /**
     * Same mode split as in loadHelp. Star pages draw sprite 966 with centred text; the others
     * draw sprite 962 with left-aligned text and a piece diagram.
     */
    private void drawHelp() {
        if (CCGame.gameType == 2) {
            drawHelpPanel();
        } else {
            drawStarHelp();
        }
    }

    /**
     * Sets stampAlpha to 1 and lastHelpId to the page, then stamps the centre of the cell given by
     * stampCells[effectId] as row and column. getCell_CX takes the column and getCell_CY the row.
     */
    private void loadStarStamp(int effectId) {
        stampAlpha = 1.0F;
        lastHelpId = effectId;
        int row = CCStarHelpTBL.stampCells[effectId][0];
        int col = CCStarHelpTBL.stampCells[effectId][1];
        int x = CCMaze.getCell_CX(col);
        int y = CCMaze.getCell_CY(row);
        CCMark.loadStamp(effectId, x, y, false);
    }

    /**
     * Draws the star-mode panel at the page's stored position, using that page's vertical scale.
     * The page text is centred on the same x, shifted down by the page's text offset, at 0.8
     * scale. Both use this frame's alpha.
     */
    private void drawStarHelp() {
        stampAlpha = alpha;
        int x = CCStarHelpTBL.panelPos[lastHelpId][0];
        int y = CCStarHelpTBL.panelPos[lastHelpId][1];
        // panelScaleY lets each page stretch the panel vertically while its width stays at 1.
        float scaleY = CCStarHelpTBL.panelScaleY[lastHelpId];
        float scaleX = 1.0F;
        float rotation = 0.0F;
        boolean flipX = false;
        boolean flipY = false;
        int layer = 6;
        int panelSprite = 966;
        Gbd.canvas.writeSprite(panelSprite, x, y, layer, 1.0F, 1.0F, 1.0F, stampAlpha, scaleX, scaleY, rotation, flipX, flipY);

        Gbd.fontCache.writeString (CCStarHelpTBL.texts[lastHelpId],0,x, y + CCStarHelpTBL.textOffsetY[lastHelpId],7,1.0f,1.0f,1.0f, stampAlpha, 0.8f,0.8f, CCBitmapFont.HAlignment.CENTER);
    }

    /**
     * Works like loadStarStamp for gameType 2, except that the cell and stamp id are read with
     * helpId. loadHelp passes helpId in, so effectId and helpId are equal on that path.
     */
    public void loadHelpStamp(int effectId) {
        stampAlpha = 1.0F;
        lastHelpId = effectId;
        int row = CCHelpTBL.stampCells[helpId][0];
        int col = CCHelpTBL.stampCells[helpId][1];
        int x = CCMaze.getCell_CX(col);
        int y = CCMaze.getCell_CY(row);
        CCMark.loadStamp(helpId, x, y, false);
        // The rectangle uses the stamped column's x and a y two rows below the stamp, and it is
        // 168 by 16.
        if (helpId == 6) {
            x = CCMaze.getCell_CX(col);
            y = CCMaze.getCell_CY(row + 2);
            CCMark.fillRect(x, y, 168, 16);
        }
    }

    /**
     * Draws the gameType 2 panel: sprite 962 at the page's stored position, the page text
     * left-aligned 157 px left of the panel centre at 0.73 scale, then a row 66 px lower with two
     * frames, a middle sprite and a per-page diagram of pieces. Every sprite uses stampAlpha, so
     * the whole panel fades together.
     */
    public void drawHelpPanel() {
        stampAlpha = alpha;
        int panelX = CCHelpTBL.panelPos[lastHelpId][0];
        int panelY = CCHelpTBL.panelPos[lastHelpId][1];

        float scaleY = 1.0F;
        float rotation = 0.0F;
        boolean flipX = false;
        boolean flipY = false;
        int panelLayer = 6;

        int panelSprite = 962;
        Gbd.canvas.writeSprite(panelSprite, panelX, panelY, panelLayer, 1.0F, 1.0F, 1.0F, stampAlpha, 1.0F, scaleY, rotation, flipX, flipY);

        Gbd.fontCache.writeString(CCHelpTBL.texts[lastHelpId], 0, panelX - 157, panelY + CCHelpTBL.textOffsetY[lastHelpId], 7, 1.0f, 1.0f, 1.0f, stampAlpha, 0.73f, 0.73f, CCBitmapFont.HAlignment.LEFT );

        // From here panelY is the centre of the diagram row. For a panel at y 400, the frames sit
        // at y 466.
        panelY += 66;
        // Page 8 draws its own taller frames inside its case, so the shared ones are skipped for
        // it.
        if(lastHelpId != 8 ) {
            // The two frames sit 76 px either side of the panel centre. Most cases build their
            // left and right groups around panelX - 76 and panelX + 76 so the groups land inside
            // these frames.
            Gbd.canvas.writeSprite(963, panelX - 76, panelY, panelLayer, 1.0F, 1.0F, 1.0F, stampAlpha, 0.9F, 0.9F, 0.0F, false, false);
            Gbd.canvas.writeSprite(963, panelX + 76, panelY, panelLayer, 1.0F, 1.0F, 1.0F, stampAlpha, 0.9F, 0.9F, 0.0F, false, false);
            Gbd.canvas.writeSprite(964, panelX, panelY, panelLayer, 1.0F, 1.0F, 1.0F, stampAlpha, 0.7F, 0.7F, 0.0F, false, false);

        }
        int centerX;
        int topY;
        int spriteId;
        int x;
        int y;
        // The switch reads lastHelpId, the id of the last stamp loaded. Ids without a case draw
        // only the panel, text and frames.
        switch (lastHelpId) {
            // Two layouts of four half-scale cells: a row of three at panelY - 15 and one cell
            // centred below at panelY + 15. Sprite 152 is written first at each of the four spots,
            // and a piece is then written at the same spots.
            case 0:
                centerX = panelX - 76;
                spriteId = 152;
                x = centerX;
                y = panelY + 15;
                Gbd.canvas.writeSprite(spriteId, x, y, panelLayer, 1.0F, 1.0F, 1.0F, stampAlpha, 0.5F, 0.5F, 0.0F, false, false);

                x = centerX - 30;
                y = panelY - 15;
                Gbd.canvas.writeSprite(spriteId, x, y, panelLayer, 1.0F, 1.0F, 1.0F, stampAlpha, 0.5F, 0.5F, 0.0F, false, false);

                x = centerX;
                Gbd.canvas.writeSprite(spriteId, x, y, panelLayer, 1.0F, 1.0F, 1.0F, stampAlpha, 0.5F, 0.5F, 0.0F, false, false);

                x = centerX + 30;
                Gbd.canvas.writeSprite(spriteId, x, y, panelLayer, 1.0F, 1.0F, 1.0F, stampAlpha, 0.5F, 0.5F, 0.0F, false, false);

                // Left group: sprites[3], sprites[2], sprites[3] across the top, and sprites[3]
                // below.
                x = centerX - 30;
                Gbd.canvas.writeSprite(sprites[3], x, y, panelLayer, 1.0F, 1.0F, 1.0F, stampAlpha, 0.5F, 0.5F, 0.0F, false, false);

                x = centerX;
                Gbd.canvas.writeSprite(sprites[2], x, y, panelLayer, 1.0F, 1.0F, 1.0F, stampAlpha, 0.5F, 0.5F, 0.0F, false, false);
                x = centerX + 30;

                Gbd.canvas.writeSprite(sprites[3], x, y, panelLayer, 1.0F, 1.0F, 1.0F, stampAlpha, 0.5F, 0.5F, 0.0F, false, false);
                x = centerX;
                y = panelY + 15;
                Gbd.canvas.writeSprite(sprites[3], x, y, panelLayer, 1.0F, 1.0F, 1.0F, stampAlpha, 0.5F, 0.5F, 0.0F, false, false);
                // Right group: the same spots, with sprites[3] across the whole top row and
                // sprites[2] below.
                centerX = panelX + 76;
                spriteId = 152;
                x = centerX;
                y = panelY + 15;
                Gbd.canvas.writeSprite(spriteId, x, y, panelLayer, 1.0F, 1.0F, 1.0F, stampAlpha, 0.5F, 0.5F, 0.0F, false, false);
                x = centerX - 30;
                y = panelY - 15;
                Gbd.canvas.writeSprite(spriteId, x, y, panelLayer, 1.0F, 1.0F, 1.0F, stampAlpha, 0.5F, 0.5F, 0.0F, false, false);
                x = centerX;
                Gbd.canvas.writeSprite(spriteId, x, y, panelLayer, 1.0F, 1.0F, 1.0F, stampAlpha, 0.5F, 0.5F, 0.0F, false, false);
                x = centerX + 30;
                Gbd.canvas.writeSprite(spriteId, x, y, panelLayer, 1.0F, 1.0F, 1.0F, stampAlpha, 0.5F, 0.5F, 0.0F, false, false);
                x = centerX - 30;
                Gbd.canvas.writeSprite(sprites[3], x, y, panelLayer, 1.0F, 1.0F, 1.0F, stampAlpha, 0.5F, 0.5F, 0.0F, false, false);
                x = centerX;
                Gbd.canvas.writeSprite(sprites[3], x, y, panelLayer, 1.0F, 1.0F, 1.0F, stampAlpha, 0.5F, 0.5F, 0.0F, false, false);
                x = centerX + 30;
                Gbd.canvas.writeSprite(sprites[3], x, y, panelLayer, 1.0F, 1.0F, 1.0F, stampAlpha, 0.5F, 0.5F, 0.0F, false, false);
                x = centerX;
                y = panelY + 15;
                Gbd.canvas.writeSprite(sprites[2], x, y, panelLayer, 1.0F, 1.0F, 1.0F, stampAlpha, 0.5F, 0.5F, 0.0F, false, false);
                break;
            // Left: four pieces at 0.45 scale, spaced 26 px and centred on the frame (offsets -39,
            // -13, 13, 39). Right: one full-size piece with an animation drawn at the same spot.
            case 1:
                centerX = panelX - 76;
                spriteId = sprites[5];

                Gbd.canvas.writeSprite(spriteId, centerX-13, panelY, panelLayer, 1.0F, 1.0F, 1.0F, stampAlpha, 0.45F, 0.45F, 0.0F, false, false);
                Gbd.canvas.writeSprite(spriteId, centerX-39, panelY, panelLayer, 1.0F, 1.0F, 1.0F, stampAlpha, 0.45F, 0.45F, 0.0F, false, false);
                Gbd.canvas.writeSprite(spriteId, centerX+13, panelY, panelLayer, 1.0F, 1.0F, 1.0F, stampAlpha, 0.45F, 0.45F, 0.0F, false, false);
                Gbd.canvas.writeSprite(spriteId, centerX+39, panelY, panelLayer, 1.0F, 1.0F, 1.0F, stampAlpha, 0.45F, 0.45F, 0.0F, false, false);
                centerX = panelX + 76;
                spriteId = sprites[5];
                Gbd.canvas.writeSprite(spriteId, centerX, panelY, panelLayer, 1.0F, 1.0F, 1.0F, stampAlpha, 1.0F, 1.0F, 0.0F, false, false);

                CCPlayAct.ShowAct(CCActTBL.frameSeq255To258, centerX, panelY, panelLayer, 1.0F, 1.0F, 1.0F, stampAlpha, 1.0F, 1.0F, 0.0F, false, false);
                break;
            // Left: five pieces in an L. Three run across panelY - 23 from panelX - 104 in 26 px
            // steps, and two more hang below the last one in 23 px steps, so the corner is at
            // panelX - 52.
            case 2:
                centerX = panelX - 104;
                topY = panelY - 23;
                spriteId = sprites[1];
                x = centerX + 0;
                y = topY + 0;
                Gbd.canvas.writeSprite(spriteId, x, y, panelLayer, 1.0F, 1.0F, 1.0F, stampAlpha, 0.45F, 0.45F, 0.0F, false, false);
                x = centerX + 26;

                Gbd.canvas.writeSprite(spriteId, x, y, panelLayer, 1.0F, 1.0F, 1.0F, stampAlpha, 0.45F, 0.45F, 0.0F, false, false);

                x = centerX + 52;

                Gbd.canvas.writeSprite(spriteId, x, y, panelLayer, 1.0F, 1.0F, 1.0F, stampAlpha, 0.45F, 0.45F, 0.0F, false, false);

                x = centerX + 52;
                y = topY + 23;
                Gbd.canvas.writeSprite(spriteId, x, y, panelLayer, 1.0F, 1.0F, 1.0F, stampAlpha, 0.45F, 0.45F, 0.0F, false, false);

                x = centerX + 52;
                y = topY + 46;
                Gbd.canvas.writeSprite(spriteId, x, y, panelLayer, 1.0F, 1.0F, 1.0F, stampAlpha, 0.45F, 0.45F, 0.0F, false, false);

                centerX = panelX + 76;
                // The right piece sits at topY + 24, which is panelY + 1. It is drawn full size,
                // with the first entry of CCJewels.animFrames played over it.
                y = topY + 24;
                spriteId = sprites[1];
                x = centerX;
                Gbd.canvas.writeSprite(spriteId, x, y, panelLayer, 1.0F, 1.0F, 1.0F, stampAlpha, 1.0F, 1.0F, 0.0F, false, false);

                CCPlayAct.ShowAct(CCJewels.animFrames[0], x, y, panelLayer, 1.0F, 1.0F, 1.0F, stampAlpha, 1.0F, 1.0F, 0.0F, false, false);
                break;
            // Left: five pieces at 0.4 scale in 20 px steps, centred on the frame. Right: only the
            // animation, at full scale.
            case 3:
                centerX = panelX - 76;
                spriteId = sprites[3];

                Gbd.canvas.writeSprite(spriteId, centerX - 40, panelY, panelLayer, 1.0F, 1.0F, 1.0F, stampAlpha, 0.4F, 0.4F, 0.0F, false, false);
                Gbd.canvas.writeSprite(spriteId, centerX - 20, panelY, panelLayer, 1.0F, 1.0F, 1.0F, stampAlpha, 0.4F, 0.4F, 0.0F, false, false);
                Gbd.canvas.writeSprite(spriteId, centerX, panelY, panelLayer, 1.0F, 1.0F, 1.0F, stampAlpha, 0.4F, 0.4F, 0.0F, false, false);
                Gbd.canvas.writeSprite(spriteId, centerX + 20, panelY, panelLayer, 1.0F, 1.0F, 1.0F, stampAlpha, 0.4F, 0.4F, 0.0F, false, false);
                Gbd.canvas.writeSprite(spriteId, centerX + 40, panelY, panelLayer, 1.0F, 1.0F, 1.0F, stampAlpha, 0.4F, 0.4F, 0.0F, false, false);

                CCPlayAct.ShowAct(CCActTBL.frameSeq983To989, panelX + 76, panelY, panelLayer, 1.0F, 1.0F, 1.0F, stampAlpha, 1.0F, 1.0F, 0.0F, false, false);
                break;
            // Left: an animation and a piece with a second animation over it, 24 px either side of
            // the frame centre, at 0.8 scale. Right: the same piece and animation at panelX + 52,
            // followed by digitSprites entries 12 and 6 at panelX + 86 and panelX + 106.
            case 4:
                centerX = panelX - 76;

                CCPlayAct.ShowAct(CCActTBL.frameSeq983To989, centerX - 24, panelY, panelLayer, 1.0F, 1.0F, 1.0F, stampAlpha, 0.8F, 0.8F, 0.0F, false, false);

                spriteId = sprites[5];
                x = centerX + 24;

                Gbd.canvas.writeSprite(spriteId, x, panelY, panelLayer, 1.0F, 1.0F, 1.0F, stampAlpha, 0.8F, 0.8F, 0.0F, false, false);
                CCPlayAct.ShowAct(CCActTBL.frameSeq255To258, x, panelY, panelLayer, 1.0F, 1.0F, 1.0F, stampAlpha, 0.8F, 0.8F, 0.0F, false, false);

                centerX = panelX + 76;
                x = centerX - 24;

                Gbd.canvas.writeSprite(spriteId, x, panelY, panelLayer, 1.0F, 1.0F, 1.0F, stampAlpha, 0.8F, 0.8F, 0.0F, false, false);
                CCPlayAct.ShowAct(CCActTBL.frameSeq255To258, x, panelY, panelLayer, 1.0F, 1.0F, 1.0F, stampAlpha, 0.8F, 0.8F, 0.0F, false, false);

                spriteId = CCNumActTBL.digitSprites[12];
                Gbd.canvas.writeSprite(spriteId, centerX + 10, panelY, panelLayer, 1.0F, 1.0F, 1.0F, stampAlpha, 1.0F, 1.0F, 0.0F, false, false);

                spriteId = CCNumActTBL.digitSprites[6];
                Gbd.canvas.writeSprite(spriteId, centerX + 30, panelY, panelLayer, 1.0F, 1.0F, 1.0F, stampAlpha, 1.0F, 1.0F, 0.0F, false, false);
                break;
            // Both groups are a plus shape of 0.46-scale pieces, with sprite 607 under the centre
            // at panelY + 24. The left group has sprites[1] in the centre and sprites[3] on top,
            // and the right group swaps those two.
            case 5:
                centerX = panelX - 76;

                Gbd.canvas.writeSprite(607, centerX, panelY + 24, panelLayer, 1.0F, 1.0F, 1.0F, stampAlpha, 0.46F, 0.46F, 0.0F, false, false);
                Gbd.canvas.writeSprite(sprites[3], centerX - 30, panelY, panelLayer, 1.0F, 1.0F, 1.0F, stampAlpha, 0.46F, 0.46F, 0.0F, false, false);
                Gbd.canvas.writeSprite(sprites[3], centerX, panelY - 24, panelLayer, 1.0F, 1.0F, 1.0F, stampAlpha, 0.46F, 0.46F, 0.0F, false, false);
                Gbd.canvas.writeSprite(sprites[3], centerX + 30, panelY, panelLayer, 1.0F, 1.0F, 1.0F, stampAlpha, 0.46F, 0.46F, 0.0F, false, false);
                Gbd.canvas.writeSprite(sprites[1], centerX, panelY, panelLayer, 1.0F, 1.0F, 1.0F, stampAlpha, 0.46F, 0.46F, 0.0F, false, false);

                centerX = panelX + 76;

                Gbd.canvas.writeSprite(607, centerX, panelY + 24, panelLayer, 1.0F, 1.0F, 1.0F, stampAlpha, 0.46F, 0.46F, 0.0F, false, false);
                Gbd.canvas.writeSprite(sprites[3], centerX - 30, panelY, panelLayer, 1.0F, 1.0F, 1.0F, stampAlpha, 0.46F, 0.46F, 0.0F, false, false);
                Gbd.canvas.writeSprite(sprites[1], centerX, panelY - 24, panelLayer, 1.0F, 1.0F, 1.0F, stampAlpha, 0.46F, 0.46F, 0.0F, false, false);
                Gbd.canvas.writeSprite(sprites[3], centerX + 30, panelY, panelLayer, 1.0F, 1.0F, 1.0F, stampAlpha, 0.46F, 0.46F, 0.0F, false, false);
                Gbd.canvas.writeSprite(sprites[3], centerX, panelY, panelLayer, 1.0F, 1.0F, 1.0F, stampAlpha, 0.46F, 0.46F, 0.0F, false, false);
                break;
            // Both groups have sprite 42 at the top centre with a piece to its right, and a row of
            // three pieces at panelY + 15 with sprites 250, 252 and 253 stacked on its middle at
            // panelY + 16. From left to right, sprites[4] moves from the bottom right to the top
            // right, and sprites[1] takes its old place.
            case 6:
                centerX = panelX - 76;

                Gbd.canvas.writeSprite(42, centerX, panelY - 15, panelLayer, 1.0F, 1.0F, 1.0F, stampAlpha, 0.5F, 0.5F, 0.0F, false, false);
                Gbd.canvas.writeSprite(sprites[1], centerX + 30, panelY - 15, panelLayer, 1.0F, 1.0F, 1.0F, stampAlpha, 0.5F, 0.5F, 0.0F, false, false);
                Gbd.canvas.writeSprite(sprites[1], centerX - 30, panelY + 15, panelLayer, 1.0F, 1.0F, 1.0F, stampAlpha, 0.5F, 0.5F, 0.0F, false, false);
                Gbd.canvas.writeSprite(sprites[1], centerX, panelY + 15, panelLayer, 1.0F, 1.0F, 1.0F, stampAlpha, 0.5F, 0.5F, 0.0F, false, false);
                Gbd.canvas.writeSprite(sprites[4], centerX + 30, panelY + 15, panelLayer, 1.0F, 1.0F, 1.0F, stampAlpha, 0.5F, 0.5F, 0.0F, false, false);
                Gbd.canvas.writeSprite(250, centerX, panelY + 16, panelLayer, 1.0F, 1.0F, 1.0F, stampAlpha, 0.5F, 0.5F, 0.0F, false, false);
                Gbd.canvas.writeSprite(252, centerX, panelY + 16, panelLayer, 1.0F, 1.0F, 1.0F, stampAlpha, 0.5F, 0.5F, 0.0F, false, false);
                Gbd.canvas.writeSprite(253, centerX, panelY + 16, panelLayer, 1.0F, 1.0F, 1.0F, stampAlpha, 0.5F, 0.5F, 0.0F, false, false);

                centerX = panelX + 76;

                Gbd.canvas.writeSprite(42, centerX, panelY - 15, panelLayer, 1.0F, 1.0F, 1.0F, stampAlpha, 0.5F, 0.5F, 0.0F, false, false);
                Gbd.canvas.writeSprite(sprites[4], centerX + 30, panelY - 15, panelLayer, 1.0F, 1.0F, 1.0F, stampAlpha, 0.5F, 0.5F, 0.0F, false, false);
                Gbd.canvas.writeSprite(sprites[1], centerX - 30, panelY + 15, panelLayer, 1.0F, 1.0F, 1.0F, stampAlpha, 0.5F, 0.5F, 0.0F, false, false);
                Gbd.canvas.writeSprite(sprites[1], centerX, panelY + 15, panelLayer, 1.0F, 1.0F, 1.0F, stampAlpha, 0.5F, 0.5F, 0.0F, false, false);
                Gbd.canvas.writeSprite(sprites[1], centerX + 30, panelY + 15, panelLayer, 1.0F, 1.0F, 1.0F, stampAlpha, 0.5F, 0.5F, 0.0F, false, false);
                Gbd.canvas.writeSprite(250, centerX, panelY + 16, panelLayer, 1.0F, 1.0F, 1.0F, stampAlpha, 0.5F, 0.5F, 0.0F, false, false);
                Gbd.canvas.writeSprite(252, centerX, panelY + 16, panelLayer, 1.0F, 1.0F, 1.0F, stampAlpha, 0.5F, 0.5F, 0.0F, false, false);
                Gbd.canvas.writeSprite(253, centerX, panelY + 16, panelLayer, 1.0F, 1.0F, 1.0F, stampAlpha, 0.5F, 0.5F, 0.0F, false, false);
                break;
            // Both groups have sprite 590 at the left spot and a plus of pieces. The centre and
            // right spots hold sprites[3] and sprites[1] on the left side and are swapped on the
            // right side. The spots 24 px above and below the centre hold sprites[1] in both
            // groups.
            case 7:
                centerX = panelX - 76;

                Gbd.canvas.writeSprite(590, centerX - 30, panelY, panelLayer, 1.0F, 1.0F, 1.0F, stampAlpha, 0.5F, 0.5F, 0.0F, false, false);
                Gbd.canvas.writeSprite(sprites[3], centerX, panelY, panelLayer, 1.0F, 1.0F, 1.0F, stampAlpha, 0.5F, 0.5F, 0.0F, false, false);
                Gbd.canvas.writeSprite(sprites[1], centerX + 30, panelY, panelLayer, 1.0F, 1.0F, 1.0F, stampAlpha, 0.5F, 0.5F, 0.0F, false, false);
                Gbd.canvas.writeSprite(sprites[1], centerX, panelY - 24, panelLayer, 1.0F, 1.0F, 1.0F, stampAlpha, 0.5F, 0.5F, 0.0F, false, false);
                Gbd.canvas.writeSprite(sprites[1], centerX, panelY + 24, panelLayer, 1.0F, 1.0F, 1.0F, stampAlpha, 0.5F, 0.5F, 0.0F, false, false);

                centerX = panelX + 76;

                Gbd.canvas.writeSprite(590, centerX - 30, panelY, panelLayer, 1.0F, 1.0F, 1.0F, stampAlpha, 0.5F, 0.5F, 0.0F, false, false);
                Gbd.canvas.writeSprite(sprites[1], centerX, panelY, panelLayer, 1.0F, 1.0F, 1.0F, stampAlpha, 0.5F, 0.5F, 0.0F, false, false);
                Gbd.canvas.writeSprite(sprites[3], centerX + 30, panelY, panelLayer, 1.0F, 1.0F, 1.0F, stampAlpha, 0.5F, 0.5F, 0.0F, false, false);
                Gbd.canvas.writeSprite(sprites[1], centerX, panelY - 24, panelLayer, 1.0F, 1.0F, 1.0F, stampAlpha, 0.5F, 0.5F, 0.0F, false, false);
                Gbd.canvas.writeSprite(sprites[1], centerX, panelY + 24, panelLayer, 1.0F, 1.0F, 1.0F, stampAlpha, 0.5F, 0.5F, 0.0F, false, false);
                break;
            case 8:
                // this page uses taller frames drawn slightly higher
                panelY -= 12;
                Gbd.canvas.writeSprite(963, panelX - 76, panelY, panelLayer, 1.0F, 1.0F, 1.0F, stampAlpha, 1.0F, 1.4F, 0.0F, false, false);
                Gbd.canvas.writeSprite(963, panelX + 76, panelY, panelLayer, 1.0F, 1.0F, 1.0F, stampAlpha, 1.0F, 1.4F, 0.0F, false, false);
                Gbd.canvas.writeSprite(964, panelX, panelY, panelLayer, 1.0F, 1.0F, 1.0F, stampAlpha, 1.0F, 1.0F, 0.0F, false, false);

                // Left: a column of four 0.45-scale pieces 24 px apart, from panelY - 36 to panelY
                // + 36, so it is centred on the raised row. Right: one full-size piece with an
                // animation over it.
                centerX = panelX - 76;
                topY = panelY - 36;
                spriteId = sprites[1];
                x = centerX;
                y = topY + 0;
                Gbd.canvas.writeSprite(spriteId, x, y, panelLayer, 1.0F, 1.0F, 1.0F, stampAlpha, 0.45F, 0.45F, 0.0F, false, false);
                y = topY + 24;
                Gbd.canvas.writeSprite(spriteId, x, y, panelLayer, 1.0F, 1.0F, 1.0F, stampAlpha, 0.45F, 0.45F, 0.0F, false, false);
                y = topY + 48;
                Gbd.canvas.writeSprite(spriteId, x, y, panelLayer, 1.0F, 1.0F, 1.0F, stampAlpha, 0.45F, 0.45F, 0.0F, false, false);
                y = topY + 72;
                Gbd.canvas.writeSprite(spriteId, x, y, panelLayer, 1.0F, 1.0F, 1.0F, stampAlpha, 0.45F, 0.45F, 0.0F, false, false);

                centerX = panelX + 76;
                Gbd.canvas.writeSprite(spriteId, centerX, panelY, panelLayer, 1.0F, 1.0F, 1.0F, stampAlpha, 1.0F, 1.0F, 0.0F, false, false);

                CCPlayAct.ShowAct(CCActTBL.frameSeq299To302, centerX, panelY, panelLayer, 1.0F, 1.0F, 1.0F, stampAlpha, 1.0F, 1.0F, 0.0F, false, false);
                break;
            // T shapes: three pieces at panelY + 15 and one above the middle at panelY - 15. On
            // the left, sprites[3] is in the bottom middle with sprites[1] above it; on the right,
            // the two trade places.
            case 9:
                centerX = panelX - 76;
                spriteId = sprites[1];

                Gbd.canvas.writeSprite(spriteId, centerX - 30, panelY + 15, panelLayer, 1.0F, 1.0F, 1.0F, stampAlpha, 0.5F, 0.5F, 0.0F, false, false);
                spriteId = sprites[3];

                Gbd.canvas.writeSprite(spriteId, centerX, panelY + 15, panelLayer, 1.0F, 1.0F, 1.0F, stampAlpha, 0.5F, 0.5F, 0.0F, false, false);
                spriteId = sprites[1];

                Gbd.canvas.writeSprite(spriteId, centerX + 30, panelY + 15, panelLayer, 1.0F, 1.0F, 1.0F, stampAlpha, 0.5F, 0.5F, 0.0F, false, false);
                spriteId = sprites[1];

                Gbd.canvas.writeSprite(spriteId, centerX, panelY - 15, panelLayer, 1.0F, 1.0F, 1.0F, stampAlpha, 0.5F, 0.5F, 0.0F, false, false);
                centerX = panelX + 76;
                spriteId = sprites[1];

                Gbd.canvas.writeSprite(spriteId, centerX - 30, panelY + 15, panelLayer, 1.0F, 1.0F, 1.0F, stampAlpha, 0.5F, 0.5F, 0.0F, false, false);
                spriteId = sprites[1];

                Gbd.canvas.writeSprite(spriteId, centerX, panelY + 15, panelLayer, 1.0F, 1.0F, 1.0F, stampAlpha, 0.5F, 0.5F, 0.0F, false, false);
                spriteId = sprites[1];

                Gbd.canvas.writeSprite(spriteId, centerX + 30, panelY + 15, panelLayer, 1.0F, 1.0F, 1.0F, stampAlpha, 0.5F, 0.5F, 0.0F, false, false);
                spriteId = sprites[3];

                Gbd.canvas.writeSprite(spriteId, centerX, panelY - 15, panelLayer, 1.0F, 1.0F, 1.0F, stampAlpha, 0.5F, 0.5F, 0.0F, false, false);

                break;
            // Upside-down T shapes: three pieces at panelY - 15 and one below the middle at panelY
            // + 15, with sprite 583 written over the top right piece in both groups. sprites[4]
            // sits top middle on the left and bottom on the right, trading places with a
            // sprites[3].
            case 10:
                centerX = panelX - 76;
                spriteId = sprites[3];

                Gbd.canvas.writeSprite(spriteId, centerX - 30, panelY - 15, panelLayer, 1.0F, 1.0F, 1.0F, stampAlpha, 0.5F, 0.5F, 0.0F, false, false);
                spriteId = sprites[4];

                Gbd.canvas.writeSprite(spriteId, centerX, panelY - 15, panelLayer, 1.0F, 1.0F, 1.0F, stampAlpha, 0.5F, 0.5F, 0.0F, false, false);
                spriteId = sprites[3];

                Gbd.canvas.writeSprite(spriteId, centerX + 30, panelY - 15, panelLayer, 1.0F, 1.0F, 1.0F, stampAlpha, 0.5F, 0.5F, 0.0F, false, false);
                spriteId = sprites[3];

                Gbd.canvas.writeSprite(spriteId, centerX, panelY + 15, panelLayer, 1.0F, 1.0F, 1.0F, stampAlpha, 0.5F, 0.5F, 0.0F, false, false);
                spriteId = 583;

                Gbd.canvas.writeSprite(spriteId, centerX + 30, panelY - 15, panelLayer, 1.0F, 1.0F, 1.0F, stampAlpha, 0.5F, 0.5F, 0.0F, false, false);
                centerX = panelX + 76;
                spriteId = sprites[3];

                Gbd.canvas.writeSprite(spriteId, centerX - 30, panelY - 15, panelLayer, 1.0F, 1.0F, 1.0F, stampAlpha, 0.5F, 0.5F, 0.0F, false, false);
                spriteId = sprites[3];

                Gbd.canvas.writeSprite(spriteId, centerX, panelY - 15, panelLayer, 1.0F, 1.0F, 1.0F, stampAlpha, 0.5F, 0.5F, 0.0F, false, false);
                spriteId = sprites[3];

                Gbd.canvas.writeSprite(spriteId, centerX + 30, panelY - 15, panelLayer, 1.0F, 1.0F, 1.0F, stampAlpha, 0.5F, 0.5F, 0.0F, false, false);
                spriteId = sprites[4];

                Gbd.canvas.writeSprite(spriteId, centerX, panelY + 15, panelLayer, 1.0F, 1.0F, 1.0F, stampAlpha, 0.5F, 0.5F, 0.0F, false, false);
                spriteId = 583;

                Gbd.canvas.writeSprite(spriteId, centerX + 30, panelY - 15, panelLayer, 1.0F, 1.0F, 1.0F, stampAlpha, 0.5F, 0.5F, 0.0F, false, false);
                break;
            // Both groups are shifted 10 px left, with centres at panelX - 86 and panelX + 66. A
            // layered piece sits beside sprites[1], with sprites[2] above and below the centre. On
            // the left the layered piece is 30 px right of the centre; on the right it is on the
            // centre, and sprites[1] moves 30 px right.
            case 11:
                centerX = panelX - 86;
                // animStep advances once every four game frames. For frameCounter 70, animStep is
                // 17, cycleFrame is 17 % 3 = 2 and cycleFrame2 is 17 % 16 = 1. Both indexes stay
                // in range while frameCounter is not negative.
                int animStep = CCGame.frameCounter / 4;
                int cycleFrame = animStep % 3;
                int cycleFrame2 = animStep % 16;
                spriteId = altSprites[2];

                // The four layers of the animated piece share one spot and are written in this
                // order: altSprites[2], 826, then one frame from each cycle list.
                Gbd.canvas.writeSprite(spriteId, centerX + 30, panelY, panelLayer, 1.0F, 1.0F, 1.0F, stampAlpha, 0.5F, 0.5F, 0.0F, false, false);
                spriteId = 826;

                Gbd.canvas.writeSprite(spriteId, centerX + 30, panelY, panelLayer, 1.0F, 1.0F, 1.0F, stampAlpha, 0.5F, 0.5F, 0.0F, false, false);
                spriteId = cycleSprites[cycleFrame];

                Gbd.canvas.writeSprite(spriteId, centerX + 30, panelY, panelLayer, 1.0F, 1.0F, 1.0F, stampAlpha, 0.5F, 0.5F, 0.0F, false, false);

                spriteId = cycleSprites2[cycleFrame2];

                Gbd.canvas.writeSprite(spriteId, centerX + 30, panelY, panelLayer, 1.0F, 1.0F, 1.0F, stampAlpha, 0.5F, 0.5F, 0.0F, false, false);
                spriteId = sprites[1];

                Gbd.canvas.writeSprite(spriteId, centerX, panelY, panelLayer, 1.0F, 1.0F, 1.0F, stampAlpha, 0.5F, 0.5F, 0.0F, false, false);
                spriteId = sprites[2];

                Gbd.canvas.writeSprite(spriteId, centerX, panelY - 24, panelLayer, 1.0F, 1.0F, 1.0F, stampAlpha, 0.5F, 0.5F, 0.0F, false, false);
                spriteId = sprites[2];

                Gbd.canvas.writeSprite(spriteId, centerX, panelY + 24, panelLayer, 1.0F, 1.0F, 1.0F, stampAlpha, 0.5F, 0.5F, 0.0F, false, false);

                centerX = panelX + 66;
                spriteId = altSprites[2];

                Gbd.canvas.writeSprite(spriteId, centerX, panelY, panelLayer, 1.0F, 1.0F, 1.0F, stampAlpha, 0.5F, 0.5F, 0.0F, false, false);

                spriteId = 826;

                Gbd.canvas.writeSprite(spriteId, centerX, panelY, panelLayer, 1.0F, 1.0F, 1.0F, stampAlpha, 0.5F, 0.5F, 0.0F, false, false);

                spriteId = cycleSprites[cycleFrame];

                Gbd.canvas.writeSprite(spriteId, centerX, panelY, panelLayer, 1.0F, 1.0F, 1.0F, stampAlpha, 0.5F, 0.5F, 0.0F, false, false);

                spriteId = cycleSprites2[cycleFrame2];

                Gbd.canvas.writeSprite(spriteId, centerX, panelY, panelLayer, 1.0F, 1.0F, 1.0F, stampAlpha, 0.5F, 0.5F, 0.0F, false, false);

                spriteId = sprites[1];

                Gbd.canvas.writeSprite(spriteId, centerX + 30, panelY, panelLayer, 1.0F, 1.0F, 1.0F, stampAlpha, 0.5F, 0.5F, 0.0F, false, false);
                spriteId = sprites[2];

                Gbd.canvas.writeSprite(spriteId, centerX, panelY - 24, panelLayer, 1.0F, 1.0F, 1.0F, stampAlpha, 0.5F, 0.5F, 0.0F, false, false);
                spriteId = sprites[2];

                Gbd.canvas.writeSprite(spriteId, centerX, panelY + 24, panelLayer, 1.0F, 1.0F, 1.0F, stampAlpha, 0.5F, 0.5F, 0.0F, false, false);
                break;
            // Plus shapes with sprite 882 at the top spot. Its scale is 0.46 times CCExec_OMucus's
            // current scaleX and scaleY, read on every draw. sprites[4] is in the centre on the
            // left and at the bottom on the right.
            case 12:
                centerX = panelX - 76;
                spriteId = sprites[4];

                Gbd.canvas.writeSprite(spriteId, centerX, panelY, panelLayer, 1.0F, 1.0F, 1.0F, stampAlpha, 0.5F, 0.5F, 0.0F, false, false);
                spriteId = sprites[1];

                Gbd.canvas.writeSprite(spriteId, centerX - 30, panelY, panelLayer, 1.0F, 1.0F, 1.0F, stampAlpha, 0.5F, 0.5F, 0.0F, false, false);
                spriteId = sprites[1];

                Gbd.canvas.writeSprite(spriteId, centerX, panelY + 24, panelLayer, 1.0F, 1.0F, 1.0F, stampAlpha, 0.5F, 0.5F, 0.0F, false, false);
                spriteId = sprites[1];

                Gbd.canvas.writeSprite(spriteId, centerX + 30, panelY, panelLayer, 1.0F, 1.0F, 1.0F, stampAlpha, 0.5F, 0.5F, 0.0F, false, false);
                spriteId = 882;

                Gbd.canvas.writeSprite(spriteId, centerX, panelY - 24, panelLayer, 1.0F, 1.0F, 1.0F, stampAlpha, 0.46F * CCExec_OMucus.scaleX, 0.46F * CCExec_OMucus.scaleY, 0.0F, false, false);
                centerX = panelX + 76;
                spriteId = sprites[4];

                Gbd.canvas.writeSprite(spriteId, centerX, panelY + 24, panelLayer, 1.0F, 1.0F, 1.0F, stampAlpha, 0.5F, 0.5F, 0.0F, false, false);
                spriteId = sprites[1];

                Gbd.canvas.writeSprite(spriteId, centerX - 30, panelY, panelLayer, 1.0F, 1.0F, 1.0F, stampAlpha, 0.5F, 0.5F, 0.0F, false, false);
                spriteId = sprites[1];

                Gbd.canvas.writeSprite(spriteId, centerX, panelY, panelLayer, 1.0F, 1.0F, 1.0F, stampAlpha, 0.5F, 0.5F, 0.0F, false, false);
                spriteId = sprites[1];

                Gbd.canvas.writeSprite(spriteId, centerX + 30, panelY, panelLayer, 1.0F, 1.0F, 1.0F, stampAlpha, 0.5F, 0.5F, 0.0F, false, false);
                spriteId = 882;
                Gbd.canvas.writeSprite(spriteId, centerX, panelY - 24, panelLayer, 1.0F, 1.0F, 1.0F, stampAlpha, 0.46F * CCExec_OMucus.scaleX, 0.46F * CCExec_OMucus.scaleY, 0.0F, false, false);
                break;
            // Shifted 10 px left like page 11: a plus of pieces with sprites[3] in the centre on
            // the left and at the right spot on the right. The other spots hold sprites[1].
            case 13:
                centerX = panelX - 86;
                spriteId = sprites[1];
                Gbd.canvas.writeSprite(spriteId, centerX+30, panelY, panelLayer, 1.0F, 1.0F, 1.0F, stampAlpha, 0.5F, 0.5F, 0.0F, false, false);
                spriteId = sprites[3];

                Gbd.canvas.writeSprite(spriteId, centerX, panelY, panelLayer, 1.0F, 1.0F, 1.0F, stampAlpha, 0.5F, 0.5F, 0.0F, false, false);
                spriteId = sprites[1];

                Gbd.canvas.writeSprite(spriteId, centerX, panelY - 24, panelLayer, 1.0F, 1.0F, 1.0F, stampAlpha, 0.5F, 0.5F, 0.0F, false, false);
                spriteId = sprites[1];

                Gbd.canvas.writeSprite(spriteId, centerX, panelY + 24, panelLayer, 1.0F, 1.0F, 1.0F, stampAlpha, 0.5F, 0.5F, 0.0F, false, false);
                centerX = panelX + 66;
                spriteId = sprites[3];

                Gbd.canvas.writeSprite(spriteId, centerX + 30, panelY, panelLayer, 1.0F, 1.0F, 1.0F, stampAlpha, 0.5F, 0.5F, 0.0F, false, false);
                spriteId = sprites[1];

                Gbd.canvas.writeSprite(spriteId, centerX, panelY, panelLayer, 1.0F, 1.0F, 1.0F, stampAlpha, 0.5F, 0.5F, 0.0F, false, false);
                spriteId = sprites[1];

                Gbd.canvas.writeSprite(spriteId, centerX, panelY - 24, panelLayer, 1.0F, 1.0F, 1.0F, stampAlpha, 0.5F, 0.5F, 0.0F, false, false);
                spriteId = sprites[1];

                Gbd.canvas.writeSprite(spriteId, centerX, panelY + 24, panelLayer, 1.0F, 1.0F, 1.0F, stampAlpha, 0.5F, 0.5F, 0.0F, false, false);
                break;
            default:
                break;
        }
    }
}
