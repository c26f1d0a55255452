/*
 * Drives touch input and the button table together. Each test feeds a raw touch with TouchDown_W
 * or TouchUp_W and latches it with ReadTouch. It then registers the frame's buttons with BTNFun or
 * BTNFun_Up, and BTNRun decides which id ends up in pressedId. setUp resets both, so no touch or
 * button from an earlier test carries over. The back key is checked on its own.
 */
package com.game.JewelsStar3.Function;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

public class InputTest {
	@Before
	public void setUp() {
		CCTouch.InitTouch();
		CCBTN.InitBTN();
	}

	@Test
	public void tapOnRegisteredButtonPressesItOnlyInsideItsBox() {
		CCTouch.TouchDown_W(240, 480);
		CCTouch.ReadTouch();
		// Three buttons at x 240, 100 pixels apart; only the one at y 480 lies under the touch, so
		// id 2 wins. Button 3 is registered with false as its last argument.
		CCBTN.BTNFun(1, 643, 642, 240, 380, 3, true);
		CCBTN.BTNFun(2, 644, 642, 240, 480, 3, true);
		CCBTN.BTNFun(3, 645, 642, 240, 580, 3, false);
		CCBTN.BTNRun();
		assertEquals(2, CCBTN.pressedId);

		// A touch right on button 3's position must leave pressedId at -1, so the false flag keeps
		// it from being pressed.
		CCBTN.pressedId = -1;
		CCTouch.TouchDown_W(240, 580);
		CCTouch.ReadTouch();
		CCBTN.BTNFun(3, 645, 642, 240, 580, 3, false);
		CCBTN.BTNRun();
		assertEquals(-1, CCBTN.pressedId);
	}

	@Test
	public void releaseButtonFiresOnTheUpOfATouchHeldOverIt() {
		CCTouch.TouchDown_W(90, 180);
		CCTouch.ReadTouch();
		CCBTN.BTNRun();
		// Registered after the down frame's BTNRun. The up lands 2 and 1 pixels off the down point
		// and still counts as over the button.
		CCBTN.BTNFun_Up(400, 712, 714, 90, 180, 5, true);
		CCTouch.TouchUp_W(92, 181);
		CCTouch.ReadTouch();
		CCBTN.BTNRun();
		assertEquals(400, CCBTN.pressedId);
	}

	@Test
	public void execPressSurvivesARunWithoutTouch() {
		// ExecBTN sets the press directly. The next BTNRun, with no touch latched, must not
		// replace it with -1 or with button 102.
		CCBTN.ExecBTN(101);
		CCTouch.ReadTouch();
		CCBTN.BTNFun(102, 723, 726, 240, 300, 6, true);
		CCBTN.BTNRun();
		assertEquals(101, CCBTN.pressedId);
	}

	@Test
	public void backKeyIsReportedOnce() {
		// getKeyBack consumes the flag: it gives true once, then false until the next KeyBack.
		CCTouch.KeyBack(true);
		assertTrue(CCTouch.getKeyBack());
		assertFalse(CCTouch.getKeyBack());
	}
}
