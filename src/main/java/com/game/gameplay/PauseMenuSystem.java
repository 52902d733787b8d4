/*
 * Pause menu on the UI camera. createEntities builds a highlight panel with a continue label, a
 * bottle icon and three buttons: back leaves the level, restart rebuilds it, and play spends a
 * bottle and resumes. Positions and sizes are fractions of camera2's viewport, with negative y
 * because camera2's top edge is at 0. onExit does nothing, so closing leaves the engine's systems
 * as they are.
 */
package com.game.gameplay;

import com.game.data.MainGame;
import com.badlogic.ashley.core.Engine;
import com.badlogic.ashley.core.Entity;
import com.fennetec.EntityFactory;
import com.game.expression.MenuSystem;

import java.util.LinkedList;
import java.util.List;

final class PauseMenuSystem extends MenuSystem {

	/**
	 * Package-private so the three click effects can reach the screen and game.
	 */
	final GameplayScreen owner;
	final MainGame game;
	
	private EntityFactory entityFactory;
	
	PauseMenuSystem (GameplayScreen owner, Engine engine, MainGame game) {
		super (engine);
		this.entityFactory = EntityFactory.getInstance();
		
		this.owner = owner;
		this.game = game;
	}

	@Override
	public final Entity[] createEntities() {
		List <Entity> result = new LinkedList <> ();

		// Panel centred on the view at width / 1.7 by height / 2.5, e.g. about 529 × 640 for
		// 900×1600.
		result.add(entityFactory.filled().ui().position(owner.camera2.viewportWidth / 2,
				 -owner.camera2.viewportHeight / 2,  -2)
				 .size(owner.camera2.viewportWidth / 1.7f, owner.camera2.viewportHeight / 2.5f)
				 .colors(GameplayScreen.HIGHLIGHT_COLOR, GameplayScreen.HIGHLIGHT_COLOR, GameplayScreen.HIGHLIGHT_COLOR, GameplayScreen.HIGHLIGHT_COLOR)
				 .build()
			);
		
		// Continue label.
		result.add(entityFactory.ui().text(MainGame.fontYFile, game.getTexts().getBundle().getString("text.continue"), 1, true).position(owner.camera2.viewportWidth / 1.8f, -owner.camera2.viewportHeight / 2.2f, -3).build());
		
		// Square bottle icon, an eighth of the width on each side, left of the label.
		result.add(entityFactory.ui()
				.sprite("gfx/gameplay.pack", "bottle")
				.position(owner.camera2.viewportWidth / 3.3f, -owner.camera2.viewportHeight / 2f, -3)
				.size(owner.camera2.viewportWidth / 8f,  owner.camera2.viewportWidth / 8f).build()
		);
		
		// Back to menu.
		result.add(entityFactory.ui()
			.sprite("gfx/gameplay.pack", "button_back")
			.position(owner.camera2.viewportWidth / 1.25f, -owner.camera2.viewportHeight / 1.4f, -3)
			.size(owner.camera2.viewportWidth / 7f, owner.camera2.viewportWidth / 7f)
			.onClick(new PauseContinueListener(this)).build()
		);
		
		// Restart level.
		result.add(entityFactory.ui()
			.sprite("gfx/gameplay.pack", "button_restart")
			.position(owner.camera2.viewportWidth / 1.62f, -owner.camera2.viewportHeight / 1.4f, -3)
			.size(owner.camera2.viewportWidth / 7f, owner.camera2.viewportWidth / 7f)
			.onClick(new PauseRestartListener(this)).build()
		);
		
		// Use a bottle and continue.
		result.add(entityFactory.ui()
				.sprite("gfx/gameplay.pack", "button_play")
				.position(owner.camera2.viewportWidth / 2.3f, -owner.camera2.viewportHeight / 1.4f, -3)
				.size(owner.camera2.viewportWidth / 7f, owner.camera2.viewportWidth / 7f)
				.onClick(new BottleClickListener(this)).build());
		
		
		return result.toArray(new Entity[result.size()]);
	}

	@Override
	public final void onExit() {
	}

}
