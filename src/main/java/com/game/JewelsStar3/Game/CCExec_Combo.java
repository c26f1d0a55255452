package com.game.JewelsStar3.Game;

import com.game.JewelsStar3.CCGameRenderer;
import com.game.JewelsStar3.Data.CCGame;

public class CCExec_Combo {
    /**
     * comboCount is static and shared by every instance, while the hit timestamps belong to each
     * instance.
     */
    private static int comboCount;       // current combo count
    private static int lastComboCount;   // combo count from last frame
    private long currentHitTime;         // timestamp of current eliminate
    private long lastHitTime;            // timestamp of last eliminate

    CCMaze maze;

    //=========================================
    // Constructor
    //=========================================
    public CCExec_Combo(CCMaze m) {
        maze = m;
    }

    //=========================================
    // Initialize all combo attributes
    //=========================================
    public void Init() {
        comboCount = 0;
        lastComboCount = 0;
        currentHitTime = System.currentTimeMillis();
        lastHitTime = System.currentTimeMillis();
    }

    //=========================================
    // Per-frame update: check combo state
    //=========================================
    public void Run() {
        if (CCMaze.IsRun()) {
            //--------------------------------------------
            // Game type 2: show the effect once the combo has ended
            //--------------------------------------------
            if (CCGame.gameType == 2) {
                int the_combo = getComboLevel();
                // In game type 2 the effect fires only after 2 seconds without a hit and at combo level
                // 5 or more (6 or more hits). Levels 9 and above all share one effect.
                if (the_combo >= 5 && (System.currentTimeMillis() - lastHitTime) > 2000L) {
                    switch (the_combo) {
                        case 5: CCGameRenderer.renderer.addEffect(67, 0, 0); break;
                        case 6: CCGameRenderer.renderer.addEffect(68, 0, 0); break;
                        case 7: CCGameRenderer.renderer.addEffect(69, 0, 0); break;
                        case 8: CCGameRenderer.renderer.addEffect(70, 0, 0); break;
                        case 9: CCGameRenderer.renderer.addEffect(71, 0, 0); break;
                        default: CCGameRenderer.renderer.addEffect(71, 0, 0); break;
                    }
                    // Resetting the count makes the effect fire once per chain.
                    comboCount = 0;
                }
            }
            //--------------------------------------------
            // Other game types: show the combo while it grows
            //--------------------------------------------
            else {
                // A gap of more than 2 seconds ends the chain even when no new hit arrives.
                if ((System.currentTimeMillis() - lastHitTime) > 2000L) {
                    comboCount = 0;
                }
                // Fires when the count grew since last frame and was already at least 2. For
                // example, a change from 3 to 4 passes 2 as the value.
                if ((comboCount > lastComboCount) && (lastComboCount >= 2)) {
                    CCGameRenderer.renderer.addEffect(29, lastComboCount - 1, 0);
                }
                lastComboCount = comboCount;
            }
        }
    }

    //=========================================
    // Register a hit and count up the combo
    //=========================================
    public void addCombo() {
        currentHitTime = System.currentTimeMillis();
        // A hit more than 2000 ms after the previous one starts a new chain at 1.
        if ((currentHitTime - lastHitTime) > 2000L) comboCount = 0;
        ++comboCount;
        lastHitTime = currentHitTime;
    }

    /**
     * Level is hits minus one, and 0 when there are no hits. For example, 6 hits give level 5.
     */
    public int getComboLevel() {
        int comboLevel = 0;
        if (comboCount >= 1) {
            comboLevel = comboCount - 1;
        }
        return comboLevel;
    }
	
	public static int getComboCount() {
		// Game type 2 always reports 0 here.
		if (CCGame.gameType == 2) return 0;
		else return comboCount;
	}
}
