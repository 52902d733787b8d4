/*
 * Click Effect that the loader attaches when no known event is given; each update only logs the
 * entity name.
 */
package com.game.data;

import com.fennetec.component.Effect;
import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.Gdx;

final class StubClickHandler implements Effect {
	private String name;

	StubClickHandler(EntityLoader loader, String name) {
		this.name = name;
	}

	@Override
	public final void update(float time, Entity entity) {
		Gdx.app.log("xxx", "stub for " + this.name);
	}
}
