/*
 * LevelRulesSystem with nothing added; LevelPlayScreen builds it with its game-over, restart and
 * resume runnables.
 */
package com.game.expression.system;

import com.game.data.MainGame;
import com.game.expression.level.LevelRulesSystem;

/**
 * The gameplay screen's level rules.
 */
public class GameplayRulesSystem extends LevelRulesSystem {
	public GameplayRulesSystem(MainGame game, Runnable onDeath, Runnable onStuck, Runnable onResume) {
		super(game, onDeath, onStuck, onResume);
	}
}
