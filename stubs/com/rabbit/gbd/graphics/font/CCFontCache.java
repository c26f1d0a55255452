package com.rabbit.gbd.graphics.font;

import java.util.HashMap;
import java.util.Map;

import com.rabbit.gbd.Gbd;

/**
 * Stand-in for the engine's bitmap font cache: it loads a font's two files and draws nothing;
 * the strings written in a frame are kept for the frame.
 */
public class CCFontCache {
	private final Map<Integer, byte[]> fonts = new HashMap<>();

	public void loadFont(Gbd.FileHandle fnt, Gbd.FileHandle png, int fontId, boolean flip) {
		png.readBytes();
		fonts.put(fontId, fnt.readBytes());
	}

	public void writeString(String text, int fontId, float x, float y, int depth, float r, float g, float b,
			float a, float scaleX, float scaleY, CCBitmapFont.HAlignment align) {
		if (!fonts.containsKey(fontId)) {
			throw new IllegalStateException("font " + fontId + " not loaded");
		}
		Gbd.canvas.writeText(text, x, y);
	}
}
