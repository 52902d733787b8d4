/*
 * Drives a helper entity created alongside the player. On each update it checks the player's Jack
 * state through the spawner's system, then either animates a death sprite or clears the sprite.
 */
package com.game.level;

import com.fennetec.ComponentMappers;
import com.fennetec.Sprites;
import com.fennetec.component.GameStateType;
import com.fennetec.component.Jack;
import com.fennetec.component.Position;
import com.fennetec.component.TextureComponent;
import com.badlogic.ashley.core.Entity;
import com.fennetec.component.AbstractBehavior;

final class PlayerDeathAnimation extends AbstractBehavior
{
  private PlayerSpawner spawner;
  /**
   * Seconds accumulated while the player is dead. It resets to zero whenever the player is not
   * dead, so each death animation starts from the beginning.
   */
  private float elapsed;
  
  PlayerDeathAnimation(final PlayerSpawner spawner) {
    super();
    this.elapsed = 0.0f;
    this.spawner = spawner;
  }
  
  // While the player is dead, a sprite drifts upward above the player and wobbles sideways
  @Override
  public final void a(final Entity entity, final float delta) {
    this.elapsed += delta;
    if (((Jack)ComponentMappers.jack.get(this.spawner.system.player)).getState() == GameStateType.DEAD) {
      final Position position = (Position)ComponentMappers.position.get(entity);
      final Position playerPosition = (Position)ComponentMappers.position.get(this.spawner.system.player);
      // For example, after 1 s the sprite is sin(2) * 16, about 14.5 px, right of the player.
      position.setX(playerPosition.getX() + (float)Math.sin(2.0f * this.elapsed) * 16.0f);
      // The sprite rises 16 px per second. The frame index (int)(elapsed * 10) % 3 steps through
      // frames 0, 1 and 2, changing every 0.1 s.
      position.setY(playerPosition.getY() + this.elapsed * 16.0f);
      ((TextureComponent)ComponentMappers.texture.get(entity)).setRegion(Sprites.getRegion("gfx/sprites.pack", "jack-die", (int)(this.elapsed * 10.0f) % 3));
    }
    else {
      // Clearing the region below leaves the helper entity with nothing to draw while the player
      // lives.
      this.elapsed = 0.0f;
      ((TextureComponent)ComponentMappers.texture.get(entity)).setRegion(null);
    }
  }
}
