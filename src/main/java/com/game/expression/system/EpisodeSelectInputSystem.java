/*
 * Adds nothing to InputSystem: the world camera and the UI camera go straight to the parent
 * constructor, in that order.
 */
package com.game.expression.system;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.game.expression.level.InputSystem;

/**
 * The episode select screen's input system.
 */
public class EpisodeSelectInputSystem extends InputSystem {
	public EpisodeSelectInputSystem(OrthographicCamera worldCamera, OrthographicCamera uiCamera) {
		super(worldCamera, uiCamera);
	}
}
