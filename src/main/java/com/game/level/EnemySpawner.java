/*
 * Turns an enemy object from the map's items layer into an entity. The object's properties choose
 * its facing and movement action, then the shared factory builds it at the object's cell center
 * and the owner's engine receives it.
 */
package com.game.level;

import com.fennetec.EntityFactory;
import com.fennetec.ObjectSpawner;
import com.fennetec.component.Action;
import com.fennetec.component.Direction;
import com.badlogic.gdx.maps.MapProperties;
import com.badlogic.gdx.maps.objects.TextureMapObject;

final class EnemySpawner implements ObjectSpawner
{
  private LevelLoadSystem owner;
  private EntityFactory builder;
  
  EnemySpawner(final LevelLoadSystem levelLoadSystem, final EntityFactory builder) {
    this.owner = levelLoadSystem;
    this.builder = builder;
  }
  
  @Override
  public final void spawn(final TextureMapObject textureMapObject, final String className, final Integer id, final MapProperties objectProperties, final MapProperties tileProperties) {
    Direction direction;
    // Matching is case-sensitive, so a value such as "Left" counts as unrecognised and takes the
    // random branch below, just like a missing property.
    final String directionName = (String)objectProperties.get("direction");
    if ("left".equals(directionName)) {
      direction = Direction.LEFT;
    }
    else if ("right".equals(directionName)) {
      direction = Direction.RIGHT;
    }
    else if ("up".equals(directionName)) {
      direction = Direction.UP;
    }
    else if ("down".equals(directionName)) {
      direction = Direction.DOWN;
    }
    // No direction given: pick left or right at random
    else if (Math.random() > 0.5) {
      direction = Direction.LEFT;
    }
    else {
      direction = Direction.RIGHT;
    }
    final String algorithmName = (String)objectProperties.get("algorithm");
    // Any algorithm value other than the two names, including none at all, keeps SIMPLE.
    Action action = Action.SIMPLE;
    if ("clockwise".equals(algorithmName)) {
      action = Action.CLOCKWISE;
    }
    else if ("anticlockwise".equals(algorithmName)) {
      action = Action.ANTICLOCKWISE;
    }
    // cellWidth / 2 is integer division, so with 32-pixel cells the enemy sits 16 pixels right of
    // and above the object's corner. The sprite region name joins the class and the direction
    // label, and the z of -105 is the same one PlayerSpawner gives the player.
    this.owner.engine.addEntity(this.builder.position(textureMapObject.getX() + this.owner.level.cellWidth / 2, textureMapObject.getY() + this.owner.level.cellHeight / 2, -105.0f).size(this.owner.level.cellWidth, this.owner.level.cellHeight).enemy(direction, className, action).sprite("gfx/sprites.pack", className + "-" + direction.getLabel(), 0).build());
  }
}
