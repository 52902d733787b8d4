/*
 * Input system whose one orthographic camera is passed as both the world camera and the UI camera.
 */
package com.game.expression.level;

import com.badlogic.gdx.graphics.OrthographicCamera;

/**
 * The input system of a screen with one camera, which serves for the world and the UI alike.
 */
public class SingleCameraInputSystem extends InputSystem {
	public SingleCameraInputSystem(OrthographicCamera camera) {
		super(camera, camera);
	}
}
