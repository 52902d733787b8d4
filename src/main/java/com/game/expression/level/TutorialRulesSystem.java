/*
 * Adds nothing to LevelRulesSystem: the game and the death, stuck and resume callbacks go straight
 * to the parent.
 */
package com.game.expression.level;

import com.game.data.MainGame;

/**
 * The tutorial's level rules.
 */
public class TutorialRulesSystem extends LevelRulesSystem {
	public TutorialRulesSystem(MainGame game, Runnable onDeath, Runnable onStuck, Runnable onResume) {
		super(game, onDeath, onStuck, onResume);
	}
}
