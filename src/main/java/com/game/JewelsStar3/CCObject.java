/*
 * Scenes implement these so input can be passed on and each scene stepped with the frame's elapsed
 * time.
 */
package com.game.JewelsStar3;

import android.view.KeyEvent;
import android.view.MotionEvent;

/**
 * A scene: it takes the keys and touches and is updated once a frame.
 */
public interface CCObject {
	boolean onKeyDown(int keyCode, KeyEvent event);

	boolean onKeyUp(int keyCode, KeyEvent event);

	boolean onTouchEvent(MotionEvent event);

	void update(float deltaTime);
}
