/*
 * Base for a number picker on the map generator screen. It adds a title 96 units above (x, y) and
 * left and right arrow buttons 96 units to each side, which step value by one. Subclasses show the
 * value and keep it in range in refreshLabel.
 */
package com.game.gameplay;

abstract class NumberSelector {

	int value;

	public NumberSelector(MapGeneratorScreen screen, float x, float y, String label) {
		screen.engine.addEntity(screen
				.createButtonAt(x, y + 96.0f)
				.text(com.game.data.MainGame.fontDFile, label, 1.25f, true,
						screen.highlightColor).build());
		screen.engine.addEntity(MapGeneratorScreen
				.arrowButton(screen, x - 96.0f, y, 50.0f, 96.0f, "left")
				.onClick(new DecrementListener(this, screen)).build());
		screen.engine.addEntity(MapGeneratorScreen
				.arrowButton(screen, x + 96.0f, y, 50.0f, 96.0f, "right")
				.onClick(new IncrementListener(this, screen)).build());
	}

	abstract void refreshLabel();

	/**
	 * value is stored before refreshLabel runs, so a subclass may correct it there.
	 */
	public final void setValue(int value) {
		this.value = value;
		refreshLabel();
	}

}
