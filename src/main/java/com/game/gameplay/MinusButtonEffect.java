package com.game.gameplay;

import com.badlogic.ashley.core.Entity;
import com.fennetec.component.Effect;

/**
 * Minus button of a list row: removes what the row stands for, then lists the rows again.
 */
final class MinusButtonEffect implements Effect {
	private final GameScreenBase screen;
	private final MinusHandler handler;

	MinusButtonEffect(GameScreenBase screen, MinusHandler handler) {
		this.screen = screen;
		this.handler = handler;
	}

	/**
	 * The rows are all rebuilt after a removal, so the row itself is not needed.
	 */
	void setRow(Entity row) {
	}

	@Override
	public void update(float delta, Entity entity) {
		screen.game.playClick();
		handler.remove();
		screen.hide();
		screen.resetState();
	}
}
