/*
 * Drives the GameplayScreen camera. Press and drag pan it from an anchor taken at press time, and
 * while the game runs unpaused with a selected entity and no drag, update eases cameraTarget
 * toward that entity. Both paths pass the position through clampToBounds to keep the view on the
 * board. It shares cameraTarget and the dragging flag with the screen; a tap clears dragging when
 * the screen's onTouch handles the tapped cell.
 */
package com.game.gameplay;

import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.math.Vector3;
import com.fennetec.ComponentMappers;
import com.fennetec.Families;
import com.fennetec.component.BoardComponent;
import com.fennetec.component.DragListener;
import com.fennetec.component.Effect;
import com.fennetec.component.EffectPlayer;
import com.fennetec.component.EntityBehavior;
import com.fennetec.component.Position;

final class CameraController implements EntityBehavior, DragListener, Effect {

  private GameplayScreen scene;
  private float startX, startY;
  private BoardComponent bounds;
  private Vector3 tmp;

  CameraController(GameplayScreen scene) {
    this.scene = scene;
    tmp = new Vector3();
  }

  // Centers the view when it is larger than the board, else keeps it inside the board
  private static float clamp(float size, float width, float coord, float offset) {
    if (size > width) {
      return width / 2;
    } else {
      // Example: board 800 wide, view 400, offset 0: coord 100 becomes 200 and coord 700 becomes
      // 600, leaving half the view on each side.
      return Math.min(Math.max(coord, size / 2), width - size / 2 + offset);
    }
  }

  @Override
  public void update(float deltaTime, Entity e) {
    EffectPlayer tap = ComponentMappers.effect.get(e);
    // Unprojects the tap's screen point, read from the effect's width and height, to world space
    // before dividing by cell size; bounds must already be set by onPress or clampToBounds.
    scene.camera.unproject(tmp.set(tap.getWidth(), tap.getHeight(), 0));
    scene.dragging = !scene.onTouch((int) tmp.x / bounds.cellWidth, (int) tmp.y / bounds.cellHeight);
  }

  @Override
  public void onPress(int x, int y) {
    // Stores a world-space anchor so onDrag can offset the camera by drag distance times zoom; y
    // is subtracted because libGDX screen y grows downward.
    startX = scene.camera.position.x + x * scene.camera.zoom;
    startY = scene.camera.position.y - y * scene.camera.zoom;
    bounds = scene.levelSystem.level;
    scene.dragging = true;
  }

  @Override
  public void start(Entity e) {
    // cameraTarget starts as a copy of the camera position, so following eases from where the
    // camera already is.
    scene.cameraTarget = new Vector3(scene.camera.position);
  }

  @Override
  public void update(Entity e, float deltaTime) {
    if (scene.state != GameState.PAUSED && scene.gameSystem.isRunning() &&
        scene.selectedEntity != null && !scene.dragging) {
      Position pos = ComponentMappers.position.get(scene.selectedEntity);
      float diffX = pos.getX() - scene.cameraTarget.x;
      float diffY = pos.getY() - scene.cameraTarget.y;
      // Moves 2*deltaTime of the remaining gap, capped at all of it; deltaTime 0.016 closes 3.2%,
      // and 0.5 or more snaps to the entity.
      float delta = Math.min(1f, 2 * deltaTime);
      scene.cameraTarget.x += diffX * delta;
      scene.cameraTarget.y += diffY * delta;
      clampToBounds(scene.cameraTarget);
      scene.camera.position.set(scene.cameraTarget);
    }
  }

  public void clampToBounds(Vector3 cameraTarget) {
    // bounds is looked up lazily from the first BOARD entity; with none, the target stays
    // unclamped.
    if (bounds == null) {
      if (scene.engine.getEntitiesFor(Families.BOARD).size() <= 0) {
        return;
      }
      Entity mapEntity = scene.engine.getEntitiesFor(Families.BOARD).get(0);
      bounds = ComponentMappers.board.get(mapEntity);
    }
    cameraTarget.x =
        clamp(scene.camera.viewportWidth * scene.camera.zoom, bounds.cellWidth * bounds.columns, cameraTarget.x, 0);
    // 48 camera2 units converted to world units at the current zoom, raising the upper y limit by
    // that amount.
    float topOffset = 48f / scene.camera2.viewportHeight * scene.camera.viewportHeight * scene.camera.zoom;
    cameraTarget.y =
        clamp(scene.camera.viewportHeight * scene.camera.zoom, bounds.cellHeight * bounds.rows, cameraTarget.y,
            topOffset);
  }

  @Override
  public void onDrag(int screenX, int screenY) {
    if (scene.dragging) {
      // With startX = old x + pressX*zoom, this sets x to old x + (pressX - screenX)*zoom;
      // cameraTarget follows so easing resumes from here.
      scene.camera.position.x = startX - screenX * scene.camera.zoom;
      scene.camera.position.y = startY + screenY * scene.camera.zoom;
      tmp.set(scene.camera.position);
      scene.camera.unproject(tmp);
      clampToBounds(scene.camera.position);
      scene.cameraTarget.set(scene.camera.position);
    }
  }
}
