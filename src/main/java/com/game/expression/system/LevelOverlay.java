package com.game.expression.system;

import com.game.data.MainGame;
import com.game.expression.level.MapRenderSystem;

/**
 * The level screen's rules: MapRenderSystem under the name it uses.
 */
public class LevelOverlay extends MapRenderSystem {
	public LevelOverlay(MainGame game, Runnable onDeath, Runnable onStuck, Runnable onResume) {
		super(game, onDeath, onStuck, onResume);
	}
}
