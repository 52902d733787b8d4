/*
 * Treasure screen: a coloured panel, a back button, and a treasure sprite that
 * TreasureSpriteUpdater keeps centred and sized each update. The other screen lifecycle methods do
 * nothing.
 */
package com.game.gameplay;

import com.badlogic.gdx.graphics.Color;

public final class TreasureScreen extends BaseScreen {

	private com.fennetec.EntityFactory builder = com.fennetec.EntityFactory.create();
	
	public TreasureScreen(com.game.data.MainGame game) {
		super(game);
		// Sizes the camera before any entity is built.
		resize(com.badlogic.gdx.Gdx.graphics.getWidth(), com.badlogic.gdx.Gdx.graphics.getHeight());

		engine.addEntity(createPanel(12, 50, new Color(0.275f,
				0.275f, 0.431f, 1), new Color(0.452f,
						0.28f, 0.452f, 1)).build());

		engine.addEntity(
				builder.texture("gfx/gameplay.pack", "button_back")
						.position(48, -48, -105).size(72, 72)
						.onClick(new TreasureBackListener(this, game), 4,
								131).build());

		// Starts at size 0; TreasureSpriteUpdater sets the real size on each update.
		engine.addEntity(builder.texture("gfx/gameplay.pack", "treasure").size(0, 0).position(0, 0, 0).behavior(new TreasureSpriteUpdater(this)).build());
	}
	
	@Override
	public final com.badlogic.gdx.Screen setNextScreen(
			com.badlogic.gdx.Screen screen) {
		return this;
	}

	@Override
	public final void resetState() {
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

	/**
	 * The viewport is 800 units wide with integer-division height, so 1280x720 gives 450. The
	 * centre (400, -height/2) shows x from 0 to 800 and y from 0 down to -height, which puts the
	 * back button 48 units in from the top-left corner.
	 */
	@Override
	public final void resize(int width, int height) {

		camera.up.set(0f, 1f, 0f);
		camera.direction.set(0f, 0f, -1f);
		camera.viewportWidth = 800;
		camera.viewportHeight = 800 * height / width;
		camera.position.y = -camera.viewportHeight / 2;
		camera.position.x = camera.viewportWidth / 2;
		camera.update();

	}

	@Override
	public final void resume() {
	}

}
