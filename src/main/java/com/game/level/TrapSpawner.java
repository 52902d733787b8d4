/*
 * Builds trap entities from item objects. Every trap gets a position at its cell center and the
 * cell size, arrow spawners and pikes get their own data, and the result goes to the engine.
 */
package com.game.level;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.maps.MapProperties;
import com.badlogic.gdx.maps.objects.TextureMapObject;
import com.fennetec.EntityFactory;
import com.fennetec.ObjectSpawner;

final class TrapSpawner implements ObjectSpawner
{
  private LevelLoadSystem owner;
  private EntityFactory builder;
  
  TrapSpawner(final LevelLoadSystem levelLoadSystem, final EntityFactory builder) {
    this.owner = levelLoadSystem;
    this.builder = builder;
  }
  
  @Override
  public final void spawn(final TextureMapObject textureMapObject, final String className, final Integer id, final MapProperties objectProperties, final MapProperties tileProperties) {
    // Any other class name still produces an entity, with only position and size set.
    this.builder.position(textureMapObject.getX() + this.owner.level.cellWidth / 2, textureMapObject.getY() + this.owner.level.cellHeight / 2, -10.0f).size(this.owner.level.cellWidth, this.owner.level.cellHeight);
    if ("arrowspawner".equals(className)) {
      // A missing "time" defaults to "0" and gives 0.0. A non-numeric value throws
      // NumberFormatException.
      final float time = Float.parseFloat((String)objectProperties.get("time", "0", (Class)String.class));
      // The arrow direction comes from the tile's properties, while the timing comes from the
      // object's.
      this.builder.texture(textureMapObject.getTextureRegion()).arrowSpawner((String)tileProperties.get("direction"), time);
    }
    else if ("pikes".equals(className)) {
      final float time = Float.parseFloat((String)objectProperties.get("time", "0", (Class)String.class));
      // Pikes get a null texture region. Their timing and "state" both come from the object's
      // properties.
      this.builder.texture((TextureRegion) null).pikes(time, (String)objectProperties.get("state"));
    }
    this.owner.engine.addEntity(this.builder.build());
  }
}
