/*
 * Builds the map generator screen once, in its constructor: a full-viewport background panel, a
 * tappable seed label, a create button, and selectors for width, height and world theme. The seed
 * label shows the seedText field through SeedLabelUpdater. resetState refreshes that field from a
 * new session id and puts both dimensions back to 9. resize keeps a camera 1280 units wide and
 * sends the new pixel size to every screen-family entity so each can place itself again.
 */
package com.game.gameplay;

import com.badlogic.gdx.graphics.Color;

public final class MapGeneratorScreen extends BaseScreen {

	/**
	 * Drawn afresh in resetState, which derives seedText from it.
	 */
	java.util.UUID sessionId;

	private Color normalColor = new Color(1852465663);

	Color highlightColor = new Color(-1768913665);

	private Color disabledColor = new Color(-444694785);

	java.lang.String seedText = "";

	/**
	 * One factory serves the constructor, createButtonAt and arrowButton.
	 */
	private com.fennetec.EntityFactory builder = com.fennetec.EntityFactory.create();

	/**
	 * The three selectors are created last in the constructor, so resetState must not run before
	 * construction has finished.
	 */
	NumberSelector widthSelector;

	NumberSelector heightSelector;

	WorldSelector worldSelector;
	
	public MapGeneratorScreen(com.game.data.MainGame game) {
		super(game);
		// The camera is sized before any entity is built because the layout below reads its
		// viewport.
		resize(com.badlogic.gdx.Gdx.graphics.getWidth(), com.badlogic.gdx.Gdx.graphics.getHeight());

		// This entity gets no position or size; its effect is bound through touch to the two codes
		// in the array.
		engine.addEntity(builder.touch(new MapGeneratorBackListener(this, game), new int[] { 131, 4 }).build());

		// The same colour is passed for all four tint corners, so the panel is one flat colour.
		engine.addEntity(builder.panel()
				.tint(normalColor, normalColor,
						normalColor, normalColor)
				.size(camera.viewportWidth, camera.viewportHeight)
				.position(camera.viewportWidth / 2, camera.viewportHeight / 2,
						1.0f)
				.listen(new CenterAndSizeListener(this))
				.build());

		// The label starts from the empty seedText, and SeedLabelUpdater copies the current
		// seedText into it.
		engine.addEntity(createButtonAt(camera.viewportWidth / 2, camera.viewportHeight / 3)
				.text(com.game.data.MainGame.fontDFile, seedText, 1.25f, true, highlightColor)
				.behavior(new SeedLabelUpdater(this))
				.onClick(new ReseedListener(this))
				.size(camera.viewportWidth, 90.0f)
				.build());
		
		// Placed through createButtonAt like the seed label, so both take 1280x720 layout
		// coordinates that are scaled to the viewport.
		engine.addEntity(createButtonAt(camera.viewportWidth / 2, camera.viewportHeight / 6)
				.text(com.game.data.MainGame.fontDFile, "create", 1.25f, true, disabledColor)
				.size(200.0f, 64.0f)
				.onClick(new CreateLevelListener(this, game))
				.build());
		
		// The width and height selectors sit at one sixth and one half of the width, and the world
		// selector at five sixths.
		widthSelector = new DimensionSelector(this, camera.viewportWidth * 0.5f / 3, camera.viewportHeight * 2f / 3, 5, 25, "width");
		heightSelector = new DimensionSelector(this, camera.viewportWidth * 1.5f / 3, camera.viewportHeight * 2f / 3, 5, 25, "height");
		// The world selector's range is the length of WorldThemes.all, so it follows the number of
		// themes.
		worldSelector = new WorldSelector(this, camera.viewportWidth * 2.5f / 3, camera.viewportHeight * 2f / 3, com.game.model.level.theme.WorldThemes.all.length);
	}

	// Coordinates are given for a 1280x720 layout and scaled to the viewport
	final com.fennetec.EntityFactory createButtonAt(float x, float y) {
		// Since resize fixes viewportWidth at 1280, x comes back unchanged. y is scaled by
		// viewportHeight/720, so on a 1280x960 camera a y of 320 becomes about 426.7.
		// PositionListener gets the unscaled layout coordinates.
		return builder.position(x / 1280 * camera.viewportWidth,
				y / 720 * camera.viewportHeight, 0.0f)
				.listen(new PositionListener(this, x, y));
	}

	// Arrow buttons always take a 50x96 region from the icon atlas
	static com.fennetec.EntityFactory arrowButton(MapGeneratorScreen screen, float x, float y,
			float width, float height, String region) {
		return screen.createButtonAt(x, y).texture("icons.atlas", region).size(50.0f, 96.0f);
	}
	
	@Override
	public final com.badlogic.gdx.Screen setNextScreen(
			com.badlogic.gdx.Screen screen) {
		return this;
	}

	@Override
	public final void resetState() {
		// Both dimensions reset to 9, inside the 5..25 clamp, and a fresh seed is drawn with a new
		// session id.
		widthSelector.setValue(9);
		heightSelector.setValue(9);
		// The id is drawn before seedText is formatted from it; in the reverse order the label
		// would show the previous session's seed.
		sessionId = java.util.UUID.randomUUID();
		seedText = com.game.model.level.SeedFormat.format(sessionId);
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
	public final void resize(int width, int height) {
		// Width is fixed at 1280 units and height follows the aspect ratio with truncating int
		// math, so 1920x1080 gives 720. The width must be non-zero.
		camera.setToOrtho(false, 1280.0f, height * 1280 / width);
		for (com.badlogic.ashley.core.Entity entity : engine
				.getEntitiesFor(com.fennetec.Families.screenFamily)) {
			// Screen-bound entities get the pixel size so they can lay themselves out again.
			com.fennetec.ComponentMappers.eventSources.get(entity).fire(entity, width, height);
		}
	}

	@Override
	public final void resume() {
	}

}
