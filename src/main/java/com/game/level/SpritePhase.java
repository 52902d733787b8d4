/*
 * Draws tiled-drawable entities through RenderSystem's shared SpriteBatch. Position is the
 * bottom-left corner and Offset is the width and height to fill, with no rotation or Ramp scaling.
 */
package com.game.level;

import com.fennetec.Action;
import com.fennetec.ComponentMappers;
import com.fennetec.RenderPhases;
import com.fennetec.component.Offset;
import com.fennetec.component.Position;
import com.fennetec.component.TiledDrawableComponent;
import com.badlogic.ashley.core.Entity;

final class SpritePhase implements Action {
	SpritePhase(RenderSystem renderSystem) {
		this.renderSystem = renderSystem;
	}

	private RenderSystem renderSystem;

	@Override
	public final void begin() {
		this.renderSystem.spriteBatch.begin();
	}

	@Override
	public final void process(Entity entity) {
		// The component is required for entities in this phase, but a null drawable inside it
		// skips the entity.
		TiledDrawableComponent drawable = ComponentMappers.tiledDrawables.get(entity);
		if (drawable.getDrawable() != null) {
			Position position = ComponentMappers.positions.get(entity);
			Offset offset = ComponentMappers.offsets.get(entity);
			drawable.getDrawable().draw(this.renderSystem.spriteBatch, position.getX(), position.getY(), offset.getX(), offset.getY());
		}

	}

	@Override
	public final void end() {
		this.renderSystem.spriteBatch.end();
	}

	@Override
	public final int getPhase() {
		return RenderPhases.SPRITE_BATCH;
	}
}
