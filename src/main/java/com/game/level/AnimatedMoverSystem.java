/*
 * Steps each tracked mover across the first board's grid one cell at a time at 64 units per
 * second, then picks its sprite frame. The actor keeps a target point, and on reaching it the
 * actor's action chooses a direction. The target then jumps one cell that way if the board reports
 * that cell passable. One frame's time can carry a mover through several cells.
 */
package com.game.level;

import com.fennetec.ComponentMappers;
import com.fennetec.Families;
import com.fennetec.Sprites;
import com.fennetec.component.ActorComponent;
import com.fennetec.component.BoardComponent;
import com.fennetec.component.Direction;
import com.fennetec.component.Position;
import com.fennetec.component.TextureComponent;
import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.Family;
import com.badlogic.ashley.utils.ImmutableArray;
import com.badlogic.gdx.math.Vector3;

import java.util.Iterator;

public final class AnimatedMoverSystem extends TrackedEntitySystem
{

  /**
   * Frame per 8 units travelled, rising from 0 to 4 and back, so one cycle spans 64 units.
   */
  private int frameOffsets[] = {
    0, 1, 2, 3, 4, 3, 2, 1
  };

  final Family getFamily()
  {
        return Families.movers;
  }

  public final void update(float deltaTime)
  {
    super.update(deltaTime);
        ImmutableArray boards = getEngine().getEntitiesFor(Families.boards);
    if(boards.size() != 0)
    {
      Entity entity = (Entity)boards.get(0);
      BoardComponent board = ComponentMappers.board.get(entity);
      Iterator iterator = entities.iterator();
entityLoop:
      while(iterator.hasNext())
      {
          Entity mover = (Entity)iterator.next();
          ActorComponent actor = ComponentMappers.actor.get(mover);
          Position position = ComponentMappers.position.get(mover);
          // dt is the time this mover still has to spend. Reaching the target subtracts the time
          // used and loops to choose the next cell. Example: 0.25 s with 10 units left leaves 0.25
          // - 10/64 = 0.09375 s.
          for(float dt = deltaTime; dt > 0.0F;)
          {
            // A new mover targets its own position, so it counts as arrived and chooses a
            // direction at once.
            if(actor.position == null)
            {
              actor.position = new Vector3();
              actor.position.x = position.getX();
              actor.position.y = position.getY();
            }
            Vector3 target = actor.position;
            // True when the mover has reached its target within 0.01.
            boolean arrived = Math.abs(position.getX() - target.x) <= 0.01F && Math.abs(position.getY() - target.y) <= 0.01F;
            if(arrived)
            {
              Direction direction = actor.getAction().chooseDirection(position, board, actor);
              // The current cell comes from truncating the position by the cell size.
              int gridX = (int)(position.getX() / (float)board.cellWidth);
              int gridY = (int)(position.getY() / (float)board.cellHeight);
              // a blocked mover keeps its current frame
              if(!board.isPassable(gridX + direction.getDx(), gridY + direction.getDy()))
                continue entityLoop;
              actor.setDirection(direction);
              actor.position.x += (float)(actor.getDirection().getDx() * board.cellWidth);
              actor.position.y += (float)(actor.getDirection().getDy() * board.cellHeight);
            }
            Direction direction = actor.getDirection();
            float speed = 64F;
            if(direction.getDx() != 0)
            {
              // Distance still ahead along the direction. If this frame's step of dt*64 reaches
              // it, the mover snaps to the target rather than overshooting.
              float dx = (actor.position.x - position.getX()) * (float)direction.getDx();
              if(dx > dt * speed)
              {
                position.setX(position.getX() + (float)direction.getDx() * dt * speed);
              } else
              {
                position.setX(actor.position.x);
                dt -= dx / speed;
                continue;
              }
            }
            if(direction.getDy() != 0)
            {
              float dy = (actor.position.y - position.getY()) * (float)direction.getDy();
              if(dy > dt * speed)
              {
                position.setY((float)direction.getDy() * dt * speed + position.getY());
              } else
              {
                position.setY(actor.position.y);
                dt -= dy / speed;
                continue;
              }
            }
            dt = 0.0F;
          }

          // Uses y for UP and DOWN and x otherwise: x = 20 gives 20/8 = 2.5, index 2, frame 2.
          int frame = frameOffsets[(int)(Math.abs(actor.getDirection() != Direction.UP && actor.getDirection() != Direction.DOWN ? position.getX() : position.getY()) / 8F) % frameOffsets.length];
          TextureComponent texture = ComponentMappers.texture.get(mover);
          texture.setRegion(Sprites.getRegion("gfx/sprites.pack", (new StringBuilder()).append(actor.getName()).append("-").append(actor.getDirection().getLabel()).toString(), frame));
      }
    }
  }
}
