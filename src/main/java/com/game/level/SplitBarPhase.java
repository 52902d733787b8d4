/*
 * Draws a gauge as two filled rectangles side by side through RenderSystem's ShapeRenderer: the
 * filled share in the gauge's positive colour and the rest in its negative colour. Unlike
 * ShapePhase, Position here is the bar's bottom-left corner rather than its centre.
 */
package com.game.level;

import com.fennetec.Action;
import com.fennetec.ComponentMappers;
import com.fennetec.RenderPhases;
import com.fennetec.component.Gauge;
import com.fennetec.component.Offset;
import com.fennetec.component.Position;
import com.fennetec.component.Ramp;
import com.fennetec.component.Rotation;
import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;

final class SplitBarPhase implements Action {
	SplitBarPhase(RenderSystem renderSystem) {
		this.renderSystem = renderSystem;
	}

	private RenderSystem renderSystem;

	@Override
	public final void begin() {
		// begin() without a shape type needs auto shape type switched on.
		this.renderSystem.shapeRenderer.setAutoShapeType(true);
		this.renderSystem.shapeRenderer.begin();
		Gdx.gl.glEnable(GL20.GL_BLEND);
		Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
	}

	@Override
	public final void process(Entity entity) {
		// Gauge, Position and Offset are required; only Rotation and Ramp may be missing.
		Gauge gauge = ComponentMappers.gauges.get(entity);
		Position position = ComponentMappers.positions.get(entity);
		Offset offset = ComponentMappers.offsets.get(entity);
		Rotation rotation = ComponentMappers.rotations.get(entity);
		Ramp ramp = ComponentMappers.ramps.get(entity);
		this.renderSystem.shapeRenderer.set(ShapeType.Filled);
		// filled part of the bar
		this.renderSystem.shapeRenderer.rect(position.getX(), position.getY(), offset.getX() / 2.0F, offset.getY() / 2.0F, offset.getX() * gauge.getValue(), offset.getY(), ramp == null ? 1.0F : ramp.getValue(), ramp == null ? 1.0F : ramp.getTarget(), rotation == null ? 0.0F : rotation.getDegrees(), gauge.getPositiveColor(), gauge.getPositiveColor(), gauge.getPositiveColor(), gauge.getPositiveColor());
		// remaining part of the bar
		this.renderSystem.shapeRenderer.rect(position.getX() + offset.getX() * gauge.getValue(), position.getY(), offset.getX() / 2.0F, offset.getY() / 2.0F, offset.getX() * (1.0F - gauge.getValue()), offset.getY(), ramp == null ? 1.0F : ramp.getValue(), ramp == null ? 1.0F : ramp.getTarget(), rotation == null ? 0.0F : rotation.getDegrees(), gauge.getNegativeColor(), gauge.getNegativeColor(), gauge.getNegativeColor(), gauge.getNegativeColor());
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
