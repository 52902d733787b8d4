/*
 * Draws each entity's shape-drawable component by handing it the ShapeRenderer owned by
 * RenderSystem, which begin opens with alpha blending and end closes. Its SHAPE_RENDERER phase
 * matches ShapePhase and SplitBarPhase, so RenderSystem keeps one renderer session open across
 * consecutive entities of these kinds.
 */
package com.game.level;

import com.fennetec.Action;
import com.fennetec.ComponentMappers;
import com.fennetec.RenderPhases;
import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;

final class DebugShapePhase implements Action {
	DebugShapePhase(RenderSystem renderSystem) {
		this.renderSystem = renderSystem;
	}

	private RenderSystem renderSystem;

	@Override
	public final void begin() {
		// begin() without a shape type requires auto shape type, which also lets each drawable
		// pick filled or line drawing itself.
		this.renderSystem.shapeRenderer.setAutoShapeType(true);
		this.renderSystem.shapeRenderer.begin();
		Gdx.gl.glEnable(GL20.GL_BLEND);
		Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
	}

	@Override
	public final void process(Entity entity) {
		if (ComponentMappers.shapeDrawables.get(entity) != null) {
			ComponentMappers.shapeDrawables.get(entity).draw(this.renderSystem.shapeRenderer);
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
