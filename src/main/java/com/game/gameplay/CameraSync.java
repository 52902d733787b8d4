/*
 * Keeps its entity sized to the camera view: it places the entity at the camera position minus
 * viewport size times zoom, at z 100, and sets its offset to twice those sizes.
 */
package com.game.gameplay;

import com.badlogic.ashley.core.Entity;
import com.fennetec.ComponentMappers;
import com.fennetec.component.AbstractBehavior;

final class CameraSync extends AbstractBehavior {

  private GameplayScreen screen;

  CameraSync(GameplayScreen screen) {
    this.screen = screen;
  }

  @Override public final void a(Entity e) {
  }

  @Override public final void a(Entity e, float deltaTime) {
    float halfWidth = screen.camera.viewportWidth * screen.camera.zoom;
    float halfHeight = screen.camera.viewportHeight * screen.camera.zoom;
    float x = screen.camera.position.x - halfWidth;
    float y = screen.camera.position.y - halfHeight;
    ComponentMappers.position.get(e).set(x, y, 100);
    ComponentMappers.offset.get(e).setPosition(2 * halfWidth, 2 * halfHeight);
  }
}
