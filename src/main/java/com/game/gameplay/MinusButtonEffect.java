/*
 * setRow must be called before the first tap, because update reads the row's children and removes
 * the row from screen.entities, the list of remaining rows whose counters are renumbered from it.
 */
package com.game.gameplay;

import com.badlogic.ashley.core.Entity;
import com.fennetec.ComponentMappers;
import com.fennetec.component.Effect;

/**
 * Minus button of a list row: removes what the row stands for, then the row itself, and numbers
 * the rows below it up.
 */
final class MinusButtonEffect implements Effect {
	private final GameScreenBase screen;
	private final MinusHandler handler;
	/**
	 * Null until setRow is called.
	 */
	private Entity row;

	MinusButtonEffect(GameScreenBase screen, MinusHandler handler) {
		this.screen = screen;
		this.handler = handler;
	}

	void setRow(Entity row) {
		this.row = row;
	}

	@Override
	public void update(float delta, Entity entity) {
		screen.game.playClick();
		// The handler runs while the row and its children are still in the engine.
		handler.remove();
		for (Entity child : ComponentMappers.children.get(row).getEntities()) {
			screen.engine.removeEntity(child);
		}
		screen.engine.removeEntity(row);
		screen.entities.remove(row);
		// Removing row 2 of 4 gives the rows that were 3 and 4 the counters 2 and 3.
		for (int i = 0; i < screen.entities.size(); i++) {
			ComponentMappers.counter.get(screen.entities.get(i)).setValue(i + 1);
		}
	}
}
