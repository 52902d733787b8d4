/*
 * Attaches a libGDX TiledMapRenderer to an entity so a map can be drawn; setRenderer returns the
 * component for chaining.
 */
package com.fennetec.component;

import com.badlogic.ashley.core.Component;
import com.badlogic.gdx.maps.tiled.TiledMapRenderer;

public class MapRendererComponent implements Component {
	private TiledMapRenderer renderer;

	public final MapRendererComponent setRenderer(TiledMapRenderer renderer) {
		this.renderer = renderer;
		return this;
	}

	public final TiledMapRenderer getRenderer() {
		return renderer;
	}


}
