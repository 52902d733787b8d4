/*
 * Per-message timer: a adds the frame time and, past 5 seconds, removes the entity from the
 * MessageSystem's list and its engine.
 */
package com.game.level;

import com.badlogic.ashley.core.Entity;

final class MessageLifetimeRule extends com.fennetec.component.AbstractBehavior
{

  private float elapsed = 0.0F;
  private MessageSystem system;


  MessageLifetimeRule(MessageSystem messageSystem)
  {
    super();
    system = messageSystem;
  }

  public final void a(Entity entity, float deltaTime)
  {
    elapsed += deltaTime;
    if(elapsed > 5F)
    {
      system.messages.remove(entity);
      system.engine.removeEntity(entity);
    }
  }
}
