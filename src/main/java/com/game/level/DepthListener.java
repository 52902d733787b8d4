/*
 * Keeps the owning DepthSortSystem's position list in step with the family it is registered for.
 * Each added entity appends its Position, and each removal drops it from the list.
 */
package com.game.level;

import com.fennetec.ComponentMappers;
import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.EntityListener;

final class DepthListener
  implements EntityListener
{

  private DepthSortSystem owner;

  DepthListener(DepthSortSystem depthSortSystem)
  {
    owner = depthSortSystem;
  }

  public final void entityAdded(Entity entity)
  {
    owner.sortedPositions.add(ComponentMappers.position.get(entity));
  }

  public final void entityRemoved(Entity entity)
  {
    owner.sortedPositions.remove(ComponentMappers.position.get(entity));
  }
}
