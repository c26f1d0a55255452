package com.rabbit.gbd.graphics.font;

/** Stand-in for the engine's bitmap font type: only its alignment values are used. */
public class CCBitmapFont {
	public enum HAlignment {
		LEFT, CENTER, RIGHT
	}
}
