/*
 * Unit checks of CCPUB's helpers: stepping toward a target, deferred state changes, frame scaling
 * from the timer and the bounded random.
 */
package com.game.JewelsStar3.Function;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.game.JewelsStar3.Data.CCGame;
import com.rabbit.gbd.utils.CCTimer;

public class CCPUBTest {
	@Test
	public void offsetStepsLandExactlyOnTheTarget() {
		double x = 0;
		// If each step is capped at 30, as the last assert implies, 0 reaches 100.5 in four calls
		// (30, 30, 30, 10.5). The loop stops once x equals the target, and the zero tolerance
		// demands an exact landing.
		for (int i = 0; i < 20 && x != 100.5; i++) {
			x += CCPUB.getOffset(x, 100.5, 30);
		}
		assertEquals(100.5, x, 0);
		assertEquals(-30, CCPUB.getOffset(100, 0, 30), 0);
	}

	@Test
	public void stateRequestWaitsForTheRunner() {
		CCGame.gameState = 6;
		CCPUB.setGameState(7);
		assertEquals(6, CCGame.gameState);
		assertEquals(7, CCGame.nextGameState);
	}

	@Test
	public void frameScaleCountsWholeFramesAndStopsInPause() {
		// 0.017 s is just over one 60 Hz frame (about 1.02 frames). The compound += into an int
		// truncates that to 1, and a zero delta must give 0.
		CCTimer.setDeltaTime(0.017f);
		int timer = 0;
		timer += CCPUB.getDeltaTime_H(1);
		assertEquals(1, timer);
		CCTimer.setDeltaTime(0);
		assertEquals(0, CCPUB.getDeltaTime_H(1), 0);
	}

	@Test
	public void randomStaysInRangeAndTakesEmptyRanges() {
		// Zero and negative bounds give 0 instead of failing; a positive bound n gives 0 to n-1.
		assertEquals(0, CCPUB.Random(0));
		assertEquals(0, CCPUB.Random(-3));
		for (int i = 0; i < 100; i++) {
			int r = CCPUB.Random(3);
			assertTrue(r >= 0 && r < 3);
		}
	}
}
