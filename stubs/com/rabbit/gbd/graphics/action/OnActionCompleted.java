package com.rabbit.gbd.graphics.action;

/** Stand-in for the engine's action listener, called when a fade has run its time. */
public interface OnActionCompleted {
	void fadeInCompleted();

	void fadeOutCompleted();
}
