package com.game.gameplay;

import com.badlogic.ashley.core.Entity;

final class DimensionSelector extends NumberSelector {

	private int maxValue = 25, minValue = 5;

	private Entity labelEntity;
	
	public DimensionSelector(MapGeneratorScreen screen, float x, float y, int minimum,
			int maximum, String label) {
		super(screen, x, y, label);
		minValue = minimum;
		maxValue = maximum;
		labelEntity = screen.createButtonAt(x, y).text(com.game.data.MainGame.fontDFile, value + "", 1.25f, true, screen.highlightColor).build();
		screen.engine.addEntity(labelEntity);
	}

	@Override
	final void refreshLabel() {
		// Clamps value itself in place to minValue..maxValue, not only the label; stepping below the
		// minimum stays at it.
		if ( value < minValue ) value = minValue;
		if ( value > maxValue ) value = maxValue;
		com.fennetec.ComponentMappers.texts.get(labelEntity).setText(value + "");
	}
	
}
