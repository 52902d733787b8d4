/*
 * Menu shown when a level fails to load. Opening it builds four UI entities on camera2: a
 * full-screen overlay, a message that slides down, and back and restart buttons that slide in from
 * each side. It also pauses player movement and swaps the level's render and update systems for
 * the overlay renderer, and onExit reverses that swap. The buttons' click effects reach the game
 * and screen through the two fields.
 */
package com.game.gameplay;

import com.game.data.MainGame;
import com.badlogic.ashley.core.Engine;
import com.badlogic.ashley.core.Entity;
import com.game.expression.MenuSystem;
import com.fennetec.component.Position;
import com.fennetec.component.SequenceBehavior;

import java.util.LinkedList;
import java.util.List;

 final class LoadFailedSystem extends MenuSystem {
	/**
	 * Package-private so BackClickListener and LoadFailedRetryListener can reach them.
	 */
	final MainGame game;
	final GameplayScreen owner;
	
	LoadFailedSystem (GameplayScreen owner, Engine engine, MainGame game) {
		super (engine);
		this.game = game;
		this.owner = owner;
	}
	
	@Override
	protected final Entity[] createEntities() {

		// Opening changes the owner's engine as well as building entities; movement is paused
		// while the other level systems are removed.
		owner.playerMove.setPaused (true);
		owner.engine.addSystem(owner.overlayRenderer);
		owner.removeSystems(owner.renderSystem, owner.animatedMover, owner.layerSystem, owner.particleSystem, owner.collisionSystem, owner.timerSystem);
		
		List <Entity> entities = new LinkedList <> ();
		// Overlay centred on camera2 and exactly its size, so it covers the whole UI view.
		entities.add(owner.entityFactory.filled().ui()
				.position(owner.camera2.viewportWidth / 2, -owner.camera2.viewportHeight / 2, -100)
				.size(owner.camera2.viewportWidth, owner.camera2.viewportHeight)
				.colors(GameplayScreen.OVERLAY_COLOR, GameplayScreen.OVERLAY_COLOR, GameplayScreen.OVERLAY_COLOR, GameplayScreen.OVERLAY_COLOR)
				.build());
		
		// The message starts at y 128, above camera2's top edge at 0, and slides to -(h - 192) /
		// 2, e.g. -704 for a 1600-high view.
		entities.add(owner.entityFactory.ui().size(100, 100)
				.text(MainGame.fontYFile, game.getTexts().getBundle().getString("text.cantloadmap"), 1, true)
				.position(owner.camera2.viewportWidth / 2, 128, -105)
				.behavior(new SequenceBehavior ()
						.addStep(new LoadFailedSlideIn(this, 0.47f, 
								Position.of(owner.camera2.viewportWidth / 2, 128, -105),
								Position.of(owner.camera2.viewportWidth / 2, -(owner.camera2.viewportHeight - 192) / 2, -105)))
				).build());
		
		// Starts at x -128, off the left edge, and slides to a third of the width (300 on the
		// 900-wide camera), 128 above the bottom.
		entities.add(owner.entityFactory.ui()
					.sprite("gfx/gameplay.pack", "button_back")
					.position(0-128, 128 - owner.camera2.viewportHeight, -105)
					.size(96, 96)
					.behavior(new SequenceBehavior () 
							.addStep(new BackButtonSlide (this, 0.47f, 
									Position.of(0-128, 128 - owner.camera2.viewportHeight, -105),
									Position.of(owner.camera2.viewportWidth / 3, 128 - owner.camera2.viewportHeight, -105))))
					.onClick(new BackClickListener (this)).build());
		
		// Starts at width + 128, off the right edge, and slides to two thirds of the width (600),
		// level with the back button.
		entities.add(owner.entityFactory.ui()
			.sprite("gfx/gameplay.pack", "button_restart")
			.position(owner.camera2.viewportWidth + 128, 128 - owner.camera2.viewportHeight, -105).size(96, 96)
			.behavior(new SequenceBehavior ()
					.addStep(new RestartButtonSlide(this, 0.47f, 
							Position.of(owner.camera2.viewportWidth + 128, 128 - owner.camera2.viewportHeight, -105),
							Position.of(owner.camera2.viewportWidth * 2 / 3, 128 - owner.camera2.viewportHeight, -105))))
			.onClick(new LoadFailedRetryListener(this)).build());
		
		return entities.toArray(new Entity[entities.size()]);
	}

	/**
	 * Undoes what createEntities changed: the overlay renderer goes, the level systems come back
	 * and movement is unpaused.
	 */
	@Override
	protected final void onExit() {
		owner.engine.removeSystem(owner.overlayRenderer);
		owner.addSystems(owner.renderSystem, owner.animatedMover, owner.layerSystem, owner.particleSystem, owner.collisionSystem, owner.timerSystem);
		owner.playerMove.setPaused (false);
	}
	
	
}
