/*
 * Places the player for a level. The first spawn creates the player entity plus a helper entity
 * driven by PlayerDeathAnimation and stores the player in the system. Later spawns find the
 * existing player through the engine's player family and reuse it. Either way the Jack state
 * becomes ALIVE and the player moves to the object's cell center at z -105.
 */
package com.game.level;

import com.fennetec.ComponentMappers;
import com.fennetec.EntityFactory;
import com.fennetec.Families;
import com.fennetec.ObjectSpawner;
import com.fennetec.component.GameStateType;
import com.fennetec.component.Jack;
import com.fennetec.component.Offset;
import com.fennetec.component.Position;
import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.utils.ImmutableArray;
import com.badlogic.gdx.maps.MapProperties;
import com.badlogic.gdx.maps.objects.TextureMapObject;

final class PlayerSpawner implements ObjectSpawner
{
  
  private Jack jack;
  private EntityFactory builder;
  /**
   * Package-private so PlayerDeathAnimation can reach the system's player.
   */
  final LevelLoadSystem system;
  
  PlayerSpawner(final LevelLoadSystem system, final Jack jack, final EntityFactory builder) {
    this.system = system;
    this.jack = jack;
    this.builder = builder;
  }
  
  @Override
  public final void spawn(final TextureMapObject textureMapObject, final String className, final Integer id, final MapProperties objectProperties, final MapProperties tileProperties) {
    final ImmutableArray entities = this.system.engine.getEntitiesFor(Families.player);
    // The state is set before either branch, so a player who died on the previous level starts the
    // next one alive.
    this.jack.setState(GameStateType.ALIVE);
    // Create the player only once; later levels reuse the existing entity
    if (entities.size() == 0) {
      final LevelLoadSystem system = this.system;
      final EntityFactory builder = this.builder;
      final Jack jack = this.jack;
      final Entity player = builder.player(jack).position(0.0f, 0.0f, 0.0f).size(this.system.level.cellWidth, this.system.level.cellHeight).sprite("gfx/sprites.pack", "jack-stay", 0).build();
      system.player = player;
      // system.player is assigned before this helper is built, and PlayerDeathAnimation reads that
      // field on every update.
      final Entity entity = this.builder.depth(-110.0f).emptyTexture().size(this.system.level.cellWidth, this.system.level.cellHeight).updater(new PlayerDeathAnimation(this)).build();
      this.system.engine.addEntity(entity);
      this.system.engine.addEntity(this.system.player);
    }
    else {
      // Reuses the first entity of the player family and resets its Offset to one cell. The
      // position is then set below, as in the first-spawn case.
      this.system.player = (Entity)entities.get(0);
      ((Offset)ComponentMappers.offset.get(this.system.player)).setPosition(this.system.level.cellWidth, this.system.level.cellHeight);
    }
    ((Position)ComponentMappers.position.get(this.system.player)).setX(textureMapObject.getX() + this.system.level.cellWidth / 2).setY(textureMapObject.getY() + this.system.level.cellHeight / 2).setZ(-105.0f);
  }
  
  
}
