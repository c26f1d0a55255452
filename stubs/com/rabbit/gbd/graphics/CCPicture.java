package com.rabbit.gbd.graphics;

/**
 * Stand-in for the engine's in-memory picture: RGBA8888 pixels (alpha in the low byte) that can
 * be filled with a colour.
 */
public class CCPicture {
	public enum Format {
		RGB888, RGBA8888
	}

	public enum Blending {
		None, SourceOver
	}

	private static Blending blending = Blending.SourceOver;

	private final int width;
	private final int height;
	private int[] pixels;
	private int color;

	public CCPicture(int width, int height, Format format) {
		this.width = width;
		this.height = height;
		this.pixels = new int[width * height];
	}

	public static Blending getBlending() {
		return blending;
	}

	public static void setBlending(Blending b) {
		blending = b;
	}

	public void setColor(float r, float g, float b, float a) {
		color = (int) (r * 255) << 24 | (int) (g * 255) << 16 | (int) (b * 255) << 8 | (int) (a * 255);
	}

	public void fill() {
		fillRectangle(0, 0, width, height);
	}

	public void fillRectangle(int x, int y, int w, int h) {
		for (int py = Math.max(0, y); py < Math.min(height, y + h); py++) {
			for (int px = Math.max(0, x); px < Math.min(width, x + w); px++) {
				if (blending == Blending.None || (color & 0xFF) == 0xFF) {
					pixels[py * width + px] = color;
				} else if ((color & 0xFF) != 0) {
					pixels[py * width + px] = color | (pixels[py * width + px] & 0xFF);
				}
			}
		}
	}

	public int getPixel(int x, int y) {
		if (x < 0 || y < 0 || x >= width || y >= height) {
			return 0;
		}
		return pixels[y * width + x];
	}

	public void dispose() {
		pixels = new int[0];
	}
}
