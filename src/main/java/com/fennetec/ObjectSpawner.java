/*
 * One implementation per tile type receives the map object with its class name, id, and the
 * object's and tile's properties.
 */
package com.fennetec;

import com.badlogic.gdx.maps.MapProperties;
import com.badlogic.gdx.maps.objects.TextureMapObject;

/**
 * Builds the entity for one object of a tiled map; the map loader picks the spawner by the tile's
 * type.
 */
public interface ObjectSpawner {
	void spawn(TextureMapObject object, String className, Integer id, MapProperties objectProperties,
			MapProperties tileProperties);
}
