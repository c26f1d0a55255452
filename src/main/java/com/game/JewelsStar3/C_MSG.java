/*
 * An immutable effect message: CCGameRenderer.addEffect builds it and the reader takes its values
 * through the getters.
 */
package com.game.JewelsStar3;

/**
 * One effect message: its type, two values (usually row and column), an amount and a position.
 */
public class C_MSG {
	private final int type;
	private final int valueA;
	private final int cellCol;
	/**
	 * Stored as a float; the int that addEffect passes is widened on construction.
	 */
	private final float amount;
	private final int x;
	private final int y;

	public C_MSG(int type, int valueA, int cellCol, float amount, int x, int y) {
		this.type = type;
		this.valueA = valueA;
		this.cellCol = cellCol;
		this.amount = amount;
		this.x = x;
		this.y = y;
	}

	public int getType() {
		return type;
	}

	public int getValueA() {
		return valueA;
	}

	public int getCellCol() {
		return cellCol;
	}

	public float getAmount() {
		return amount;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}
}
