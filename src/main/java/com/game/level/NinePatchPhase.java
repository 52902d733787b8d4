/*
 * Draws nine-patch entities through RenderSystem's shared SpriteBatch, centred on Position and
 * sized by Offset, with Ramp as scale and Rotation as angle. Its SPRITE_BATCH phase matches
 * LabelPhase, TexturePhase and SpritePhase, so RenderSystem keeps one batch open across
 * consecutive entities of these kinds instead of ending and restarting it.
 */
package com.game.level;

import com.fennetec.Action;
import com.fennetec.ComponentMappers;
import com.fennetec.RenderPhases;
import com.fennetec.component.Offset;
import com.fennetec.component.Position;
import com.fennetec.component.Ramp;
import com.fennetec.component.Rotation;
import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.graphics.g2d.NinePatch;

final class NinePatchPhase implements Action {
	NinePatchPhase(RenderSystem renderSystem) {
		this.renderSystem = renderSystem;
	}

	private RenderSystem renderSystem;

	@Override
	public final void begin() {
		this.renderSystem.spriteBatch.begin();
	}

	@Override
	public final void process(Entity entity) {
		// The nine-patch component itself must be present. Only its patch may be null, and then
		// the entity draws nothing.
		NinePatch patch = ComponentMappers.patches.get(entity).getPatch();
		if (patch != null) {
			// Position and Offset are read without checks and must exist whenever a patch does.
			Position position = ComponentMappers.positions.get(entity);
			Offset offset = ComponentMappers.offsets.get(entity);
			ComponentMappers.textures.get(entity);
			Rotation rotation = ComponentMappers.rotations.get(entity);
			Ramp ramp = ComponentMappers.ramps.get(entity);
			// Position is the centre, offset is the size, and the origin is the middle. Position
			// (100, 50) with offset (20, 10) draws from (90, 45). A missing Ramp passes 1, 1 and a
			// missing Rotation passes 0 as the last argument.
			patch.draw(this.renderSystem.spriteBatch, position.getX() - offset.getX() / 2.0F, position.getY() - offset.getY() / 2.0F, offset.getX() / 2.0F, offset.getY() / 2.0F, offset.getX(), offset.getY(), ramp == null ? 1.0F : ramp.getValue(), ramp == null ? 1.0F : ramp.getTarget(), rotation == null ? 0.0F : rotation.getDegrees());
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
