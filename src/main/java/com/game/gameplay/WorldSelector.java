/*
 * Picks a world index for the map generator, wrapping within 0..count-1 and showing the number on
 * its own label.
 */
package com.game.gameplay;

import com.badlogic.ashley.core.Entity;

final class WorldSelector extends NumberSelector {

	private int count;
	
	private Entity labelEntity;
	
	public WorldSelector(MapGeneratorScreen screen, float x, float y, int count) {
		super(screen, x, y, "world");
		this.count = count;
		labelEntity = screen.createButtonAt(x, y).text(com.game.data.MainGame.fontDFile, value + "", 1.25f, true, screen.highlightColor).build();
		screen.engine.addEntity(labelEntity);
	}

	// Wraps around at both ends
	@Override
	final void refreshLabel() {
		// With count 3, stepping up from 2 gives 3, which becomes 0, and stepping down from 0
		// gives -1, which becomes 2; with count 0 the value stays 0.
		if ( value >= count ) value = 0;
		if ( value < 0 ) value = count - 1;
		com.fennetec.ComponentMappers.texts.get(labelEntity).setText(value + "");
	}
	
}
