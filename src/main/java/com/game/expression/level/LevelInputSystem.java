/*
 * Input system for level screens, taking orthographic cameras for both the world and the UI.
 */
package com.game.expression.level;

import com.badlogic.gdx.graphics.OrthographicCamera;

/**
 * The level screens' input system.
 */
public class LevelInputSystem extends InputSystem {
	public LevelInputSystem(OrthographicCamera worldCamera, OrthographicCamera uiCamera) {
		super(worldCamera, uiCamera);
	}
}
