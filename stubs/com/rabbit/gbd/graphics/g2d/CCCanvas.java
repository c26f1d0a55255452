package com.rabbit.gbd.graphics.g2d;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.graphics.CCPicture;
import com.rabbit.gbd.graphics.action.CCActionType;
import com.rabbit.gbd.graphics.action.OnActionCompleted;
import com.rabbit.gbd.utils.CCTimer;

/**
 * Stand-in for the engine's canvas. It draws nothing: what was written during the last frame
 * (sprite id and position, text) is kept as this stand-in's screen, every sprite is one box of
 * SPRITE_SIZE pixels around its position, texture layers keep their visibility and content,
 * fades complete through the listener once their time has run, and the sprite file is read
 * from the assets.
 */
public class CCCanvas {
	public static final int SPRITE_SIZE = 60;

	/** One sprite or text written in a frame. */
	public static class Mark {
		public final int id;
		public final int x;
		public final int y;
		public final String text;

		Mark(int id, float x, float y, String text) {
			this.id = id;
			this.x = (int) x;
			this.y = (int) y;
			this.text = text;
		}
	}

	/** A full-screen texture layer. */
	public static class Layer {
		public boolean visible = true;
		public int depth;
		public float alpha = 1.0f;
		public String file;
		public CCPicture picture;
	}

	private List<Mark> frame = new ArrayList<>();
	private List<Mark> lastFrame = new ArrayList<>();
	public final Map<Integer, Layer> layers = new HashMap<>();
	private OnActionCompleted listener;
	private final List<Object[]> actions = new ArrayList<>();
	private Gbd.FileHandle actFile;
	private byte[] actData;

	/** Called by the host at the start of every frame, before the game draws it. */
	public void beginFrame() {
		CCTimer.tick();
		lastFrame = frame;
		frame = new ArrayList<>();
		for (Object[] action : new ArrayList<>(actions)) {
			action[1] = (Float) action[1] - CCTimer.getDeltaTime();
			if ((Float) action[1] <= 0) {
				actions.remove(action);
				if (action[0] == CCActionType.FadeInFromBlack) {
					listener.fadeInCompleted();
				} else {
					listener.fadeOutCompleted();
				}
			}
		}
	}

	/** What the last complete frame wrote. */
	public List<Mark> getLastFrame() {
		return lastFrame;
	}

	public void writeSprite(int id, float x, float y, int depth) {
		if (id != -1) {
			frame.add(new Mark(id, x, y, null));
		}
	}

	public void writeSprite(int id, float x, float y, int depth, float r, float g, float b, float a, float scaleX,
			float scaleY, float rotation, boolean flipX, boolean flipY) {
		writeSprite(id, x, y, depth);
	}

	public void writeText(String text, float x, float y) {
		frame.add(new Mark(-1, x, y, text));
	}

	/** Whether the box (x, y, w, h) meets sprite spriteId's box at (sx, sy), shrunk by the margins. */
	public boolean collideRectonSprite(int x, int y, int w, int h, int marginX, int marginY, int spriteId, int sx,
			int sy) {
		int half = SPRITE_SIZE / 2;
		return x < sx + half - marginX && x + w > sx - half + marginX && y < sy + half - marginY
				&& y + h > sy - half + marginY;
	}

	public void loadText(int width, int height, int textId, int depth, int unused1, int unused2,
			CCPicture.Format format) {
		Layer layer = new Layer();
		layer.depth = depth;
		layers.put(textId, layer);
	}

	/** Loads an image file from the assets into a texture layer. */
	public void loadText(Gbd.FileHandle file, int textId, int depth) {
		file.readBytes();
		Layer layer = layers.containsKey(textId) ? layers.get(textId) : new Layer();
		layer.file = file.path;
		layer.depth = depth;
		layers.put(textId, layer);
	}

	public void setTextVisible(int textId, boolean visible) {
		if (layers.containsKey(textId)) {
			layers.get(textId).visible = visible;
		}
	}

	public void setTextColor(int textId, float r, float g, float b, float a) {
		if (layers.containsKey(textId)) {
			layers.get(textId).alpha = a;
		}
	}

	public void setTextDepth(int textId, int depth) {
		if (layers.containsKey(textId)) {
			layers.get(textId).depth = depth;
		}
	}

	public void updateTexture(int textId, CCPicture picture, int x, int y) {
		if (layers.containsKey(textId)) {
			layers.get(textId).picture = picture;
		}
	}

	public void setCompletionListener(OnActionCompleted l) {
		listener = l;
	}

	public void startAction(CCActionType type, int layer, float seconds) {
		actions.add(new Object[] { type, seconds });
	}

	public void loadACTBegin(String path) {
		actFile = Gbd.files.internal(path);
		actData = null;
	}

	/** Part 0 is the logo, part 1 the rest of the sprites. */
	public void initACT(int part) {
		actData = actFile.readBytes();
	}

	public boolean loadACT(int part) {
		if (actData == null) {
			actData = actFile.readBytes();
		}
		return actData.length > 0;
	}

	public void loadACTEnd() {
		actFile = null;
	}
}
