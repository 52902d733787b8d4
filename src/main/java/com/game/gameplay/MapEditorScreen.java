/*
 * Edits a TileMap. The map is drawn through its own camera, zoomed to fit beside a 320 pixel
 * toolbar of text buttons, and each new touch on a cell is passed to TileInteraction.applyTile in
 * the tool's current mode. The buttons switch that mode, step the tile to place, or save the map,
 * mark it as the custom level and open game.gameplayScreen with this screen as its next. A back
 * key leaves for the map list, and map must be set before resetState or render runs.
 */
package com.game.gameplay;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.maps.tiled.renderers.OrthogonalTiledMapRenderer;
import com.badlogic.gdx.math.Vector3;
import com.fennetec.EntityFactory;
import com.fennetec.component.Effect;
import com.game.data.MainGame;
import com.game.expression.level.PointerSystem;
import com.game.level.MessageSystem;
import com.game.map.tiled.tileset.Tile;
import com.game.map.tiled.tileset.TileInteraction;
import com.game.map.tiled.tileset.TileMap;
import com.game.map.tiled.tileset.TileMode;
import com.game.model.level.LevelFactory;

/**
 * The map editor: the map fills the screen right of a 320 pixel toolbar; a tap on a cell applies
 * the tile tool in its current mode. "play" saves the map and test-plays it in LevelPlayScreen,
 * which comes back here; back leaves for the map list.
 */
public final class MapEditorScreen extends BaseScreen {
	/**
	 * Width in screen pixels of the toolbar; TileInteraction ignores touches on it.
	 */
	private static final int TOOLBAR = 320;

	public final LevelFactory levelFactory = new LevelFactory(this);
	/**
	 * resetState and render read its cells and tileset with no null check, so it must be assigned
	 * first.
	 */
	public TileMap map;
	/**
	 * Added as an engine system; LevelPlayScreen also posts its upload messages here.
	 */
	public final MessageSystem notifier = new MessageSystem();
	final TileInteraction tool = new TileInteraction();
	/**
	 * Draws and hit-tests the map, separate from the screen's UI camera that places the buttons.
	 */
	final OrthographicCamera mapCamera = new OrthographicCamera();
	/**
	 * Starts without a map; resetState supplies map.view.
	 */
	private final OrthogonalTiledMapRenderer renderer = new OrthogonalTiledMapRenderer(null);

	public MapEditorScreen(MainGame game) {
		super(game);
		// Runs before the buttons are built, because addButton reads camera.viewportHeight.
		resize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		engine.addSystem(notifier);
		engine.addSystem(new PointerSystem());
		// This entity only binds the back action to key codes 131 and 4, libGDX's ESCAPE and BACK.
		engine.addEntity(EntityFactory.getInstance().touch((delta, entity) -> {
			game.playClick();
			transitionTo(game.localMapsScreen);
		}, new int[] { 131, 4 }).build());
		addButton(0, "play", (delta, entity) -> {
			game.playClick();
			// The map is saved before playerData is pointed at its file name, so the test play
			// loads the current edits.
			map.save();
			game.playerData.setCustom(true);
			game.playerData.setCustomLevelName(map.file.name());
			// setNextScreen receives this screen, and its return value is the transition target.
			transitionTo(game.gameplayScreen.setNextScreen(this));
		});
		addButton(1, "place", (delta, entity) -> tool.setMode(TileMode.PLACE));
		addButton(2, "activate", (delta, entity) -> tool.setMode(TileMode.ACTIVATE));
		addButton(3, "clear", (delta, entity) -> tool.setMode(TileMode.CLEAR));
		addButton(4, "spread", (delta, entity) -> tool.setMode(TileMode.SPREAD));
		addButton(5, "select", (delta, entity) -> tool.setMode(TileMode.SELECT));
		// Steps the tile that "place" puts down to the next one of the tileset, and names it.
		addButton(6, "tile", (delta, entity) -> {
			// first ends as the lowest tile id and next as the lowest id above the current target.
			// With ids 2, 5 and 9, target 5 steps to 9 and target 9 wraps to 2.
			Integer first = null, next = null;
			for (Object key : map.tileset.tiles.keySet()) {
				int id = (Integer) key;
				first = first == null || id < first ? id : first;
				next = id > tool.getTarget() && (next == null || id < next) ? (Integer) id : next;
			}
			tool.setTarget(next != null ? next : first);
			notifier.showMessage(String.valueOf(((Tile) map.tileset.tiles.get(tool.getTarget())).properties));
		});
	}

	private void addButton(int row, String label, Effect effect) {
		// Rows are 66 apart and 60 tall, leaving 6 pixel gaps. With a viewport height of 720, row
		// 6 is centred at y 284.
		engine.addEntity(EntityFactory.getInstance()
				.position(TOOLBAR / 2f, camera.viewportHeight - 40f - row * 66f, -10f)
				.text(MainGame.fontDFile, label, 1f, true, Color.WHITE)
				.size(TOOLBAR - 40f, 60f)
				.onClick(effect)
				.build());
	}

	@Override
	public Screen setNextScreen(Screen screen) {
		return this;
	}

	/**
	 * Fits the map into the screen right of the toolbar.
	 */
	@Override
	public void resetState() {
		int width = Gdx.graphics.getWidth(), height = Gdx.graphics.getHeight();
		// The larger ratio wins, so the whole map fits. For example, 40 cells of 32 over a 1600
		// wide screen give 1280 / 1280 = 1, while 20 cells of 32 over a height of 900 give 0.71,
		// so the zoom is 1. The screen must be wider than the toolbar.
		float zoom = Math.max(map.cells.length * map.tileset.tileWidth / (float) (width - TOOLBAR),
				map.cells[0].length * map.tileset.tileHeight / (float) height);
		mapCamera.setToOrtho(false, width * zoom, height * zoom);
		// setToOrtho centres the camera on its view, and this shift puts world x 0 exactly TOOLBAR
		// screen pixels from the left edge.
		mapCamera.position.x -= TOOLBAR * zoom;
		mapCamera.update();
		renderer.setMap(map.view);
	}

	@Override
	public void render(float delta) {
		// The map is drawn before super.render, so the entities and buttons appear over it.
		renderer.setView(mapCamera);
		renderer.render();
		super.render(delta);
		// justTouched is true only on the frame a touch starts, so a held finger edits once.
		if (Gdx.input.justTouched()) {
			Vector3 touch = mapCamera.unproject(new Vector3(Gdx.input.getX(), Gdx.input.getY(), 0));
			int x = (int) Math.floor(touch.x / map.tileset.tileWidth);
			int y = (int) Math.floor(touch.y / map.tileset.tileHeight);
			// floor sends coordinates left of or below the map to negative cells. A toolbar tap at
			// screen x 100 with zoom 1 lands at world x -220, cell -7, and is rejected here.
			if (x >= 0 && y >= 0 && x < map.cells.length && y < map.cells[0].length) {
				tool.applyTile(engine, x, y, map);
				// Selecting a cell picks its tile for "place".
				if (tool.isMode(TileMode.SELECT) && map.selected.tile != null) {
					tool.setTarget(map.selected.tile);
				}
			}
		}
	}

	@Override
	public void hide() {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
	}
}
