/*
 * Builds the episode menu and keeps it up to date. Two cameras are used: camera scrolls sideways
 * over the episode tiles through scrollTo, while camera3 stays fixed for the buttons along the top
 * and bottom edges. The constructor creates every entity first and calls resize last, so all
 * entities exist before screen events are fired. resetState then refills the per-world score
 * labels and the bonus index map from player data each time the screen is reset.
 */
package com.game.gameplay;

import com.badlogic.ashley.core.Component;
import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.game.Bonus;
import com.fennetec.component.Position;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class EpisodeSelectScreen extends AbstractGameScreen implements
		com.badlogic.gdx.Screen {

	/**
	 * Shared click handler for every bonus icon that addWorldButtons creates.
	 */
	private final com.fennetec.component.Effect touchListener = new BonusIconListener(this);

	/**
	 * Layout listener on the tile group; its centerX and overflow are the lower and upper limits
	 * that scrollTo uses for the camera's x.
	 */
	ChainLayoutAction bounds = new ChainLayoutAction(this);

	/**
	 * Parallel lists of text components, one entry per world tile in build order; resetState
	 * writes world i+1 into slot i of each list.
	 */
	private List scoreTitles = new ArrayList(),
			scoreValues = new ArrayList(),
			progressLabels = new ArrayList();

	OrthographicCamera camera3 = new OrthographicCamera();

	/**
	 * Maps each bonus with a positive player score to a consecutive index; resetState rebuilds it.
	 */
	Map<Bonus, Integer> episodeIndexMap = new HashMap<>();
	private com.fennetec.component.DragListener dragListener = new EpisodeDragListener(
			this);

	private com.fennetec.EntityFactory builder = com.fennetec.EntityFactory
			.create();

	/**
	 * The viewport is always 800 units wide, and its height follows the screen's aspect ratio
	 * using integer division, so 1920x1080 gives 450.
	 */
	public EpisodeSelectScreen(com.game.data.MainGame game) {
		super(game);
		camera3.viewportWidth = 800;
		camera3.viewportHeight = 800 * com.badlogic.gdx.Gdx.graphics.getHeight()
				/ com.badlogic.gdx.Gdx.graphics.getWidth();
		camera3.position.x = camera3.viewportWidth / 2;
		// With the centre at (400, -height/2), camera3 shows x from 0 to 800 and y from 0 down to
		// -height, so y = -48 sits 48 units below the top edge.
		camera3.position.y = -camera3.viewportHeight / 2;
		camera3.update();
		renderSystem = new com.game.expression.system.EpisodeSelectInputSystem(camera, camera3);
		entitySystem.setOverrideCamera(camera3);
		initOverlay(camera3, renderSystem);

		engine.addEntity(builder.begin()
				.texture("gfx/gameplay.pack", "button_back")
				.position(48, -48, -105).size(64, 64)
				.onClick(new EpisodeBackListener(this), 4, 131).build());

		// Bank button x is 800 - 48 - 64 - 12 = 676.
		engine.addEntity(builder.begin().texture("gfx/gameplay.pack", "bank")
				.position(camera3.viewportWidth - 48 - 64 - 12, -48, -105)
				.size(64, 64).listen(new BankButtonAction(this))
				.onClick(new EpisodeBankListener(this)).build());

		// Builds the episode tiles before the world buttons, so the tiles are added to the engine
		// first.
		buildEpisodeList();
		addWorldButtons();

		engine.addEntity(builder.begin().texture("gfx/gameplay.pack", "video")
				.position(144, -48, -105).size(64, 64)
				.onClick(new RewardedVideoListener(this))
				.listen(new VideoButtonAction(this)).build());

		engine.addEntity(builder.begin()
				.texture("gfx/gameplay.pack", "button_play").rotation(180)
				.size(64, 64).position(-48, -camera3.viewportHeight + 48, -105)
				.behavior(new ScrollLeftButtonAction(this))
				.touch(new ScrollLeftListener(this)).build());

		engine.addEntity(builder.begin()
				.texture("gfx/gameplay.pack", "button_play")
				.size(64, 64)
				.position(camera3.viewportWidth - 48,
						-camera3.viewportHeight + 48, -105)
				.behavior(new ScrollRightButtonAction(this))
				.touch(new ScrollRightListener(this)).build());

		engine.addEntity(createPanel(12, 50, new Color(1, 0.82f,
				0.506f, 1), new Color(0.894f,
						0.992f, 0.545f, 1)).drag(dragListener)
				.build());

		// Comes after all entities are added, so the screen-family listeners it fires already
		// exist.
		resize(com.badlogic.gdx.Gdx.graphics.getWidth(), com.badlogic.gdx.Gdx.graphics.getHeight());
		game.platform.setRewardCallback(new CrystalRewardTask(this));
	}

	/**
	 * Width divided by height of the entity's texture region as a float; for example, a 128x64
	 * region gives 2.0.
	 */
	static float aspectRatio(EpisodeSelectScreen screen, Entity entity) {
		TextureRegion region = com.fennetec.ComponentMappers.textures.get(entity).getRegion();
		return (float) region.getRegionWidth() / region.getRegionHeight();
	}

	/**
	 * Adds one icon per Bonus value, in declaration order. Each icon gets its own count label,
	 * which is created first and passed to its ItemLabelAction; the label sits one step in front
	 * of the icon, at z -106 against -105.
	 */
	private void addWorldButtons() {
		for (Bonus bonus : Bonus.values()) {
			Entity countLabel = builder.begin()
					.text(com.game.data.MainGame.fontYFile, "", 0.65f, true)
					.position(0, 0, -106)
					.build();
			engine.addEntity(countLabel);
			engine.addEntity(builder
					.begin()
					.texture("gfx/gameplay.pack", bonus.toString())
					.position(0, 0, -105)
					.size(64, 64).onClick(touchListener)
					.listen(new ItemLabelAction(this, bonus, countLabel))
					.build());
		}
	}

	// Moves the scrolling camera, kept within the layout bounds
	static void scrollTo(EpisodeSelectScreen screen, float x) {
		// The lower clamp runs first and the upper one second, so if centerX were above overflow
		// the result would be overflow.
		screen.camera.position.x = x;
		if ( screen.camera.position.x < screen.bounds.centerX ) screen.camera.position.x = screen.bounds.centerX;
		if ( screen.camera.position.x > screen.bounds.overflow ) screen.camera.position.x = screen.bounds.overflow;
	}

	/**
	 * Creates maxWorld + 1 world tiles, one per index 0..maxWorld. Each tile has three text
	 * entities that its TripleSpriteAnimation drives, and a SetLevelListener with the 1-based
	 * world number. The editor tile and the online-levels tile come after them. All tiles are then
	 * reordered by mapIds into a single group.
	 */
	private void buildEpisodeList() {
		List tmp = new ArrayList();

		for (int i = 0; i <= game.playerData.getMaxWorld(); i++) {
			scoreTitles.add(new com.fennetec.component.TextComponent().setFontName(com.game.data.MainGame.fontYFile).setText("")
					.setCentered(true));
			scoreValues.add(new com.fennetec.component.TextComponent().setFontName(com.game.data.MainGame.fontYFile).setText("")
					.setCentered(true));
			progressLabels.add(new com.fennetec.component.TextComponent().setFontName(com.game.data.MainGame.fontWFile).setText("")
					.setCentered(true));
			Entity scoreTitle = new Entity()
					.add((Component) scoreTitles.get(i)).add(
							new Position().setZ(-5));
			Entity scoreValue = new Entity()
					.add((Component) scoreValues.get(i)).add(
							new Position().setZ(-5));
			Entity progress = new Entity()
					.add((Component) progressLabels.get(i)).add(
							new Position().setZ(-5));

			// Region index i picks the i-th episode image, while the click opens world i + 1.
			Entity spriteTile = builder
					.texture("gfx/episodes.pack", "episode", i).setZ(-1)
					.size(0, 0).scale(1, 1)
					.listen(new TripleSpriteAnimation(this, scoreTitle, scoreValue, progress))
					.onClick(new SetLevelListener(this, i + 1)).build();
			tmp.add(spriteTile);
			engine.addEntity(spriteTile);
			engine.addEntity(scoreTitle);
			engine.addEntity(scoreValue);
			engine.addEntity(progress);
		}

		
		Entity levelEditor = builder.texture("gfx/episodes.pack", "level_editor")
				.setZ(-1).size(0, 0).scale(1, 1)
				.listen(new DistanceScaleAction(this))
				.onClick(new LevelEditorTileListener(this)).build();

		engine.addEntity(levelEditor);
		tmp.add(levelEditor);

		Entity onlineLevels = builder.texture("gfx/episodes.pack", "online_levels")
				.setZ(-1).size(0, 0).scale(1, 1)
				.listen(new ScaleByDistanceAction(this))
				.onClick(new OnlineLevelsTileListener(this)).build();

		engine.addEntity(onlineLevels);
		tmp.add(onlineLevels);

		// The array starts as a copy of tmp, so slots not named in mapIds keep their own
		// tile.
		Entity[] array = (Entity[]) tmp.toArray(new Entity[tmp.size()]);

		// Reorders the tiles into their display order
		for (int i = 0; i < com.game.data.MainGame.mapIds.length; i++) {
			// mapIds[i] is the display slot of the i-th built tile. It needs no more entries
			// than tiles and slots below tmp.size(); a repeated slot shows one tile twice.
			array[com.game.data.MainGame.mapIds[i]] = (Entity) tmp.get(i);
		}
		// The group is listened to by bounds, which sets the scroll limits from this tile
		// arrangement.
		engine.addEntity(builder.group(array).listen(bounds).build());
	}

	/**
	 * Ignores the given screen and returns this one.
	 */
	@Override
	public final com.badlogic.gdx.Screen setNextScreen(
			com.badlogic.gdx.Screen screen) {
		return this;
	}

	@Override
	public final void resetState() {
		// Reads the save game and writes the same object back before computing the totals.
		game.playMusic("menu");
		com.game.data.LootData total = game.playerData
				.getSaveGame();
		game.playerData
				.setSaveGame(total);
		// For each world, adds up the scores of levels 1..levelCount. For example, level scores of
		// 100, 0 and 250 give 350. Only a positive total fills the three labels; otherwise they
		// keep their earlier text, which starts empty.
		for (int i = 0; i < game.playerData
				.getMaxWorld(); i++) {
			int world = i + 1;
			int levelCount = game.playerData
					.getLevelCount(world);
			int score = 0;
			for (int j = 1; j <= levelCount; j++) {
				score += total
						.getLevelAt(null,
								world, j)
						.getScore();
			}
			if ( score > 0 ) {
				((com.fennetec.component.TextComponent) scoreTitles.get(i)).setText(game.getTexts().getBundle().getString("text.score"));
				((com.fennetec.component.TextComponent) scoreValues.get(i)).setText(score + "");
				((com.fennetec.component.TextComponent) progressLabels.get(i)).setText(
						(total
								.lastStarredLevel(
										world, levelCount))
								+ "/"
								+ levelCount);
			}
		}
		// Cleared first so bonuses whose score has dropped to zero lose their index. The rest are
		// numbered in Bonus.values() order, skipping zero scores; if only the second and fourth
		// bonus score, they get 0 and 1.
		episodeIndexMap.clear();
		int index = 0;
		for (Bonus bonus : Bonus.values()) {
			if (game.playerData
					.getScore(bonus) > 0) {
				episodeIndexMap.put(bonus, index++);
			}
		}
	}

	@Override
	public final void dispose() {
	}

	@Override
	public final void hide() {
	}

	@Override
	public final void pause() {
	}

	@Override
	public final void render(float delta) {
		super.render(delta);
	}

	@Override
	public final void resize(int width, int height) {
		// Same integer-division sizing as the constructor; width must be above zero.
		camera3.viewportWidth = 800;
		camera3.viewportHeight = 800 * height / width;
		camera3.position.x = camera3.viewportWidth / 2;
		camera3.position.y = -camera3.viewportHeight / 2;
		camera3.update();

		camera.up.set(0f, 1f, 0f);
		camera.direction.set(0f, 0f, -1f);
		camera.viewportWidth = 800;
		camera.viewportHeight = 800 * height / width;
		// With zoom z, the visible height is z times viewportHeight, so a centre of z*height/2
		// puts the bottom edge at world y 0.
		camera.position.y = camera.zoom * camera.viewportHeight / 2;
		// Enforces only the left scroll limit here, keeping the current x when it is already past
		// centerX.
		camera.position.x = Math.max(bounds.centerX, camera.position.x);
		camera.update();
		entitySystem.setCamera(camera);
		for (Entity entity : engine
				.getEntitiesFor(com.fennetec.Families.screenFamily)) {
			// Unlike MapGeneratorScreen, events get the 800-unit viewport size rather than pixels.
			com.fennetec.ComponentMappers.eventSources.get(entity).fire(entity, (int)camera.viewportWidth,
					(int)camera.viewportHeight);
		}
	}

	@Override
	public final void resume() {
	}
}
