/*
 * Shows short green text messages as entities, stacks them and expires them. showMessage builds
 * the entity with a MessageLifetimeRule and queues it. update eases each queued message toward its
 * slot and keeps at most five, dropping the oldest.
 */
package com.game.level;

import com.game.data.MainGame;
import com.fennetec.ComponentMappers;
import com.fennetec.EntityFactory;
import com.fennetec.component.Position;
import com.badlogic.ashley.core.Engine;
import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.EntitySystem;
import com.badlogic.gdx.graphics.Color;

import java.util.Iterator;
import java.util.LinkedList;

public final class MessageSystem extends EntitySystem
{

  Engine engine;
  LinkedList messages = new LinkedList();
  private EntityFactory factory  = EntityFactory.instance();


  public final void showMessage(String message)
  {
    Entity entity;

    entity = factory
    .create()
    .withPosition(200, 50, -1000.0F)
    .withText(MainGame.fontDFile, message, 0.55F, false, Color.GREEN)
    .withRule(new MessageLifetimeRule(this))
    .build();

    messages.add(entity);

    // Without an engine the message is only queued.
    if(engine != null)
    engine.addEntity(entity);
  }

  public final void addedToEngine(Engine engine)
  {
    super.addedToEngine(engine);
    this.engine = engine;
  }

  public final void removedFromEngine(Engine engine)
  {
    super.removedFromEngine(engine);
    this.engine = null;
  }

  public final void update(float deltaTime)
  {
    super.update(deltaTime);
    int i = 0;
    for(Iterator iterator = messages.iterator(); iterator.hasNext(); ++i)
    {
      Entity entity = (Entity)iterator.next();
      Position position = (Position)ComponentMappers.position.get(entity);
      // Each update halves the gap to 100 - 20*i, with the oldest message at i = 0. A first
      // message starting at y 50 goes to 75, then 87.5, toward 100.
      position.setY((position.getY() + 100F - i * 20) / 2.0F);
    }

    if(messages.size() > 5)
    {
      engine.removeEntity((Entity)messages.get(0));
      messages.remove(0);
    }
  }
}
