/*
 * A render action that does nothing. RenderSystem makes it the open action at the start of each
 * frame, so ending it, when the first real phase begins or at frame end if nothing was drawn, has
 * no effect.
 */
package com.game.level;

import com.fennetec.Action;
import com.fennetec.RenderPhases;
import com.badlogic.ashley.core.Entity;

final class IdlePhase implements Action {
	@Override
	public final int getPhase() {
		return RenderPhases.NONE;
	}

	IdlePhase(RenderSystem renderSystem) {
	}

	@Override
	public final void begin() {
	}

	@Override
	public final void process(Entity entity) {
	}

	@Override
	public final void end() {
	}
}
