package com.game.expression.level;

import com.game.data.MainGame;

/**
 * The tutorial's level rules: MapRenderSystem under the name it uses.
 */
public class MapRenderer extends MapRenderSystem {
	public MapRenderer(MainGame game, Runnable onDeath, Runnable onStuck, Runnable onResume) {
		super(game, onDeath, onStuck, onResume);
	}
}
