/*
 * When triggered, steps the selector's value up by one through setValue, so the selector's
 * refreshLabel can clamp or wrap the result and show it.
 */
package com.game.gameplay;

import com.badlogic.ashley.core.Entity;
import com.fennetec.component.Effect;

final class IncrementListener implements Effect {

	private NumberSelector selector;

	IncrementListener(NumberSelector selector, MapGeneratorScreen screen) {
		this.selector = selector;
	}
	
	@Override
	public final void update(float delta, Entity entity) {
		selector.setValue(selector.value + 1);
	}
}
