/*
 * Draws every entity in the renderable family each frame, in RenderOrderComparator order. Each
 * entity carries a RenderPhaseHolder naming one Action. processEntity keeps one Action open and,
 * when the next entity's Action reports a different phase number, ends the open one and begins the
 * new one, so entities sharing a phase share one session. update clears the screen, loads the main
 * camera matrix, starts from the idle phase and ends whatever is open after the last entity. The
 * first camera-component entity in a frame switches drawing to the override camera.
 */
package com.game.level;

import com.fennetec.Action;
import com.fennetec.ComponentMappers;
import com.fennetec.Families;
import com.fennetec.component.RenderPhaseHolder;
import com.badlogic.ashley.core.Engine;
import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.EntityListener;
import com.badlogic.ashley.systems.SortedIteratingSystem;
import com.badlogic.ashley.utils.ImmutableArray;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

public class RenderSystem extends SortedIteratingSystem {

	private Action idlePhase;
	private Action ninePatchPhase;
	private Action labelPhase;
	private Action texturePhase;
	private Action shapePhase;
	private Action tiledMapPhase;
	private Action splitBarPhase;
	private Action meshPhase;
	private Action debugShapePhase;
	private Action spritePhase;

	private EntityListener entityListener;

	/**
	 * The camera used to render 2d entities on screen
	 */
	OrthographicCamera camera;

	/**
	 * Draw textures etc with this
	 */
	SpriteBatch spriteBatch;

	/**
	 * Draw shapes with this
	 */
	final ShapeRenderer shapeRenderer;

	ShaderProgram meshShader;

	/**
	 * The action whose begin has run and whose end is still owed; update resets it to the idle
	 * phase each frame.
	 */
	private Action currentPhase;

	private Action entityPhase;

	/**
	 * Set once the override camera has been applied, so the switch happens at most once per frame;
	 * update clears it.
	 */
	private boolean cameraUpdated;

	/**
	 * When null, the switch in processEntity never happens and the whole frame uses camera.
	 */
	private OrthographicCamera overrideCamera;

	/**
	 * RenderEntityListener calls this when an entity leaves the family, so an entity that joins
	 * again goes through assignPhase once more.
	 */
	public static void removeRenderComponent(Entity entity) {
		entity.remove(RenderPhaseHolder.class);
	}

	/**
	 * Picks one phase from the first matching component in this order. An entity with both a
	 * mesh and a texture component draws only as a mesh. An entity matching none gets no
	 * RenderPhaseHolder and is skipped by processEntity.
	 */
	public final void assignPhase(Entity entity) {
		if (ComponentMappers.meshes.get(entity) != null) {
			entity.add(new RenderPhaseHolder(this.meshPhase));
		} else if (ComponentMappers.textures.get(entity) != null) {
			entity.add(new RenderPhaseHolder(this.texturePhase));
		} else if (ComponentMappers.shapeDrawables.get(entity) != null) {
			entity.add(new RenderPhaseHolder(this.debugShapePhase));
		} else if (ComponentMappers.shapes.get(entity) != null) {
			entity.add(new RenderPhaseHolder(this.shapePhase));
		} else if (ComponentMappers.texts.get(entity) != null) {
			entity.add(new RenderPhaseHolder(this.labelPhase));
		} else if (ComponentMappers.gauges.get(entity) != null) {
			entity.add(new RenderPhaseHolder(this.splitBarPhase));
		} else if (ComponentMappers.mapRenderers.get(entity) != null) {
			entity.add(new RenderPhaseHolder(this.tiledMapPhase));
		} else if (ComponentMappers.tiledDrawables.get(entity) != null) {
			entity.add(new RenderPhaseHolder(this.spritePhase));
		} else if (ComponentMappers.patches.get(entity) != null) {
			entity.add(new RenderPhaseHolder(this.ninePatchPhase));
		}

	}

	public final void setOverrideCamera(OrthographicCamera camera) {
		this.overrideCamera = camera;
	}

	@Override
	public void addedToEngine(Engine engine) {
		super.addedToEngine(engine);
		// The listener covers later additions, and the loop below gives phases to entities already
		// in the family.
		engine.addEntityListener(Families.renderable, this.entityListener);

		ImmutableArray entities = engine.getEntitiesFor(Families.renderable);
		for (int i = 0; i < entities.size(); ++i) {
			this.assignPhase((Entity) entities.get(i));
		}

	}

	public final void setCamera(OrthographicCamera camera) {
		this.camera = camera;
	}

	@Override
	protected void processEntity(Entity entity, float delta) {
		// Camera-component entities sort last, so every other entity has already been drawn with
		// the main camera when this runs.
		if (!this.cameraUpdated && ComponentMappers.cameraComponents.get(entity) != null && this.overrideCamera != null) {
			this.overrideCamera.update();
			this.spriteBatch.setProjectionMatrix(this.overrideCamera.combined);
			this.shapeRenderer.setProjectionMatrix(this.overrideCamera.combined);
			this.cameraUpdated = true;
			// Ending and restarting the open session flushes batch or shape drawing done under the
			// old matrix and begins again under the override matrix. With the idle phase open,
			// both calls do nothing.
			this.currentPhase.end();
			this.currentPhase.begin();
		}

		RenderPhaseHolder holder = ComponentMappers.phases.get(entity);

		if (holder != null) {
			this.entityPhase = holder.getPhase();
			// A texture entity followed by a label entity both report SPRITE_BATCH, so the batch
			// stays open; a shape entity after them ends the batch and begins the ShapeRenderer.
			if (this.currentPhase.getPhase() != this.entityPhase.getPhase()) {
				this.currentPhase.end();
				this.entityPhase.begin();
			}

			this.entityPhase.process(entity);
			// The new action becomes the open one even when the phase number is unchanged, because
			// end on any action of that phase closes the same shared renderer.
			this.currentPhase = this.entityPhase;
		}

	}

	@Override
	public void removedFromEngine(Engine engine) {
		super.removedFromEngine(engine);
		engine.removeEntityListener(this.entityListener);
	}

	@Override
	public void update(float delta) {
		this.cameraUpdated = false;
		Gdx.gl.glClearColor(0.0F, 0.0F, 0.0F, 1.0F);
		// Only the colour buffer is cleared.
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		this.camera.update();
		this.spriteBatch.setProjectionMatrix(this.camera.combined);
		this.shapeRenderer.setProjectionMatrix(this.camera.combined);
		this.currentPhase = this.idlePhase;
		super.update(delta);
		// Closes the last open session; if no entity had a holder, this is the idle phase and does
		// nothing.
		this.currentPhase.end();
	}

	public RenderSystem(OrthographicCamera camera) {
		super(com.fennetec.Families.renderable, new RenderOrderComparator());
		this.idlePhase = new IdlePhase(this);
		this.ninePatchPhase = new NinePatchPhase(this);
		this.labelPhase = new LabelPhase(this);
		this.texturePhase = new TexturePhase(this);
		this.shapePhase = new ShapePhase(this);
		this.tiledMapPhase = new TiledMapPhase(this);
		this.splitBarPhase = new SplitBarPhase(this);
		this.meshPhase = new MeshPhase(this);
		this.debugShapePhase = new DebugShapePhase(this);
		this.spritePhase = new SpritePhase(this);
		this.entityListener = new RenderEntityListener(this);
		this.camera = camera;
		this.spriteBatch = new SpriteBatch();
		this.spriteBatch.setProjectionMatrix(camera.combined);
		this.shapeRenderer = new ShapeRenderer();
		this.shapeRenderer.setProjectionMatrix(camera.combined);
		// The shaders declare u_projTrans, u_meshTrans and u_texture, the names MeshPhase sets,
		// and position each vertex as u_projTrans * u_meshTrans * a_position.
		ShaderProgram program = new ShaderProgram("attribute vec4 a_position;\nattribute vec2 a_texCoord0;\nuniform mat4 u_projTrans;\nuniform mat4 u_meshTrans;\nvarying vec2 v_texCoords;\n\nvoid main()\n{\n   v_texCoords = a_texCoord0;\n   gl_Position =  u_projTrans * u_meshTrans * a_position;\n}\n", "#ifdef GL_ES\n#define LOWP lowp\nprecision mediump float;\n#else\n#define LOWP \n#endif\nvarying vec2 v_texCoords;\nuniform sampler2D u_texture;\nvoid main()\n{\n  gl_FragColor = texture2D(u_texture, v_texCoords);\n}");
		// A compile failure throws with the shader log, so construction fails rather than leaving
		// meshShader unset.
		if (!program.isCompiled()) {
			throw new IllegalArgumentException("Error compiling shader: " + program.getLog());
		} else {
			this.meshShader = program;
		}
	}
}
