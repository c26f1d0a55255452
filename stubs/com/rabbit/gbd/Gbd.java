package com.rabbit.gbd;

import java.io.IOException;
import java.io.InputStream;

import com.rabbit.gbd.graphics.font.CCFontCache;
import com.rabbit.gbd.graphics.g2d.CCCanvas;

/**
 * Stand-in for the 2-D engine's global access point (the engine itself is not in this project).
 * It holds the host application, the canvas, the screen size, the audio switches, the asset
 * files and the font cache.
 */
public class Gbd {
	/** The host application, set by the main Activity. */
	public interface App {
		void onExit();
	}

	public static App app;
	public static CCCanvas canvas = new CCCanvas();
	public static final Graphics graphics = new Graphics();
	public static Audio audio = new Audio();
	public static final Files files = new Files();
	public static CCFontCache fontCache = new CCFontCache();

	/** The game's logical screen. */
	public static class Graphics {
		public int getAppWidth() {
			return 480;
		}

		public int getAppHeight() {
			return 800;
		}
	}

	/** Keeps the sound and music switches, the last sound played and whether music plays. */
	public static class Audio {
		public boolean soundEnabled = true;
		public boolean musicEnabled = true;
		public int lastSound = -1;
		public boolean musicPlaying;

		public void setSoundEnable(boolean enable) {
			soundEnabled = enable;
		}

		public void setMusicEnable(boolean enable) {
			musicEnabled = enable;
			if (!enable) {
				musicPlaying = false;
			}
		}

		public void playSound(int id) {
			if (soundEnabled) {
				lastSound = id;
			}
		}

		public void playMusic() {
			musicPlaying = musicEnabled;
		}
	}

	/** Asset files, read from the class path under assets/. */
	public static class Files {
		public FileHandle internal(String path) {
			return new FileHandle(path);
		}
	}

	public static class FileHandle {
		public final String path;

		FileHandle(String path) {
			this.path = path;
		}

		/** The whole file; fails when the asset is missing. */
		public byte[] readBytes() {
			try (InputStream in = Gbd.class.getClassLoader().getResourceAsStream("assets/" + path)) {
				if (in == null) {
					throw new IllegalStateException("missing asset " + path);
				}
				return in.readAllBytes();
			} catch (IOException e) {
				throw new IllegalStateException("unreadable asset " + path, e);
			}
		}
	}
}
