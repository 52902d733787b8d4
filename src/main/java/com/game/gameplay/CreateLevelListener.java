/*
 * When triggered, builds a level in the game's editor screen and then switches to that screen. The
 * level uses the generator screen's width and height selectors, seed text, session id, and the
 * world theme picked by its world selector.
 */
package com.game.gameplay;

final class CreateLevelListener implements com.fennetec.component.Effect {

	private MapGeneratorScreen screen;
	private com.game.data.MainGame game;
	
	CreateLevelListener(MapGeneratorScreen screen, com.game.data.MainGame game) {
		this.screen = screen;
		this.game = game;
	}
	
	@Override
	public final void update(float delta, com.badlogic.ashley.core.Entity entity) {
		MapEditorScreen level = game.editorScreen;
		// worldSelector.value indexes WorldThemes.all, so it stays in bounds only while that
		// selector's count is no larger than the array.
		level.levelFactory.create(screen.widthSelector.value, screen.heightSelector.value,
				screen.seedText, screen.sessionId, com.game.model.level.theme.WorldThemes.all[screen.worldSelector.value]);
		screen.transitionTo(level);
	}
}
