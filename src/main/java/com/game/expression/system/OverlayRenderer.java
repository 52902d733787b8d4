package com.game.expression.system;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.game.expression.level.InputSystem;

/**
 * The world select screen's input system under the name it uses.
 */
public class OverlayRenderer extends InputSystem {
	public OverlayRenderer(OrthographicCamera worldCamera, OrthographicCamera uiCamera) {
		super(worldCamera, uiCamera);
	}
}
