/*
 * Renders entity meshes with RenderSystem's mesh shader, which stays bound between begin and end.
 * For each mesh, the entity's texture is bound to unit 0 and the shader gets the camera matrix and
 * a translation built from Position, so vertex coordinates are local to the entity.
 */
package com.game.level;

import com.fennetec.Action;
import com.fennetec.ComponentMappers;
import com.fennetec.RenderPhases;
import com.fennetec.component.MeshComponent;
import com.fennetec.component.MeshTextureComponent;
import com.fennetec.component.Position;
import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Matrix4;

/**
 * Draws mesh entities with the mesh shader owned by RenderSystem.
 */
final class MeshPhase implements Action {
	MeshPhase(RenderSystem renderSystem) {
		this.renderSystem = renderSystem;
		this.transform = new Matrix4();
	}

	private RenderSystem renderSystem;

	private Matrix4 transform;

	@Override
	public final void begin() {
		this.renderSystem.meshShader.begin();
	}

	@Override
	public final void process(Entity entity) {
		MeshComponent meshComponent = ComponentMappers.meshes.get(entity);
		if (meshComponent != null) {
			Gdx.gl.glEnable(5890);
			// Texture coordinates repeat in both directions.
			Gdx.gl.glTexParameterf(GL20.GL_TEXTURE_2D, GL20.GL_TEXTURE_WRAP_S, GL20.GL_REPEAT);
			Gdx.gl.glTexParameterf(GL20.GL_TEXTURE_2D, GL20.GL_TEXTURE_WRAP_T, GL20.GL_REPEAT);
			// An entity with a mesh must also carry a MeshTextureComponent, because it is read
			// without a null check.
			MeshTextureComponent meshTexture = ComponentMappers.meshTextures.get(entity);
			meshTexture.texture.bind(0);
			Position position = ComponentMappers.positions.get(entity);
			// u_meshTrans only translates: a vertex at (1, 2) on an entity at (10, 20) lands at
			// (11, 22) before projection.
			this.transform.setToTranslation(position.getX(), position.getY(), 0.0F);
			// This reads RenderSystem.camera, so meshes do not follow the override camera.
			this.renderSystem.meshShader.setUniformMatrix("u_projTrans", this.renderSystem.camera.combined);
			this.renderSystem.meshShader.setUniformMatrix("u_meshTrans", this.transform);
			this.renderSystem.meshShader.setUniformi("u_texture", 0);
			meshComponent.mesh.render(this.renderSystem.meshShader, GL20.GL_TRIANGLES);
		}

	}

	@Override
	public final void end() {
		this.renderSystem.meshShader.end();
	}

	@Override
	public final int getPhase() {
		return RenderPhases.MESH;
	}
}
