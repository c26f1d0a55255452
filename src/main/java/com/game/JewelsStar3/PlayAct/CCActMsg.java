/*
 * Turns the renderer's queued game messages into visual effects, sounds and a few game-state
 * changes. processMessages walks the renderer's message list by index and switches on each
 * message's type. Most cases play a sound, ask the shared CCActEff pool for a slot through
 * addEffect, and then fill that slot's frame set, scale, depth, motion and index fields. Some
 * types also change state outside the pool: score messages add to CCMaze.pendingScore, the no-move
 * message sets the CCExec_NoMove flags, and one type calls CCPUB.setSceneDash. After every queued
 * message has been handled the list is cleared, so each message is acted on in exactly one call.
 */
package com.game.JewelsStar3.PlayAct;

import com.game.JewelsStar3.CCGameRenderer;
import com.game.JewelsStar3.C_MSG;
import com.game.JewelsStar3.Data.CCGame;
import com.game.JewelsStar3.Function.CCMedia;
import com.game.JewelsStar3.Function.CCPUB;
import com.game.JewelsStar3.Game.CCExec_NoMove;
import com.game.JewelsStar3.Game.CCJewels;
import com.game.JewelsStar3.Game.CCMaze;

public class CCActMsg
{
    /**
     * Four eight-entry tables read only by randomizeVelocity, each indexed with its own
     * CCPUB.Random(8) draw. This one gives sideways speeds placed symmetrically around zero, and
     * it holds no zero entry.
     */
    private static final float[] xSpeeds = { -2.0f, -1.5f, -1.0f, -0.5f, 0.5f, 1.0f, 1.5f, 2.0f };
    /**
     * Starting vertical speeds for randomized pieces, all negative, running from -3.5 to -5.25 in
     * steps of 0.25.
     */
    private static final float[] ySpeeds = { -3.5f, -3.75f, -4.0f, -4.25f, -4.5f, -4.75f, -5.0f, -5.25f };
    /**
     * Values stored into accelY by randomizeVelocity, running from 0.12 to 0.155 in steps of
     * 0.005.
     */
    private static final float[] driftScales = { 0.12f, 0.125f, 0.13f, 0.135f, 0.14f, 0.145f, 0.15f, 0.155f };
    /**
     * Values stored into the effect's own speedX rather than into playAct: plus or minus 2, 4, 6
     * or 8.
     */
    private static final float[] spins = { -8.0f, -6.0f, -4.0f, -2.0f, 2.0f, 4.0f, 6.0f, 8.0f };
    
    /**
     * Effect pool that every handler below adds to through addEffect. A handler then writes its
     * setup into effects[idx].
     */
    CCActEff effects;
    
    /**
     * Keeps a reference to the given pool instead of building one, so the effects added here land
     * in that same CCActEff.
     */
    public CCActMsg(final CCActEff effects) {
        this.effects = effects;
    }
    
    /**
     * Handles each queued message in index order, starting from 0. Every case that places an
     * effect checks addEffect's result. A result of -1 means no slot was given, and the case skips
     * its setup. Any sound, score change or flag set before that call still stands.
     */
    public void processMessages() {
        int count = CCGameRenderer.renderer.getMessageCount();
        int i = 0;
        while (i < count) {
            final C_MSG msg = CCGameRenderer.renderer.getMessage(i);
            final int type = msg.getType();
            final int valueA = msg.getValueA();
            // cellCol is used as a column index. valueA serves as a row, a type code or a count,
            // depending on the case.
            final int cellCol = msg.getCellCol();
            // The amount is cast to int, so any fraction is dropped. In case 6 a result of zero
            // means the score is read from the jewel instead.
            int value = (int)msg.getAmount();
            // x and y are reassigned only in case 6, where they become the cell centre.
            int x = msg.getX();
            int y = msg.getY();
            // Types without a case here, such as 14, 26 or 83, leave the switch without any effect
            // and are cleared with the rest at the end.
            switch (type) {
                case 1: {
                    // x and y are passed in, but posX and posY are set again below. So the message
                    // position does not decide where this effect appears.
                    final int idx = this.effects.addEffect(type, x, y);
                    if (idx != -1) {
                        this.effects.effects[idx].playAct.setFrameSets(CCActTBL.frameSet719);
                        // startIndex comes from slideSides and endIndex from a separate Random(2)
                        // draw. startIndex later chooses the starting X.
                        this.effects.effects[idx].startIndex = CCActEff.slideSides[CCPUB.Random(2)];
                        this.effects.effects[idx].endIndex = CCPUB.Random(2);
                        this.effects.effects[idx].speedX = CCActEff.slideSpeeds[CCPUB.Random(5)];
                        this.effects.effects[idx].playAct.mScaleX = CCActEff.scaleSteps[CCPUB.Random(5)];
                        // The Y scale copies the X scale, so the sprite keeps its proportions.
                        this.effects.effects[idx].playAct.mScaleY = this.effects.effects[idx].playAct.mScaleX;
                        // For example, if Random(600) returns 100, posY becomes 150.
                        this.effects.effects[idx].playAct.posY = CCPUB.Random(600) + 50;
                        // valueA 5 places the effect at a random X taken from Random(480).
                        // Otherwise a startIndex of 1 starts it at 680, and any other value starts
                        // it at -200.
                        if (valueA == 5) {
                            this.effects.effects[idx].playAct.posX = CCPUB.Random(480);
                            break;
                        }
                        if (this.effects.effects[idx].startIndex == 1) {
                            this.effects.effects[idx].playAct.posX = 680.0f;
                            break;
                        }
                        this.effects.effects[idx].playAct.posX = -200.0f;
                        break;
                    }
                    break;
                }
                case 2: {
                    // Ignores the message coordinates and always places the effect at (-64, 360).
                    final int idx = this.effects.addEffect(type, -64, 360);
                    if (idx != -1) {
                        this.effects.effects[idx].playAct.setFrameSets(CCActTBL.frameSet24);
                        break;
                    }
                    break;
                }
                case 3: {
                    // The sound plays before addEffect, so it is heard even when no slot is given.
                    CCMedia.PlaySound(8);
                    final int idx = this.effects.addEffect(type, x, y);
                    if (idx != -1) {
                        this.effects.effects[idx].playAct.setFrameSets(CCActTBL.frameSetBlank);
                        // The message's valueA is kept in startIndex.
                        this.effects.effects[idx].startIndex = valueA;
                        // Each motion value uses its own Random(5) draw, so the spin step, speeds
                        // and gravity vary independently of each other.
                        this.effects.effects[idx].speedX = CCActEff.spinSteps[CCPUB.Random(5)];
                        this.effects.effects[idx].playAct.velX = CCActEff.spinSpeedsX[CCPUB.Random(5)];
                        this.effects.effects[idx].playAct.velY = CCActEff.spinSpeedsY[CCPUB.Random(5)];
                        this.effects.effects[idx].playAct.accelY = CCActEff.spinGravities[CCPUB.Random(5)];
                        // When Random(2) returns 1, the sideways speed is mirrored. For example, a
                        // velX of 3 becomes -3.
                        if (CCPUB.Random(2) == 1) {
                            this.effects.effects[idx].playAct.velX = -this.effects.effects[idx].playAct.velX;
                            break;
                        }
                        break;
                    }
                    break;
                }
                case 4: {
                    CCMedia.PlaySound(7);
                    // cellCol gives the column and valueA the row. This matches the [row][col]
                    // indexing of CCMaze.jewels two lines below.
                    final int cellX = CCMaze.getCell_CX(cellCol);
                    final int cellY = CCMaze.getCell_CY(valueA);
                    final int idx = this.effects.addEffect(type, cellX, cellY);
                    if (idx != -1) {
                        this.effects.effects[idx].playAct.setFrameSets(CCActTBL.frameSet254);
                        // Stores a reference to the jewel in that cell on the effect.
                        this.effects.effects[idx].jewel = CCMaze.jewels[valueA][cellCol];
                        break;
                    }
                    break;
                }
                case 5: {
                    CCMedia.PlaySound(14);
                    // setSceneDash runs before addEffect, so the scene change happens whether or
                    // not an effect slot is given.
                    CCPUB.setSceneDash();
                    final int idx = this.effects.addEffect(type, x, y);
                    if (idx == -1) {
                        break;
                    }
                    this.effects.effects[idx].playAct.setFrameSets(CCActTBL.frameSet395);
                    break;
                }
                case 6: {
                    // Score popups are only handled in game state 6. In any other state the message
                    // is ignored.
                    if (CCGame.gameState != 6) {
                        break;
                    }
                    int jewelType;
                    // An amount of 0 means the message names a cell. The score, type and position
                    // then come from the jewel at row valueA, column cellCol. An empty cell drops
                    // the message with no score.
                    if (value == 0) {
                        if (CCMaze.jewels[valueA][cellCol] == null) {
                            break;
                        }
                        y = CCMaze.getCell_CY(valueA);
                        x = CCMaze.getCell_CX(cellCol);
                        jewelType = CCMaze.jewels[valueA][cellCol].jewelType;
                        if (CCGame.gameType == 2) {
                            value = CCMaze.jewels[valueA][cellCol].scoreValue;
                        }
                        else {
                            // Outside game type 2 the score grows with the jewel's level: level 0
                            // gives 5, and level 3 gives 3 * 5 + 5 = 20.
                            value = CCMaze.jewels[valueA][cellCol].level * 5 + 5;
                        }
                        // A type 8 jewel reports the type of its magic instead, so the stored type
                        // is that one.
                        if (jewelType == 8) {
                            jewelType = CCMaze.jewels[valueA][cellCol].magic.type;
                        }
                    }
                    else {
                        // A nonzero amount is used as the score as it is. valueA is taken as the
                        // type, and the message's own x and y place the popup.
                        jewelType = valueA;
                    }
                    // The score is added before addEffect, so it counts even when no popup slot is
                    // given.
                    CCMaze.pendingScore += value;
                    final int idx = this.effects.addEffect(type, x, y);
                    if (idx == -1) {
                        break;
                    }
                    this.effects.effects[idx].playAct.setFrameSets(CCActTBL.frameSetBlank10);
                    // startIndex carries the jewel type and endIndex the score.
                    this.effects.effects[idx].startIndex = jewelType;
                    this.effects.effects[idx].endIndex = value;
                    break;
                }
                case 7: {
                    final int idx = this.effects.addEffect(type, x, y);
                    if (idx == -1) {
                        break;
                    }
                    this.effects.effects[idx].playAct.setFrameSets(CCActTBL.frameSet421);
                    this.effects.effects[idx].startIndex = valueA;
                    this.effects.effects[idx].endIndex = cellCol;
                    // The truncated amount is kept in targetValue. valueA and cellCol go into the
                    // two index fields.
                    this.effects.effects[idx].targetValue = value;
                    break;
                }
                case 8: {
                    final int idx = this.effects.addEffect(type, x, y);
                    if (idx == -1) {
                        break;
                    }
                    // Uses the same index fields as case 7 but with the slow frame set and a 1.4
                    // scale. It sets no targetValue.
                    this.effects.effects[idx].playAct.setFrameSets(CCActTBL.frameSet421Slow);
                    this.effects.effects[idx].startIndex = valueA;
                    this.effects.effects[idx].endIndex = cellCol;
                    this.effects.effects[idx].playAct.mScaleX = 1.4f;
                    this.effects.effects[idx].playAct.mScaleY = 1.4f;
                    break;
                }
                case 9: {
                    final int idx = this.effects.addEffect(type, x, y);
                    if (idx == -1) {
                        break;
                    }
                    this.effects.effects[idx].playAct.setFrameSets(CCActTBL.frameSet730);
                    // The depth is raised two above what addEffect gave, as in case 10.
                    this.effects.effects[idx].playAct.mDepth += 2;
                    break;
                }
                case 10: {
                    CCMedia.PlaySound(10);
                    final int idx = this.effects.addEffect(type, x, y);
                    if (idx == -1) {
                        break;
                    }
                    this.effects.effects[idx].playAct.setFrameSets(CCActTBL.frameSet163);
                    this.effects.effects[idx].playAct.mDepth += 2;
                    break;
                }
                case 11: {
                    final int idx = this.effects.addEffect(type, x, y);
                    if (idx == -1) {
                        break;
                    }
                    this.effects.effects[idx].playAct.setFrameSets(CCActTBL.frameSetBlank2);
                    this.effects.effects[idx].startIndex = valueA;
                    this.effects.effects[idx].endIndex = cellCol;
                    this.effects.effects[idx].targetValue = value;
                    // The smallest result is 10, from a draw of 0. A draw of 50 gives 60.
                    this.effects.effects[idx].speedX = CCPUB.Random(180) + 10;
                    break;
                }
                case 12: {
                    final int idx = this.effects.addEffect(type, x, y);
                    if (idx == -1) {
                        break;
                    }
                    this.effects.effects[idx].playAct.setFrameSets(CCActTBL.frameSet810);
                    // valueA and cellCol are kept in startIndex and endIndex.
                    this.effects.effects[idx].startIndex = valueA;
                    this.effects.effects[idx].endIndex = cellCol;
                    break;
                }
                case 13: {
                    CCMedia.PlaySound(19);
                    final int idx = this.effects.addEffect(type, x, y);
                    if (idx == -1) {
                        break;
                    }
                    this.effects.effects[idx].playAct.setFrameSets(CCActTBL.frameSet883);
                    break;
                }
                case 15: {
                    CCMedia.PlaySound(14);
                    final int idx = this.effects.addEffect(type, x, y);
                    if (idx == -1) {
                        break;
                    }
                    this.effects.effects[idx].playAct.setFrameSets(CCActTBL.frameSet838);
                    // Drawn at 1.3 times size. It plays the same sound 14 that case 5 uses.
                    this.effects.effects[idx].playAct.mScaleX = 1.3f;
                    this.effects.effects[idx].playAct.mScaleY = 1.3f;
                    break;
                }
                case 16: {
                    final int idx = this.effects.addEffect(type, x, y);
                    if (idx == -1) {
                        break;
                    }
                    this.effects.effects[idx].playAct.setFrameSets(CCActTBL.frameSet589);
                    // Starts fully transparent, at alpha 0.
                    this.effects.effects[idx].playAct.mAlpha = 0.0f;
                    break;
                }
                case 17: {
                    final int idx = this.effects.addEffect(type, x, y);
                    if (idx == -1) {
                        break;
                    }
                    this.effects.effects[idx].playAct.setFrameSets(CCActTBL.frameSetBlankSingle);
                    // Aims the effect from its placed position toward a fixed target. The target
                    // is (240, 700) in game type 2 and (250, 685) otherwise.
                    double atan2;
                    if (CCGame.gameType == 2) {
                        atan2 = Math.atan2(700.0f - this.effects.effects[idx].playAct.posY, 240.0f - this.effects.effects[idx].playAct.posX);
                    }
                    else {
                        atan2 = Math.atan2(685.0f - this.effects.effects[idx].playAct.posY, 250.0f - this.effects.effects[idx].playAct.posX);
                    }
                    // The direction becomes a speed of 8, and each part is truncated toward zero
                    // by the int cast. Aiming straight right gives (8, 0); at 45 degrees each part
                    // is about 5.66 and becomes 5.
                    this.effects.effects[idx].playAct.velX = (int)(Math.cos(atan2) * 8.0);
                    this.effects.effects[idx].playAct.velY = (int)(Math.sin(atan2) * 8.0);
                    break;
                }
                case 18: {
                    final int idx = this.effects.addEffect(type, x, y);
                    if (idx == -1) {
                        break;
                    }
                    // value selects the jewel's frame table and the effect starts with its act 7.
                    this.effects.effects[idx].playAct.setFrameSets(CCJewels.getJewelsTBL(value));
                    this.effects.effects[idx].startIndex = valueA;
                    this.effects.effects[idx].playAct.selectFrameSet(7);
                    // The jewel starts at velY -10 with accelY 0.5, moving sideways at 1.5 in
                    // a direction chosen at random below.
                    this.effects.effects[idx].playAct.velX = 1.5f;
                    this.effects.effects[idx].playAct.velY = -10.0f;
                    this.effects.effects[idx].playAct.accelY = 0.5f;
                    // Drawn one layer above the depth addEffect gave.
                    this.effects.effects[idx].playAct.mDepth++;
                    if (CCPUB.Random(2) == 1) {
                        this.effects.effects[idx].playAct.velX = -1.5f;
                        break;
                    }
                    break;
                }
                case 19: {
                    final int idx = this.effects.addEffect(type, x, y);
                    if (idx == -1) {
                        break;
                    }
                    this.effects.effects[idx].playAct.setFrameSets(CCJewels.getJewelsTBL(valueA));
                    // valueA selects the jewel's frame table and its act 6 is shown.
                    this.effects.effects[idx].playAct.selectFrameSet(6);
                    break;
                }
                case 20: {
                    // Works like case 4, but with the slow frame set, and it stores no jewel.
                    final int cellY = CCMaze.getCell_CY(valueA);
                    final int cellX = CCMaze.getCell_CX(cellCol);
                    CCMedia.PlaySound(7);
                    final int idx = this.effects.addEffect(type, cellX, cellY);
                    if (idx != -1) {
                        this.effects.effects[idx].playAct.setFrameSets(CCActTBL.frameSet254Slow);
                        break;
                    }
                    break;
                }
                case 21: {
                    final int cellY = CCMaze.getCell_CY(valueA);
                    final int cellX = CCMaze.getCell_CX(cellCol);
                    // The loop counts j down to 0, so it adds one more effect than the draw. For
                    // example, a draw of 2 gives three pieces.
                    int j = CCPUB.Random(3);
                    while (j >= 0) {
                        final int idx = this.effects.addEffect(type, cellX, cellY);
                        if (idx != -1) {
                            this.effects.effects[idx].playAct.setFrameSets(CCActTBL.frameSet949);
                            // Each piece picks its own startIndex and its own motion.
                            this.effects.effects[idx].startIndex = CCPUB.Random(3);
                            this.randomizeVelocity(this.effects.effects[idx]);
                        }
                        --j;
                    }
                    break;
                }
                case 22: {
                    CCMedia.PlaySound(28);
                    final int idx = this.effects.addEffect(type, x, y);
                    if (idx == -1) {
                        break;
                    }
                    this.effects.effects[idx].playAct.setFrameSets(CCActTBL.frameSetBlank6);
                    this.effects.effects[idx].playAct.mDepth += 2;
                    // valueA and cellCol are kept in startIndex and endIndex. Case 23 does the
                    // same and differs only in its frame set.
                    this.effects.effects[idx].startIndex = valueA;
                    this.effects.effects[idx].endIndex = cellCol;
                    this.effects.effects[idx].playAct.mDepth = 6;
                    break;
                }
                case 23: {
                    CCMedia.PlaySound(28);
                    final int idx = this.effects.addEffect(type, x, y);
                    if (idx == -1) {
                        break;
                    }
                    this.effects.effects[idx].playAct.setFrameSets(CCActTBL.frameSetSpareBlank6);
                    this.effects.effects[idx].playAct.mDepth += 2;
                    this.effects.effects[idx].startIndex = valueA;
                    this.effects.effects[idx].endIndex = cellCol;
                    this.effects.effects[idx].playAct.mDepth = 6;
                    break;
                }
                case 24: {
                    CCMedia.PlaySound(29);
                    final int cellY = CCMaze.getCell_CY(valueA);
                    final int cellX = CCMaze.getCell_CX(cellCol);
                    // Adds the first of two effects on the same cell. mDepth++ here and mDepth--
                    // in case 25 put them one layer above and one layer below the depth addEffect
                    // gives each.
                    final int idx = this.effects.addEffect(type, cellX, cellY);
                    if (idx != -1) {
                        this.effects.effects[idx].playAct.setFrameSets(CCActTBL.frameSet417);
                        this.effects.effects[idx].playAct.mDepth++;
                    }
                    // falls through to case 25
                }
                // Reached both on its own and by fall-through from case 24. In the fall-through,
                // type is still 24, so this effect is also added as type 24, and the cell is
                // computed again from the same valueA and cellCol.
                case 25: {
                    final int cellY = CCMaze.getCell_CY(valueA);
                    final int cellX = CCMaze.getCell_CX(cellCol);
                    final int idx = this.effects.addEffect(type, cellX, cellY);
                    if (idx == -1) {
                        break;
                    }
                    this.effects.effects[idx].playAct.setFrameSets(CCActTBL.frameSet409);
                    this.effects.effects[idx].playAct.mDepth--;
                    break;
                }
                case 27: {
                    CCMedia.PlaySound(30);
                    // Placed at the fixed point (240, 400) and started at 10 times size.
                    final int idx = this.effects.addEffect(type, 240, 400);
                    if (idx == -1) {
                        break;
                    }
                    this.effects.effects[idx].playAct.setFrameSets(CCActTBL.frameSet990Fast);
                    this.effects.effects[idx].startIndex = valueA;
                    this.effects.effects[idx].endIndex = cellCol;
                    this.effects.effects[idx].playAct.mScaleX = 10.0f;
                    this.effects.effects[idx].playAct.mScaleY = 10.0f;
                    this.effects.effects[idx].playAct.mDepth += 2;
                    break;
                }
                case 28: {
                    CCMedia.PlaySound(31);
                    // Here valueA gives the X cell and cellCol the Y cell, the reverse of cases 4,
                    // 20, 24 and 25.
                    final int cellX = CCMaze.getCell_CX(valueA);
                    final int cellY = CCMaze.getCell_CY(cellCol);
                    final int idx = this.effects.addEffect(type, cellX, cellY);
                    if (idx == -1) {
                        break;
                    }
                    this.effects.effects[idx].playAct.setFrameSets(CCActTBL.frameSet990Slow);
                    this.effects.effects[idx].playAct.mDepth += 2;
                    break;
                }
                case 29: {
                    if (CCGame.gameState != 6) {
                        break;
                    }
                    // Only in game state 6. Adds 25 points per unit of valueA before any effect is
                    // placed; for example, valueA = 3 adds 75.
                    CCMaze.pendingScore += valueA * 25;
                    CCMedia.PlaySound(33);
                    final int idx = this.effects.addEffect(type, 240, 400);
                    if (idx == -1) {
                        break;
                    }
                    this.effects.effects[idx].playAct.setFrameSets(CCActTBL.frameSetBlankTriple);
                    this.effects.effects[idx].playAct.mDepth += 2;
                    // The same valueA that set the score is kept in startIndex.
                    this.effects.effects[idx].startIndex = valueA;
                    break;
                }
                case 61: {
                    // CCExec_NoMove.reshuffling stops a second no-move message from being handled until
                    // it is cleared again. Messages arriving while it is set are dropped.
                    if (CCGame.gameState != 6 || CCExec_NoMove.reshuffling) {
                        break;
                    }
                    CCExec_NoMove.reshuffling = true;
                    // The state is set together with the flag and before addEffect, so it changes
                    // even when no slot is given.
                    CCExec_NoMove.state = 2;
                    CCMedia.PlaySound(6);
                    final int idx = this.effects.addEffect(type, 240, 400);
                    if (idx == -1) {
                        break;
                    }
                    this.effects.effects[idx].playAct.setFrameSets(CCActTBL.frameSet422);
                    this.effects.effects[idx].playAct.mDepth++;
                    this.effects.effects[idx].startIndex = valueA;
                    break;
                }
                // Cases 62 to 71 share one pattern: a sound, an effect at a fixed point, a depth
                // one higher, and valueA in startIndex. Only the sound and frame set differ, and
                // cases 65 and 66 start at (0, 350) instead of (240, 400).
                case 62: {
                    CCMedia.PlaySound(11);
                    final int idx = this.effects.addEffect(type, 240, 400);
                    if (idx == -1) {
                        break;
                    }
                    this.effects.effects[idx].playAct.setFrameSets(CCActTBL.frameSet423);
                    this.effects.effects[idx].playAct.mDepth++;
                    this.effects.effects[idx].startIndex = valueA;
                    break;
                }
                case 63: {
                    CCMedia.PlaySound(11);
                    final int idx = this.effects.addEffect(type, 240, 400);
                    if (idx == -1) {
                        break;
                    }
                    this.effects.effects[idx].playAct.setFrameSets(CCActTBL.frameSet424);
                    this.effects.effects[idx].playAct.mDepth++;
                    this.effects.effects[idx].startIndex = valueA;
                    break;
                }
                case 64: {
                    CCMedia.PlaySound(11);
                    final int idx = this.effects.addEffect(type, 240, 400);
                    if (idx == -1) {
                        break;
                    }
                    this.effects.effects[idx].playAct.setFrameSets(CCActTBL.frameSet425);
                    this.effects.effects[idx].playAct.mDepth++;
                    this.effects.effects[idx].startIndex = valueA;
                    break;
                }
                case 65: {
                    CCMedia.PlaySound(25);
                    // Placed at x 0 rather than at the (240, 400) used by the neighbouring cases.
                    final int idx = this.effects.addEffect(type, 0, 350);
                    if (idx == -1) {
                        break;
                    }
                    this.effects.effects[idx].playAct.setFrameSets(CCActTBL.frameSet426);
                    this.effects.effects[idx].playAct.mDepth++;
                    this.effects.effects[idx].startIndex = valueA;
                    break;
                }
                case 66: {
                    CCMedia.PlaySound(24);
                    final int idx = this.effects.addEffect(type, 0, 350);
                    if (idx == -1) {
                        break;
                    }
                    this.effects.effects[idx].playAct.setFrameSets(CCActTBL.frameSet427);
                    this.effects.effects[idx].playAct.mDepth++;
                    this.effects.effects[idx].startIndex = valueA;
                    break;
                }
                case 67: {
                    CCMedia.PlaySound(12);
                    final int idx = this.effects.addEffect(type, 240, 400);
                    if (idx == -1) {
                        break;
                    }
                    this.effects.effects[idx].playAct.setFrameSets(CCActTBL.frameSet428);
                    this.effects.effects[idx].playAct.mDepth++;
                    this.effects.effects[idx].startIndex = valueA;
                    break;
                }
                case 68: {
                    CCMedia.PlaySound(12);
                    final int idx = this.effects.addEffect(type, 240, 400);
                    if (idx == -1) {
                        break;
                    }
                    this.effects.effects[idx].playAct.setFrameSets(CCActTBL.frameSet429);
                    this.effects.effects[idx].playAct.mDepth++;
                    this.effects.effects[idx].startIndex = valueA;
                    break;
                }
                case 69: {
                    CCMedia.PlaySound(12);
                    final int idx = this.effects.addEffect(type, 240, 400);
                    if (idx == -1) {
                        break;
                    }
                    this.effects.effects[idx].playAct.setFrameSets(CCActTBL.frameSet430);
                    this.effects.effects[idx].playAct.mDepth++;
                    this.effects.effects[idx].startIndex = valueA;
                    break;
                }
                case 70: {
                    CCMedia.PlaySound(12);
                    final int idx = this.effects.addEffect(type, 240, 400);
                    if (idx == -1) {
                        break;
                    }
                    this.effects.effects[idx].playAct.setFrameSets(CCActTBL.frameSet431);
                    this.effects.effects[idx].playAct.mDepth++;
                    this.effects.effects[idx].startIndex = valueA;
                    break;
                }
                case 71: {
                    CCMedia.PlaySound(12);
                    final int idx = this.effects.addEffect(type, 240, 400);
                    if (idx == -1) {
                        break;
                    }
                    this.effects.effects[idx].playAct.setFrameSets(CCActTBL.frameSet432);
                    this.effects.effects[idx].playAct.mDepth++;
                    this.effects.effects[idx].startIndex = valueA;
                    break;
                }
                // valueA 1 adds a second piece with startIndex 0 beside the first, which keeps
                // startIndex 1. The second piece is tried even when the first got no slot.
                case 81: {
                    CCMedia.PlaySound(16);
                    final int idx = this.effects.addEffect(type, x, y);
                    if (idx != -1) {
                        this.effects.effects[idx].playAct.setFrameSets(CCActTBL.frameSet588);
                        this.effects.effects[idx].startIndex = valueA;
                        this.randomizeVelocity(this.effects.effects[idx]);
                    }
                    if (valueA == 1) {
                        final int idx2 = this.effects.addEffect(type, x, y);
                        if (idx2 != -1) {
                            this.effects.effects[idx2].playAct.setFrameSets(CCActTBL.frameSet588);
                            this.effects.effects[idx2].startIndex = 0;
                            this.randomizeVelocity(this.effects.effects[idx2]);
                            break;
                        }
                        break;
                    }
                    else {
                        break;
                    }
                }
                case 82: {
                    CCMedia.PlaySound(15);
                    final int idx = this.effects.addEffect(type, x, y);
                    if (idx != -1) {
                        this.effects.effects[idx].playAct.setFrameSets(CCActTBL.frameSet596);
                    }
                    // Adds Random(3) + 1 extra pieces; for example, a draw of 2 gives three. They
                    // are added as type 83 rather than 82, and a message of type 83 has no case
                    // here.
                    int j = CCPUB.Random(3);
                    while (j >= 0) {
                        final int idx2 = this.effects.addEffect(83, x, y);
                        if (idx2 != -1) {
                            this.effects.effects[idx2].playAct.setFrameSets(CCActTBL.frameSet592);
                            this.effects.effects[idx2].startIndex = CCPUB.Random(4);
                            this.randomizeVelocity(this.effects.effects[idx2]);
                        }
                        --j;
                    }
                    break;
                }
                case 84: {
                    // Plays sound 17 as case 85 does, but adds no extra pieces.
                    CCMedia.PlaySound(17);
                    final int idx = this.effects.addEffect(type, x, y);
                    if (idx != -1) {
                        this.effects.effects[idx].playAct.setFrameSets(CCActTBL.frameSet609);
                        break;
                    }
                    break;
                }
                case 85: {
                    CCMedia.PlaySound(17);
                    final int idx = this.effects.addEffect(type, x, y);
                    if (idx != -1) {
                        this.effects.effects[idx].playAct.setFrameSets(CCActTBL.frameSet625);
                    }
                    int j = CCPUB.Random(3);
                    while (j >= 0) {
                        // Follows the same pattern as case 82, with the extra pieces added as type
                        // 86.
                        final int idx2 = this.effects.addEffect(86, x, y);
                        if (idx2 != -1) {
                            this.effects.effects[idx2].playAct.setFrameSets(CCActTBL.frameSet621);
                            this.effects.effects[idx2].startIndex = CCPUB.Random(4);
                            this.randomizeVelocity(this.effects.effects[idx2]);
                        }
                        --j;
                    }
                    break;
                }
            }
            // the message count is read again, as handling a message may queue more
            count = CCGameRenderer.renderer.getMessageCount();
            ++i;
        }
        // Clearing after the loop drops every message, including any queued during it, because the
        // re-read count let the loop reach those as well.
        CCGameRenderer.renderer.clearMessages();
    }
    
    /**
     * Gives a piece random motion from the four eight-entry tables, using one independent
     * Random(8) draw for each. Cases 21, 81, 82 and 85 use it. For example, draws of 0, 7, 3 and 4
     * give velX -2, velY -5.25, accelY 0.135 and speedX 2.
     */
    private void randomizeVelocity(final CCActEff.CCEff eff) {
        eff.playAct.velX = CCActMsg.xSpeeds[CCPUB.Random(8)];
        eff.playAct.velY = CCActMsg.ySpeeds[CCPUB.Random(8)];
        eff.playAct.accelY = CCActMsg.driftScales[CCPUB.Random(8)];
        // speedX is stored on the effect itself, not on playAct like the three values above.
        eff.speedX = CCActMsg.spins[CCPUB.Random(8)];
    }
}
