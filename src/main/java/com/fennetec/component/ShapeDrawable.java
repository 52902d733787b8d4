/*
 * Component that passes each draw call, with its ShapeRenderer, to the ShapeDrawer it holds.
 * Drawing before setDrawer throws NullPointerException.
 */
package com.fennetec.component;

import com.badlogic.ashley.core.Component;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

public class ShapeDrawable implements Component {
	private ShapeDrawer drawer;

	public final void setDrawer(ShapeDrawer drawer) {
		this.drawer = drawer;
	}

	public final void draw(ShapeRenderer renderer) {
		drawer.draw(renderer);
	}
}
