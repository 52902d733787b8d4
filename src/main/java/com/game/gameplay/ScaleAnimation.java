/*
 * Moves a text entity between two positions through PositionTween and sets its text scale to 0.65
 * plus 0.35 times (deltaTime/duration) squared; deltaTime 0.5 over 2 gives about 0.672.
 */
package com.game.gameplay;

import com.badlogic.ashley.core.Entity;
import com.fennetec.ComponentMappers;
import com.fennetec.component.PositionTween;
import com.fennetec.component.Position;

final class ScaleAnimation extends PositionTween {

  ScaleAnimation(BonusMenu menu, float duration, Position from, Position to) {
    super(duration, from, to);
  }

  @Override
  public void update(float deltaTime, Entity e) {
    super.update(deltaTime, e);
    float t = deltaTime / duration;
    float scale = 0.65f + 0.35f * t * t;
    ComponentMappers.text.get(e).setScale(scale);
  }
}
