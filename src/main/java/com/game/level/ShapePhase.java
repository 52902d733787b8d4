/*
 * Draws a filled rectangle for each shape entity through RenderSystem's ShapeRenderer. The
 * rectangle is centred on Position, sized by Offset, scaled by Ramp and rotated by Rotation, with
 * one colour per corner from the entity's colour set. It shares the SHAPE_RENDERER phase with
 * DebugShapePhase and SplitBarPhase, so consecutive entities of these kinds draw in one session.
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
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;

final class ShapePhase implements Action {
	ShapePhase(RenderSystem renderSystem) {
		this.renderSystem = renderSystem;
	}

	private RenderSystem renderSystem;

	@Override
	public final void begin() {
		// begin() without a shape type requires auto shape type, and set(ShapeType.Filled) then
		// chooses the type per draw.
		this.renderSystem.shapeRenderer.setAutoShapeType(true);
		this.renderSystem.shapeRenderer.begin();
		// Colour alpha blends over earlier drawing.
		Gdx.gl.glEnable(GL20.GL_BLEND);
		Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
	}

	@Override
	public final void process(Entity entity) {
		if (ComponentMappers.shapes.get(entity) != null) {
			// A shape entity must also have a colour set holding at least four colours, because it
			// is read without checks.
			Color[] colors = (ComponentMappers.colorSets.get(entity)).getColors();
			Position position = ComponentMappers.positions.get(entity);
			Offset offset = ComponentMappers.offsets.get(entity);
			Rotation rotation = ComponentMappers.rotations.get(entity);
			Ramp ramp = ComponentMappers.ramps.get(entity);
			this.renderSystem.shapeRenderer.set(ShapeType.Filled);
			// Colours follow ShapeRenderer.rect's corner order: bottom-left, bottom-right,
			// top-right, top-left. Position (0, 0) with Offset (8, 4) spans (-4, -2) to (4, 2).
			this.renderSystem.shapeRenderer.rect(position.getX() - offset.getX() / 2.0F, position.getY() - offset.getY() / 2.0F, offset.getX() / 2.0F, offset.getY() / 2.0F, offset.getX(), offset.getY(), ramp == null ? 1.0F : ramp.getValue(), ramp == null ? 1.0F : ramp.getTarget(), rotation == null ? 0.0F : rotation.getDegrees(), colors[0], colors[1], colors[2], colors[3]);
		}

	}

	@Override
	public final void end() {
		this.renderSystem.shapeRenderer.end();
	}

	@Override
	public final int getPhase() {
		return RenderPhases.SHAPE_RENDERER;
	}
}
