/*
 * On every update, moves the entity vertically depending on whether the platform's purchase list
 * is empty. Only y is set, so the entity keeps its x, and one product is enough to show it.
 */
package com.game.gameplay;

import com.badlogic.ashley.core.Entity;
import com.fennetec.ComponentMappers;
import com.fennetec.component.AbstractBehavior;

/**
 * Shows the entity at y -48 while the platform has any notifications, and parks it at y 100
 * otherwise.
 */
final class BankButtonAction extends AbstractBehavior {
	private EpisodeSelectScreen screen;

	BankButtonAction(final EpisodeSelectScreen screen) {
		this.screen = screen;
	}

	@Override
	public void a(Entity e, float duration) {
		if (screen.game.platform.getPurchases().size() > 0) {
			ComponentMappers.positions.get(e).setY(-48.0f);
		} else {
			ComponentMappers.positions.get(e).setY(100.0f);
		}
	}
}
