package com.rabbit.gbd.graphics.g2d;

/** Stand-in for the engine's draw listener. */
public interface CanvasDrawListenner {
	void onDraw(int status);
}
