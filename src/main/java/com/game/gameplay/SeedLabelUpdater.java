/*
 * On each update, copies the generator screen's current seed text into the entity's text, so the
 * label shows any new seed.
 */
package com.game.gameplay;

import com.badlogic.ashley.core.Entity;

final class SeedLabelUpdater extends com.fennetec.component.AbstractBehavior {

	private MapGeneratorScreen screen;

	SeedLabelUpdater(MapGeneratorScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void a(Entity entity, float delta) {
		com.fennetec.ComponentMappers.texts.get(entity).setText(screen.seedText);
	}
}
