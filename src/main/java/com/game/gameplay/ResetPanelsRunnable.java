/*
 * When run, moves both the left and right gameplay panels to minus the viewport width and height
 * at depth -14, the same depth SlideInAction uses.
 */
package com.game.gameplay;

final class ResetPanelsRunnable implements Runnable {
	
	private GameplayScreen screen;
	
	ResetPanelsRunnable(GameplayScreen screen) {
		this.screen = screen;
	}
	
	@Override
	public final void run() {
		com.fennetec.component.Position position = com.fennetec.ComponentMappers.positions.get(screen.leftEntity);
		position.set(-screen.camera.viewportWidth, -screen.camera.viewportHeight, -14.0f);
		position = com.fennetec.ComponentMappers.positions.get(screen.rightEntity);
		position.set(-screen.camera.viewportWidth, -screen.camera.viewportHeight, -14.0f);
	}
}
