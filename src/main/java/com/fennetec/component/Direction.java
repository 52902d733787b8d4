/*
 * Four movement directions with unit grid offsets; UP and DOWN share the label "stair", so a label
 * does not identify one direction.
 */
package com.fennetec.component;

public enum Direction {
	RIGHT("right", 1, 0), LEFT("left", -1, 0), UP("stair", 0, 1), DOWN("stair",
			0, -1);
	private String label;
	private int dx;
	private int dy;

	Direction(String dirName, int dx, int dy) {
		this.label = dirName;
		this.dx = dx;
		this.dy = dy;
	}

	public final String getLabel() {
		return label;
	}

	public final int getDx() {
		return dx;
	}

	public final int getDy() {
		return dy;
	}
}
