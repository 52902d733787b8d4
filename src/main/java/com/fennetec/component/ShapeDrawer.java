/*
 * Callback that draws using the ShapeRenderer it is handed.
 */
package com.fennetec.component;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

public interface ShapeDrawer {
	public void draw(ShapeRenderer ren);
}
