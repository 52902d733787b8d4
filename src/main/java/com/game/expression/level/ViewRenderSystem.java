package com.game.expression.level;

import com.badlogic.gdx.graphics.OrthographicCamera;

/**
 * The level screens' input system under the name they use.
 */
public class ViewRenderSystem extends InputSystem {
	public ViewRenderSystem(OrthographicCamera worldCamera, OrthographicCamera uiCamera) {
		super(worldCamera, uiCamera);
	}
}
