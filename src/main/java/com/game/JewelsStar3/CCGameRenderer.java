package com.game.JewelsStar3;

import java.util.ArrayList;
import java.util.List;

/**
 * The effect message queue: the game posts effects here, and CCActMsg turns them into effects
 * once a frame.
 */
public class CCGameRenderer {
	public static CCGameRenderer renderer = new CCGameRenderer();

	private final List<C_MSG> messages = new ArrayList<>();

	/** Posts an effect on a cell: valueA is usually the row and cellCol the column. */
	public void addEffect(int type, int valueA, int cellCol) {
		addEffect(type, valueA, cellCol, 0, 0, 0);
	}

	public void addEffect(int type, int valueA, int cellCol, int amount, int x, int y) {
		messages.add(new C_MSG(type, valueA, cellCol, amount, x, y));
	}

	public int getMessageCount() {
		return messages.size();
	}

	public C_MSG getMessage(int index) {
		return messages.get(index);
	}

	public void clearMessages() {
		messages.clear();
	}
}
