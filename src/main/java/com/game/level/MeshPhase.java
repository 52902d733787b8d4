package com.game.level;

import com.fennetec.Action;
import com.fennetec.ComponentMappers;
import com.fennetec.RenderPhases;
import com.fennetec.component.MeshComponent;
import com.fennetec.component.MeshTextureComponent;
import com.fennetec.component.Position;
import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.Gdx;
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
		// The shader stays bound for a run of mesh entities; uniforms are set per entity.
		this.renderSystem.meshShader.begin();
	}

	@Override
	public final void process(Entity entity) {
		MeshComponent meshComponent = (MeshComponent) ComponentMappers.meshes.get(entity);
		if (meshComponent != null) {
			Gdx.gl.glEnable(5890);
			// 3553 is GL_TEXTURE_2D, 10242/10243 are the S/T wrap modes and 10497 is GL_REPEAT, so
			// texture coordinates repeat in both directions.
			Gdx.gl.glTexParameterf(3553, 10242, 10497.0F);
			Gdx.gl.glTexParameterf(3553, 10243, 10497.0F);
			MeshTextureComponent meshTexture = (MeshTextureComponent) ComponentMappers.meshTextures.get(entity);
			meshTexture.texture.bind(0);
			Position position = (Position) ComponentMappers.positions.get(entity);
			// Translation only: the mesh is moved to the position and projected with the main
			// camera.
			this.transform.setToTranslation(position.getX(), position.getY(), 0.0F);
			this.renderSystem.meshShader.setUniformMatrix("u_projTrans", this.renderSystem.camera.combined);
			this.renderSystem.meshShader.setUniformMatrix("u_meshTrans", this.transform);
			// The sampler reads texture unit 0.
			this.renderSystem.meshShader.setUniformi("u_texture", 0);
			meshComponent.mesh.render(this.renderSystem.meshShader, 4);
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
