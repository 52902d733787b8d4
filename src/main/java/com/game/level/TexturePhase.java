/*
 * Draws texture-region entities through RenderSystem's shared SpriteBatch, centred on Position,
 * sized by Offset, scaled by Ramp and rotated by Rotation. Atlas regions take a separate branch
 * that places the packed, trimmed image where it sits inside its untrimmed frame, while other
 * regions fill the whole Offset rectangle.
 */
package com.game.level;

import com.fennetec.Action;
import com.fennetec.ComponentMappers;
import com.fennetec.RenderPhases;
import com.fennetec.component.Offset;
import com.fennetec.component.Position;
import com.fennetec.component.Ramp;
import com.fennetec.component.Rotation;
import com.fennetec.component.TextureComponent;
import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

final class TexturePhase implements Action {
	TexturePhase(RenderSystem renderSystem) {
		this.renderSystem = renderSystem;
	}

	private RenderSystem renderSystem;

	@Override
	public final void begin() {
		this.renderSystem.spriteBatch.begin();
	}

	@Override
	public final void process(Entity entity) {
		// Position and Offset are read before the texture check and must be present.
		Position position = ComponentMappers.positions.get(entity);
		Offset offset = ComponentMappers.offsets.get(entity);
		TextureComponent texture = ComponentMappers.textures.get(entity);
		// Rotation and Ramp are optional; a missing one falls back to 0 or to 1, 1 in the draw calls.
		Rotation rotation = ComponentMappers.rotations.get(entity);
		Ramp ramp = ComponentMappers.ramps.get(entity);
		if (texture != null && texture.getRegion() != null) {
			if (texture.getRegion() instanceof AtlasRegion) {
				// atlas regions may be trimmed, so draw them at their packed size and offset
				AtlasRegion region = (AtlasRegion) texture.getRegion();
				SpriteBatch batch = this.renderSystem.spriteBatch;
				float x = position.getX();
				float halfWidth = offset.getX() / 2.0F;
				float regionOffsetX = (float) region.offsetX;
				float width = offset.getX();
				float originalWidth = (float) region.originalWidth;
				float halfHeight = offset.getY() / 2.0F;
				float regionOffsetY = (float) region.offsetY;
				float height = offset.getY();
				float originalHeight = (float) region.originalHeight;
				float originX = offset.getX() / 2.0F;
				float originY = offset.getY() / 2.0F;
				// Packed pixels are scaled by Offset over original size. With Position (100, 100),
				// Offset (64, 64), original 32×32, packed 20×24 and offset (4, 2), the scale is 2,
				// so x = 100 − 32 + 8 = 76, y = 100 − 32 + 4 = 72, width 40 and height 48.
				float packedWidth = (float) region.packedWidth * offset.getX() / (float) region.originalWidth;
				batch.draw(region, x - halfWidth + regionOffsetX * width / originalWidth, position.getY() - halfHeight + regionOffsetY * height / originalHeight, originX, originY, packedWidth, (float) region.packedHeight * offset.getY() / (float) region.originalHeight, ramp == null ? 1.0F : ramp.getValue(), ramp == null ? 1.0F : ramp.getTarget(), rotation == null ? 0.0F : rotation.getDegrees());
			} else {
				TextureRegion region = texture.getRegion();
				// Position (50, 50) with Offset (10, 20) draws from (45, 40) at 10 by 20, rotating
				// about the rectangle's centre.
				this.renderSystem.spriteBatch.draw(region, position.getX() - offset.getX() / 2.0F, position.getY() - offset.getY() / 2.0F, offset.getX() / 2.0F, offset.getY() / 2.0F, offset.getX(), offset.getY(), ramp == null ? 1.0F : ramp.getValue(), ramp == null ? 1.0F : ramp.getTarget(), rotation == null ? 0.0F : rotation.getDegrees());
			}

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
