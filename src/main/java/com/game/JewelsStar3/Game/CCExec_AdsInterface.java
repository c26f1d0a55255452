package com.game.JewelsStar3.Game;

import com.adControler.FyAdControler;
import com.game.JewelsStar3.Function.CCPUB;

/**
 * Interstitial ads display controller.
 */
public class CCExec_AdsInterface {
    private static int adWaitTime;            // Timer for Show_B delayed display
    private static boolean adShown;           // Prevents double-showing
    private static int adShownCount = 0;      // Number of ads shown in the current cycle
    /**
     * Stays 0 until Show_A first runs, so before that Show_B's test 0 + 1 == 0 never passes.
     */
    private static int adCycleLength = 0;     // Cycle length; the last slot of a cycle is left to Show_B

    //=========================================
    // Initialize ads control
    //=========================================
    public static void Init() {
        //--------------------------------------------
        // Reset waiting time and shown flag
        //--------------------------------------------
        adWaitTime = 0;
        adShown = false;
    }

    //=========================================
    // Show ads immediately, unless the delayed slot is due
    //=========================================
    public static void Show_A() {
        // With a cycle of 2, Show_A shows at count 0 and the count becomes 1. The next Show_A
        // skips because 1 + 1 == 2, leaving that slot to Show_B. After Show_B raises the count to
        // 2, the next Show_A resets it to 0 and shows again.
        adCycleLength = 2;
        if (adShownCount >= adCycleLength) {
            adShownCount = 0;
        }

        if (adShownCount + 1 != adCycleLength) {
            FyAdControler.showInterstitialAd();
            ++adShownCount;
            adShown = true;
        }
    }

    //=========================================
    // Show ads after a delay
    // maxTime: 	time to wait before showing
    //=========================================
    public static void Show_B(int maxTime) {
        // adShown blocks Show_B after any ad in this session until Init. adWaitTime keeps
        // accumulating across calls and is reset only by Init.
        if (!adShown) {
            if (adShownCount + 1 == adCycleLength) {
                adWaitTime += CCPUB.getDeltaTime_H(1);
                if (adWaitTime >= maxTime) {
                    FyAdControler.showInterstitialAd();
                    ++adShownCount;
                    adShown = true;
                }
            }
        }
    }
}
