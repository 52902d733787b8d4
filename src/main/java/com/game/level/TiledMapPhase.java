/*
 * Renders a tile map entity with the renderer held in its component, pointing it at
 * RenderSystem.camera before each render. begin and end are empty because nothing stays open
 * between entities.
 */
package com.game.level;

import com.fennetec.Action;
import com.fennetec.ComponentMappers;
import com.fennetec.RenderPhases;
import com.badlogic.ashley.core.Entity;

final class TiledMapPhase implements Action {
	TiledMapPhase(RenderSystem renderSystem) {
		this.renderSystem = renderSystem;
	}

	private RenderSystem renderSystem;

	@Override
	public final void begin() {
	}

	@Override
	public final void process(Entity entity) {
		ComponentMappers.mapRenderers.get(entity).getRenderer().setView(this.renderSystem.camera);
		ComponentMappers.mapRenderers.get(entity).getRenderer().render();
	}

	@Override
	public final void end() {
	}

	@Override
	public final int getPhase() {
		return RenderPhases.TILED_MAP;
	}
}
