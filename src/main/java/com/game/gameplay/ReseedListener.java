/*
 * When triggered, replaces the generator screen's session id with a fresh random UUID and sets the
 * seed text to that id formatted by SeedFormat.
 */
package com.game.gameplay;

final class ReseedListener implements com.fennetec.component.Effect {

	private MapGeneratorScreen screen;
	
	ReseedListener(MapGeneratorScreen screen) {
		this.screen = screen;
	}
	
	@Override
	public final void update(float delta, com.badlogic.ashley.core.Entity entity) {
		screen.sessionId = java.util.UUID.randomUUID();
		screen.seedText = com.game.model.level.SeedFormat
				.format(screen.sessionId);
	}
	
}
