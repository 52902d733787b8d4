/*
 * Plays a short cursor animation: a(Entity) resets the counters and adds a texture, and a(Entity,
 * float) advances a frame each time accumulated deltaTime passes 0.12, removing the texture once
 * frame passes 6.
 */
package com.game.gameplay;

import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.fennetec.ComponentMappers;
import com.fennetec.Sprites;
import com.fennetec.component.TextureComponent;
import com.fennetec.component.AbstractBehavior;

final class CursorAnimation extends AbstractBehavior {

  private int frame = 100;
  private float time = 0;

  CursorAnimation(GameplayScreen screen) {
  }

  private TextureRegion getCursorRegion(Entity entity) {
    String name = "cursor";
    if (!ComponentMappers.toggle.get(entity).isEnabled()) {
      name += "-error";
    }
    // The region index cycles 2, 1, 0 as frame goes 0, 1, 2; the -error region is used while the
    // entity's toggle is disabled.
    return Sprites.getRegion("gfx/sprites.pack", name, Math.abs((2 - frame % 3)));
  }

  @Override
  public final void a(Entity e) {
    time = 0;
    frame = 0;
    TextureComponent texture = new TextureComponent().setRegion(getCursorRegion(e));
    e.add(texture);
  }

  @Override
  public final void a(Entity e, float deltaTime) {
    time += deltaTime;
    TextureComponent texture = ComponentMappers.texture.get(e);
    if (texture != null) {
      if (time > 0.12) {
        time = 0;
        frame++;
        texture.setRegion(getCursorRegion(e));
      }
      if (frame > 6) {
        e.remove(TextureComponent.class);
      }
    }
  }
}
