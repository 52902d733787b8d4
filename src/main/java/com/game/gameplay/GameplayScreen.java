/*
 * Base for the level-playing screen. It owns the world camera and a fixed UI camera, the player
 * state object, the shared level systems and three menus: pause, load failure and bonus.
 * resetState rebuilds a level from nothing: it clears the engine, adds the zoom presenter and HUD,
 * has the subclass build the map, wires input and camera control to the map entity, places the
 * camera and adds the level systems back. Any exception during this opens the load-failure menu
 * instead. render turns the RESTART, EXIT and SELECT states set by menu clicks into a reset, a
 * move to nextScreen or onSelect.
 */
package com.game.gameplay;

import com.game.data.MainGame;
import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.EntitySystem;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector3;
import com.fennetec.ComponentMappers;
import com.fennetec.EntityFactory;
import com.game.expression.MenuSystem;
import com.fennetec.component.Behavior;
import com.fennetec.component.EffectPlayer;
import com.fennetec.component.FlingInputComponent;
import com.fennetec.component.EntityBehavior;
import com.fennetec.component.Jack;
import com.fennetec.component.Position;
import com.game.level.AnimatedMoverSystem;
import com.game.expression.level.StateTimerSystem;
import com.game.expression.level.CleanupSystem;
import com.game.expression.level.CollisionSystem;
import com.game.expression.level.LayerSystem;
import com.game.level.LevelLoadSystem;
import com.game.expression.level.LevelRulesSystem;
import com.game.expression.level.MotionSystem;
import com.game.expression.level.ArrowSystem;
import com.game.level.PathSystem;
import com.game.level.PlayerMoveSystem;
import com.game.level.SwitchTargetSystem;
import com.game.level.RenderSystem;
import com.game.expression.level.TimerSystem;
import com.game.expression.level.LevelInputSystem;
import com.game.gameplay.camera.PinchZoomController;

import org.json.JSONException;

public abstract class GameplayScreen extends BaseScreen {

	/**
	 * Entry 0 is null; the others are one-letter codes.
	 */
	static final String [] STATE_CODES = new String[] {
			null, "S", "K", "G", "F"
	};
	
	
	/**
	 * Backing colour of the HUD strip built in addHud.
	 */
	public static final Color SHADOW_COLOR = new Color(0x0000008F);
	
	/**
	 * Panel colour of the pause menu.
	 */
	protected static final Color HIGHLIGHT_COLOR = new Color(0xFFFFFFC0);
	/**
	 * Full-screen overlay colour of the load-failure menu.
	 */
	protected static final Color OVERLAY_COLOR = new Color(0xFFFEFAFF);
	
	// Map renderer.
	protected LevelRulesSystem mapRenderer;
	
	/**
	 * Package-private so the menu systems can build their entities with it.
	 */
	EntityFactory entityFactory;
	/**
	 * Reset on every resetState and handed to LevelLoadSystem.
	 */
	public final Jack playerSystem;
	/**
	 * UI camera, 900 units wide; it is centred at y = -height/2, so its top edge is y 0 and UI
	 * entities use zero or negative y.
	 */
	public OrthographicCamera camera2;
	/**
	 * One of the ScreenState values; render and the menu click effects read and set it.
	 */
	public int state;

	// Some auxiliary fields.
	protected float elapsed;
	/**
	 * Set to levelSystem.player on each reset and may be null when the map spawned no player.
	 */
	public Entity selectedEntity;
	/**
	 * The side panels that SlideInAction slides in and ResetPanelsRunnable parks.
	 */
	Entity leftEntity;
	Entity rightEntity;
	/**
	 * This system and the five below it are removed and re-added on every reset, and are swapped
	 * out while the load-failure menu is open.
	 */
	public PlayerMoveSystem playerMove;
	public AnimatedMoverSystem animatedMover;
	public LayerSystem layerSystem;
	public CollisionSystem collisionSystem;
	public ArrowSystem particleSystem;
	public TimerSystem timerSystem;
	
	/**
	 * Target of the EXIT state: levelSelectScreen by default, replaced by setNextScreen.
	 */
	protected Screen nextScreen;

	private CameraController cameraController;
	/**
	 * Fling input that forwards to cameraController; it is attached to the new map entity on every
	 * reset.
	 */
	final FlingInputComponent inputComponent;

	// Associated with map.
	protected Entity mapEntity;
	
	boolean ready;
	// Camera center.
	Vector3 cameraTarget;
	
	protected final LevelLoadSystem levelSystem;
	final PinchZoomController zoomController;
	/**
	 * Renders only with camera2; it stands in for renderSystem while the load-failure menu is
	 * open.
	 */
	public LevelInputSystem overlayRenderer;
	public MenuSystem pauseSystem;
	protected MenuSystem loadErrorSystem;
	protected MenuSystem gameSystem;
	/**
	 * True when the last resetState threw.
	 */
	protected boolean loadFailed = false;
	/**
	 * Set when a press starts on the map; a tap that moves the player clears it, and the camera
	 * follows the player only while it is clear.
	 */
	boolean dragging;
	/**
	 * Extra text added at the end of the load-failure report.
	 */
	protected String lastStep = "";
	
	public GameplayScreen(MainGame game) {
		super(game);

		this.entityFactory = EntityFactory.getInstance();
		this.elapsed = 0;
		this.selectedEntity = null;
		this.playerSystem = new Jack();
		this.camera2 = new OrthographicCamera();
		this.state = ScreenState.PLAYING;

		this.playerMove = new PlayerMoveSystem(this);
		this.animatedMover = new AnimatedMoverSystem();
		this.layerSystem = new LayerSystem();
		this.collisionSystem = new CollisionSystem();
		this.particleSystem = new ArrowSystem ();
		this.timerSystem = new TimerSystem();
		
		// Default way out.
		this.nextScreen = super.game.levelSelectScreen;
		
		this.cameraController = new CameraController(this);
		this.inputComponent =
				new FlingInputComponent().setListener(this.cameraController);
		
		this.mapEntity = null;
		this.ready = false;
		// Starts as a copy of the camera position until resetState sets a real target.
		this.cameraTarget = new Vector3(camera.position);
		this.zoomController = new PinchZoomController(game, camera); 
		this.levelSystem = new LevelLoadSystem(playerSystem, game);
		
		// Height follows the aspect ratio, e.g. 1080×1920 gives 900 × 1920 / 1080 = 1600; centring
		// at (w/2, -h/2) puts the top-left corner at (0, 0).
		camera2.viewportWidth = 900;
		camera2.viewportHeight = camera2.viewportWidth * Gdx.graphics.getHeight() / Gdx.graphics.getWidth();
		camera2.position.x = camera2.viewportWidth/2;
		camera2.position.y = -camera2.viewportHeight/2;;
		camera2.update();
		this.overlayRenderer = new LevelInputSystem (null, camera2);
		// renderSystem draws with both cameras; LoadFailedSystem swaps it for overlayRenderer.
		this.renderSystem = new LevelInputSystem (camera, camera2);
		
		// These systems are added once and stay for the screen's lifetime; the level systems are
		// handled per reset.
		engine.addSystem(levelSystem);
		engine.addSystem(new PathSystem());
		engine.addSystem(new SwitchTargetSystem());
		engine.addSystem(new MotionSystem());
		engine.addSystem(new StateTimerSystem());
		engine.addSystem(new CleanupSystem());
		
		// A RenderSystem must already be in the engine, since Ashley's getSystem returns null when
		// none is registered.
		engine.getSystem(RenderSystem.class).setOverrideCamera(camera2);
		
		// The menus keep this screen and read its cameras, factory and systems only when they
		// open.
		this.pauseSystem = new PauseMenuSystem(this, engine, game);
		this.loadErrorSystem = new LoadFailedSystem(this, engine, game);
		this.gameSystem = new BonusMenu(this, engine, game);
	}

	// Runs the base implementation, bypassing any subclass override.
	void showBaseDialog() {
		super.showDialog();
	}

	/**
	 * Stores the target that the EXIT state moves to, and returns this screen rather than the
	 * target.
	 */
	@Override
	public final Screen setNextScreen(Screen screen) {
		nextScreen = screen;
		return this;
	}
	
	/**
	 * Builds the HUD on the UI camera: a 48-high shadow strip along camera2's top edge, a timer
	 * label, bottle and boot counts with gauges, and an entity whose HudLayoutUpdater gets all
	 * five. The counts and gauges start at x 0.
	 */
	protected void addHud() {
		engine.addEntity(entityFactory.filled().ui().position(camera2.viewportWidth / 2, -24, -1)
				.size(camera2.viewportWidth, 48).colors(SHADOW_COLOR, SHADOW_COLOR, SHADOW_COLOR, SHADOW_COLOR).build());
		
		Entity timer = entityFactory.ui().position(camera2.viewportWidth / 4, -6, -5)
				.text(MainGame.fontSFile, "00:00:00", 1f, false).behavior(new TimerLabelUpdater(this)).build();
		engine.addEntity(timer);
		
		Entity bottleCount = entityFactory.ui().position(0, -6, -5)
				.text(MainGame.fontSFile, "c ", 1f, false).build();
		Entity bootCount = entityFactory.ui().position(0, -6, -5)
				.text(MainGame.fontSFile, "t ", 1f, false).build();
		
		Entity bootGauge = entityFactory.ui().size(40, 4).position(0, -44, -5).progressBar(Color.GREEN, Color.RED, 0.7f).build();
		Entity bottleGauge = entityFactory.ui().size(40, 4).position(0, -44, -5).progressBar(Color.GREEN, Color.RED, 0.7f).build();
		
		engine.addEntity(bottleCount);
		engine.addEntity(bootCount);
		engine.addEntity(bottleGauge);
		engine.addEntity(bootGauge);
		engine.addEntity(entityFactory.behavior(new HudLayoutUpdater (this, timer, bottleCount, bottleGauge, bootCount, bootGauge)).build());
	}
	

	protected abstract void onSelect (Entity mapEntity);
	
	protected abstract void setupMap (OrthographicCamera camera) throws JSONException;
	
	
	/**
	 * Removes a system only when that exact instance is the one registered for its class, since
	 * Ashley keys systems by class.
	 */
	public final void removeSystems(EntitySystem... systems) {
		for (EntitySystem sys : systems) {
			if (engine.getSystem(sys.getClass()) == sys)
				engine.removeSystem(sys);
		}
	}
	
	public abstract boolean onTouch (int tapCount, int button);
	
	@Override
	public void resetState() {
		// Holds the name of the current step, which goes into the failure report.
		final String [] lastStepHelper = new String[1];
		lastStepHelper [0] = "init";
		this.loadFailed = false;
		try {
			// Open the bonus menu when requested.
			if (state == ScreenState.BONUS_MENU) {
				// Once the bonus menu is open, the isClosed check below returns, so the level is
				// not rebuilt.
				gameSystem.open();
			}
		
			// Do nothing while a menu is open.
			lastStepHelper[0] = "pause";
			if (!gameSystem.isClosed()) return;
			if (!pauseSystem.isClosed()) return;
			
			// Remove all entities.
			lastStepHelper[0] = "remove e";
			// Every entity loses its components before the engine drops them all.
			for (Entity e : this.engine.getEntities()) {
				e.removeAll();
			}
			this.engine.removeAllEntities();
			// Its player went with them; a map without a player tile spawns none.
			levelSystem.player = null;

			// The zoom presenter is re-added after every clear. Both casts throw if it lacks
			// Behavior or EntityBehavior, which lands in the catch below.
			zoomController.resetScale();
			this.engine.addEntity(entityFactory.behavior((Behavior) zoomController).behavior((EntityBehavior) zoomController).build());
			
			lastStepHelper[0] = "remove systemz";
			// Level systems stay out of the engine while the map, player and camera are set up;
			// addSystems puts them back at the end.
			this.removeSystems(animatedMover, layerSystem, playerMove, mapRenderer, particleSystem, collisionSystem, timerSystem);
			
			// HUD.
			lastStepHelper[0] = "status";
			this.addHud();
			
			// 1. Map.
			lastStepHelper [0] = "map";
			// The subclass must leave levelSystem's mapEntity and level filled in; a null map
			// entity makes the add below throw into the catch.
			setupMap(camera);
			
			// 2. Player.
			lastStepHelper [0] = "drag";
			this.selectedEntity = levelSystem.player;
			
			// 3. Drag.			
			this.mapEntity = levelSystem.mapEntity;
			this.mapEntity.add(inputComponent);
			this.mapEntity.add(new EffectPlayer().setEffect(cameraController));
	
			// Add cursor.
			lastStepHelper [0] = "crsr";
			// The cursor is sized to one map cell and placed on the map layer.
			super.engine.addEntity(entityFactory.position(0, 0, -200)
					.size(levelSystem.level.cellWidth, levelSystem.level.cellHeight)
					.mapLayer().animation("gfx/sprites.pack", "cursor", 0)
					.behavior(new CursorAnimation (this)).build());
			
			// Background.
			lastStepHelper [0] = "bg";
			// The background texture path is built from the level name.
			String bgImg = levelSystem.level.getName();
			super.engine.addEntity(entityFactory.texture("gfx/backgrounds/" + bgImg)
					.position(0, 0, 0).size(1, 1).behavior(new CameraSync(this)).build());
	
			// Start some state.
			lastStepHelper [0] = "playa";
			playerSystem.reset();
			ready = false;
			
			lastStepHelper [0] = "campos";
			// Put camera
			try {
				Position target =
						ComponentMappers.positions.get(this.selectedEntity);
				cameraTarget.set(target.getX(), target.getY(), 0);

			} catch (Exception ex) {
				cameraTarget.set(levelSystem.level.getPixelWidth() / 2, levelSystem.level.getPixelHeight() / 2, 0);
			}
			
			lastStepHelper [0] = "campos2";
			// The saved zoom is set first; then the target is clamped and the camera moved onto
			// it.
			camera.zoom = game.playerData.getZoom();
			
			cameraController.clampToBounds (cameraTarget);
			camera.position.set(cameraTarget);
	
			lastStepHelper [0] = "handler";
			// The camera controller also runs as a behavior entity, besides being the fling
			// listener and map effect.
			engine.addEntity(entityFactory.behavior(cameraController).build());
			
			elapsed = 0f;
			
			lastStepHelper [0] = "add systemz";
			addSystems(animatedMover, layerSystem, playerMove, mapRenderer, particleSystem, collisionSystem, timerSystem);
	
			lastStepHelper [0] = "play";
			state = ScreenState.PLAYING;
			// Level start is logged only once every step has succeeded.
			super.game.platform.logLevelStart(super.game.playerData.getCurrentMapName());

			
		} catch (Exception ex) {
			// The report is the message (the text "null" if there is none), the step name and
			// lastStep, separated by CRLF. After that the error menu opens and loadFailed is set.
			StringBuilder whatToWrite = new StringBuilder();
			whatToWrite.append (ex.getMessage()).append("\r\n ")
					.append(lastStepHelper[0]).append("\r\n ")
					.append(lastStep);
			
			super.game.platform.logMessage(whatToWrite.toString());
			
			// Opening the error menu pauses player movement and swaps the level systems for the
			// overlay renderer.
			loadErrorSystem.open();
			this.loadFailed = true;
		}
	}
	
	/**
	 * Adds each system unless that exact instance is already registered for its class.
	 */
	public final void addSystems(EntitySystem... systems) {
		for (EntitySystem sys : systems) {
			if (engine.getSystem(sys.getClass()) != sys)
				engine.addSystem(sys);
		}
	}
	
	@Override
	public void dispose() {
		
	}

	/**
	 * Closes all three menus so none stays open after leaving the screen.
	 */
	@Override
	public void hide() {
		this.loadErrorSystem.close();
		this.pauseSystem.close();
		this.gameSystem.close();
	}

	@Override
	public void pause() {
		
	}

	@Override
	public void render(float delta) {
		// Each branch sets IDLE before acting, so a state set by the action itself, such as
		// PLAYING from a successful resetState, is kept.
		if (this.state == ScreenState.RESTART) {
			// Reset screen.
			this.state = ScreenState.IDLE;
			this.resetState();
		}
		
		if (this.state == ScreenState.EXIT) {
			this.state = ScreenState.IDLE;
			super.transitionTo(this.nextScreen);
		}
		
		if (state == ScreenState.SELECT) {
			this.state = ScreenState.IDLE;
			// The subclass gets the current map entity, which is null before the first successful
			// reset.
			onSelect(mapEntity);
		}
	
		super.render(delta);
	}

	@Override
	public void resize(int width, int height) {
		// Unlike the list screens, the world camera takes the raw pixel size; camera2 keeps its
		// 900-wide setup.
		camera.setToOrtho(false, width, height);
	}

	@Override
	public void resume() {
		
	}
}
