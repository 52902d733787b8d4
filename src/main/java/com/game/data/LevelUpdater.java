/*
 * Behavior for a level's helper entity. Each frame it adds the frame time to a running clock and
 * writes that clock and the platform sign-in state (1 or 0) into the level's Variables. It then
 * runs each of the level's runners in list order.
 */
package com.game.data;

import com.fennetec.Variables;
import com.badlogic.ashley.core.Entity;

import java.util.Iterator;

final class LevelUpdater extends com.fennetec.component.AbstractBehavior {
	private MainGame game;
	private Variables variables;
	private EntityLoadResult level;
	private float elapsed;

	LevelUpdater(MainGame game, Variables variables, EntityLoadResult level) {
		this.elapsed = 0.0F;
		this.game = game;
		this.variables = variables;
		this.level = level;
	}

	@Override
	public final void a(Entity entity) {
		// Puts the clock back to zero, so time counts again from the start.
		this.elapsed = 0.0F;
	}

	@Override
	public final void a(Entity entity, float deltaTime) {
		this.elapsed += deltaTime;
		this.variables.set("time", this.elapsed, false);
		this.variables.set("signed", this.game.platform.isSignedIn() ? 1.0F : 0.0F, false);
		Iterator iterator = this.level.runners.iterator();
		while (iterator.hasNext()) {
			((Runnable) iterator.next()).run();
		}
	}
}
