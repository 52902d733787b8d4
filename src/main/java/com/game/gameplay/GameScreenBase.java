/*
 * Base for scrollable list screens built from entities. Subclasses append rows to entities with
 * addTopBar or addTitleBar from onUpdate, which resetState calls, and then updateEntities numbers
 * each row and adds it with its children to the engine. The constructor adds a border, a
 * full-viewport background and a drag listener entity once. hide removes every row and child and
 * empties the list, so rows must be rebuilt before they show again.
 */
package com.game.gameplay;

import com.game.data.LevelResult;
import com.game.data.MainGame;
import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.fennetec.ComponentMappers;
import com.fennetec.EntityFactory;
import com.fennetec.Families;
import com.fennetec.component.CounterComponent;
import com.fennetec.component.DragListener;
import com.fennetec.component.Effect;
import com.fennetec.component.EntityListComponent;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

abstract class GameScreenBase extends BaseScreen {

	/**
	 * Row pitch in world units: clampScroll counts each row as MARGIN high plus one extra MARGIN,
	 * and addTopBar spaces its stars by a fraction of it.
	 */
	private static final int MARGIN = 62;
	
	// Colors.
	private Color shadeLight = new Color(0x5065A1FF),
			shadeDark = new Color(0xFBF6AFFF),
			shadeDeep = new Color(0xD4BD62FF);
	
	protected EntityFactory entityFactory;
	protected List <Entity> entities;
	/**
	 * Vertical scroll in world units; after clampScroll it lies between -maxScroll and 0.
	 */
	protected int scrollOffset;
	private final DragListener inputProcessor;
	/**
	 * Progress that addTopBar uses when it gets no sharedId.
	 */
	private final LevelResult progress;
	
	public GameScreenBase(MainGame game) {
		super(game);
		
		this.entityFactory = EntityFactory.getInstance();
		this.entities = new ArrayList <> ();
		this.scrollOffset = 0;
		// The drag listener gets this screen and is added to the engine as its own entity at the
		// end of the constructor.
		this.inputProcessor = new ScrollDragListener (this);
		this.progress = new LevelResult();
		
		// Runs before any entity is built so the camera already has its 800-wide world size, which
		// the border and background read.
		resize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		
		addBorder (50, 32f, shadeDark, shadeDeep);
		// Background quad centred on the viewport and exactly its size, so it covers the whole
		// view.
		engine.addEntity(entityFactory.colors(shadeLight, shadeLight, shadeLight, shadeLight).position(camera.viewportWidth / 2, camera.viewportHeight / 2, 1f)
				.size(camera.viewportWidth, camera.viewportHeight).behavior(new ListBackgroundBehavior(this)).filled().build());
		
		// Adds scroll/drag handling.
		engine.addEntity(entityFactory.dragListener(inputProcessor).build());
	}
	
	/**
	 * Limits scrollOffset to the range from -maxScroll to 0, where maxScroll is the content height
	 * MARGIN × (rows + 1) minus the viewport height, or 0 when the content fits. Example: 20 rows
	 * and a 480-high viewport give 1302 - 480 = 822, so -900 becomes -822 and 15 becomes 0.
	 */
	int clampScroll(int scrollOffset) {
		int maxTotal = MARGIN * (entities.size() + 1);
		int maxScroll = Math.max(0, maxTotal - (int)camera.viewportHeight);
		return Math.max(-maxScroll, Math.min(0, scrollOffset));
	}
	
	@Override
	public Screen setNextScreen(Screen screen) {
		return screen;
	}
	
	/**
	 * Each row gets a CounterComponent with its 1-based index, and the row's children go into the
	 * engine before the row itself.
	 */
	protected final synchronized void updateEntities() {
		// Keep the scroll offset in bounds.
		scrollOffset = clampScroll(scrollOffset);
		
		// Add every row together with its child entities.
		for (int i = 0; i < entities.size(); i++) {
			Entity entity = entities.get(i);
			entity.add(new CounterComponent().setValue(i+1));
			for (Entity e2 : ComponentMappers.entityLists.get(entity).getEntities()) {
				engine.addEntity(e2);
			}
			engine.addEntity(entity);
		}
	}
	
	/**
	 * Builds one row of child entities and appends it to entities; it reaches the engine only
	 * through updateEntities. rightPadding starts at 40, or at 88 with a minus button, and grows
	 * by 48 with a share button, and the title, stars and click area move left by it. Example at
	 * width 800 with both buttons: padding 136, minus at x 712, share at 664, title at (800 - 68)
	 * / 2 = 366, click area at 332 with width 504.
	 */
	protected final void addTopBar(String title, Effect onClick, MinusHandler minusHandler, Effect share, UUID sharedId) {
		List <Entity> components = new ArrayList <Entity> ();
		
		MinusButtonEffect closeBar = null;
		if (minusHandler != null) {
			closeBar = new MinusButtonEffect(this, minusHandler);
		}
		
		// With a sharedId the stars and frame colour come from the saved level of that id instead
		// of the local progress.
		LevelResult mergedProgress = sharedId == null ? progress : game.playerData.getSaveGame().getLevel(sharedId.toString());
		int rightPadding = 40;
		
		// Minus button.
		if (minusHandler != null) {
			rightPadding = 88;
			components.add(entityFactory.position(camera.viewportWidth - 88, 0, -3)
					.sprite("gfx/gameplay.pack", "button_minus")
					.size(31 * 1.2f, 31 * 1.2f)
					.onClick(closeBar).build());
		}
		
		// Share button.
		if (share != null) {
			// Without a minus button the share button lands at 40 + 48 = 88 from the right edge,
			// the spot the minus button would have taken.
			rightPadding += 48;
			components.add(entityFactory.position(camera.viewportWidth - rightPadding, 0, -3)
					.sprite("gfx/gameplay.pack", "button_share")
					.size(31 * 1.2f, 31 * 1.2f)
					.onClick(share).build());
		}
		
		// Title label, the row's first child: EntityNameComparator sorts the rows by it.
		components.add(0, entityFactory.text(MainGame.fontWFile, title, 0.65f, true)
				.position((camera.viewportWidth - (rightPadding / 2)) / 2, 0, -2).build());
		
		// One star per earned star, each stepping left by MARGIN × 0.34 (about 21 units) from 48
		// units left of the padding.
		for (int i = 0; i < mergedProgress.getStars(); i++) {
			components.add(entityFactory.position(camera.viewportWidth - (48 + rightPadding) - i * MARGIN * 0.34f, 0, -2)
					.size(31 * 1.3f, 31 * 1.3f).sprite("gfx/gameplay.pack", "star").build());
			
		}
		
		// Click target carrying onClick with no sprite; padding narrows it so it stays left of the
		// buttons.
		components.add(entityFactory.position((camera.viewportWidth - rightPadding) / 2, 0, -1)
				.size(camera.viewportWidth - 160 - rightPadding, 55.8f)
				.onClick(onClick).build());
		
		// Frame across the row: gray_frame when the level's score is above 0, red_frame otherwise.
		components.add(entityFactory.position(camera.viewportWidth / 2, 0, 0)
				.size(camera.viewportWidth - 120, 55.8f)
				.ninePatch("gfx/gameplay.pack", mergedProgress.getScore() > 0 ? "gray_frame" : "red_frame").build());
		
		Entity result = entityFactory.position(0, 0, 0).behavior(new TopBarLayoutAction(this)).children(components).build();
		
		// The minus effect was made before the row existed, so the row is handed to it only after
		// build.
		if (closeBar != null) {
			closeBar.setRow (result);
		}
		
		entities.add(result);
	}
	

	/**
	 * Row like addTopBar but without buttons or stars: a title, a click area and a nine-patch
	 * frame named by state, using a fixed padding of 40 and laid out by StackLayoutAction.
	 */
	protected final void addTitleBar(String title, Effect onclick, String state) {
		List <Entity> components =  new ArrayList <> ();
		
		components.add(entityFactory.text(MainGame.fontWFile, title, 0.65f, true)
				.position((camera.viewportWidth - 20) / 2, 0, -2).build());
		
		components.add(entityFactory.position((camera.viewportWidth - 40) / 2, 0, -1)
				.size(camera.viewportWidth - 160 - 40, 55.8f)
				.onClick(onclick).build());
		
		components.add(entityFactory.position(camera.viewportWidth / 2, 0, 0)
				.size(camera.viewportWidth - 120, 55.8f)
				.ninePatch("gfx/gameplay.pack", state).build());
		
		Entity result = entityFactory.position(0, 0, 0).behavior(new StackLayoutAction(this)).children(components).build();
			
		entities.add(result);
	}
	
	
	@Override
	public void resetState() {
		onUpdate();
	}
	
	/**
	 * Subclasses rebuild their rows here; resetState calls it.
	 */
	abstract void onUpdate ();

	
	@Override
	public void dispose() {
	
	}

	@Override
	public void hide() {
		// For each row its children are removed and emptied first, then the row; a row without an
		// entity list is removed on its own.
		for (Entity e : entities) {
			EntityListComponent list = ComponentMappers.entityLists.get(e);
			if (list != null) {
				for (Entity ee : list.getEntities()) {
					engine.removeEntity(ee);
					ee.removeAll();
				}
			}
			engine.removeEntity(e);
			e.removeAll();
		}
		entities.clear();
	}

	@Override
	public void pause() {
		
	}

	/**
	 * The world width is fixed at 800 and the height follows the aspect ratio in integer math,
	 * e.g. a 1080×1920 screen gives 800×1422.
	 */
	@Override
	public void resize(int width, int height) {
		final int targetW = 800;
		camera.zoom = 1.0f;
		camera.setToOrtho(false, targetW, targetW * height / width);
		camera.update();
		// Resize listeners receive the raw screen size in pixels, not the world size.
		for (Entity e : engine.getEntitiesFor(Families.resizable)) {
			ComponentMappers.resizeListeners.get(e).fire(e, width, height);
		}
	}

	@Override
	public void resume() {
		
	}

}
