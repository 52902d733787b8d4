/*
 * Moves the player along a grid path to a chosen cell and handles block pushes and switches.
 * tryMove checks a target with PathSystem and either replaces the path or sets up a push.
 * Otherwise it leaves a message key and plays a refusal sound and vibration. update finds the
 * player's cell, spends a speed-based movement budget along the path and sets walking states; with
 * no path left it fires a switch or sets an idle or stairs state. addedToEngine must run first,
 * since both rely on what it caches.
 */
package com.game.level;

import com.fennetec.ComponentMappers;
import com.fennetec.Families;
import com.fennetec.component.AnimationClip;
import com.fennetec.component.AnimationPlayer;
import com.fennetec.component.BehaviorComponent;
import com.fennetec.component.BoardComponent;
import com.fennetec.component.CellFlag;
import com.fennetec.component.GameStateType;
import com.fennetec.component.Jack;
import com.fennetec.component.Position;
import com.fennetec.component.StateMachine;
import com.fennetec.component.TileComponent;
import com.fennetec.component.TileType;
import com.fennetec.component.ToggleComponent;
import com.game.gameplay.BaseScreen;
import com.badlogic.ashley.core.Engine;
import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.EntitySystem;
import com.badlogic.ashley.utils.ImmutableArray;

import java.util.Iterator;
import java.util.LinkedList;

public class PlayerMoveSystem extends EntitySystem
{

  private Engine engine;
  private Jack gameState;
  /**
   * The player position is a cell centre while path steps hold the cell's corner, so comparisons
   * subtract half a cell first.
   */
  private Position playerPosition;
  private Position pushedBlock;
  public String message;
  private BoardComponent level;
  private Entity player;
  /**
   * The player's cell as last rounded in update; tryMove plans from it.
   */
  private int gridX;
  private int gridY;
  private int pushDirection;
  private LinkedList path;
  private boolean paused;
  /**
   * Stops a switch from firing again while the player keeps standing on it; cleared when a move
   * targets a switch cell.
   */
  private boolean switchTriggered;
  private BaseScreen screen;


  public PlayerMoveSystem(BaseScreen screen)
  {
    path = new LinkedList();
    paused = false;
    switchTriggered = false;
    message = "";
    this.screen = screen;
  }

  private static boolean isNear(float f, int i)
  {
    // Within a quarter unit: isNear(31.8F, 32) is true and isNear(31.7F, 32) is false.
    return Math.abs(f - (float)i) < 0.25F;
  }

  public final void setPaused(boolean p)
  {
    paused = p;
  }

  /**
   * Returns whether the player will head to cell (x, y) and resets message, which may then get a
   * text key explaining a refusal. A target equal to the last queued step, or any call during a
   * push, returns true and changes nothing else.
   */
  public final boolean tryMove(int x, int y)
  {
    boolean canMove = true;
    message = "";
    if(gameState.getState() == GameStateType.DISABLED)
    {
      canMove = false;
    } else if(path.size() <= 0 || ((PathStep)path.getLast()).x != x * level.cellWidth || ((PathStep)path.getLast()).y != y * level.cellHeight)
    {
      if(gameState.getState() != GameStateType.PUSH_RIGHT && gameState.getState() != GameStateType.PUSH_LEFT)
      {
        PathSystem pathSystem = (PathSystem)engine.getSystem(PathSystem.class);
        canMove = pathSystem.canMove(gridX, gridY, x, y);
        if(canMove)
        {
          // Heading to a switch re-arms it, so arriving there fires it again.
          if(level.getTileType(x, y) == TileType.SWITCH)
          {
            switchTriggered = false;
          }
          LinkedList newPath = pathSystem.findPath(gridX, gridY, x, y);
          // When already moving and the new path's second step is the step currently headed for,
          // the new path's first step is dropped. The player then carries straight on to that
          // step.
          if(path.size() > 0 && newPath.size() > 1)
          {
            PathStep currentStep = (PathStep)path.getFirst();
            PathStep nextStep = (PathStep)newPath.get(1);
            if(currentStep.x == nextStep.x && currentStep.y == nextStep.y)
              newPath.removeFirst();
          }
          path = newPath;
        } else
        {
          if(level.getTileType(x, y) != null)
          {
            TileType tileType = level.getTileType(x, y);
            switch(tileType)
            {
              default:
                message = "text.cantgothere";
                break;

              case DOOR:
                // A positive count for the door's value keeps the generic refusal. Otherwise value
                // 1 and value 2 choose their own key messages, and other values leave the message
                // empty.
                Integer val = level.getTileValue(x, y);
                if(gameState.getCount(val) > 0)
                {
                  message = "text.cantgothere";
                } else
                {
                  if(val.intValue() == 1)
                    message = "text.needssilverkey";
                  if(val.intValue() == 2)
                    message = "text.needsgoldenkey";
                }
                break;

              case PUSHBLOCK:
                // A push needs the player on the block's row, within a quarter unit vertically,
                // and in the next cell left or right.
                if(isNear(playerPosition.getY() - (float)(level.cellHeight / 2), y * level.cellHeight) && gridY == y && Math.abs(gridX - x) == 1)
                {
                  // Example: a player in column 3 and a block in column 4 give pushDirection 1, so
                  // column 5 must be passable and not special.
                  pushDirection = x <= gridX ? -1 : 1;
                  tileType = level.getTileType(x + pushDirection, y);
                  if(!level.isPassable(x + pushDirection, y) || BoardComponent.isSpecial(tileType))
                    canMove = false;
                  else
                  {
                    // The path becomes one step onto the block's cell. The board's entity slot
                    // moves at once to the block's destination, while the block's drawn position
                    // follows in update.
                    path = new LinkedList();
                    path.addFirst(new PathStep(x * level.cellWidth, y * level.cellHeight, false));
                    pushedBlock = (Position)ComponentMappers.position.get(level.entities[x][y]);
                    level.entities[x + pushDirection][y] = level.entities[x][y];
                    level.entities[x][y] = null;
                    if(x > gridX)
                      gameState.setState(GameStateType.PUSH_RIGHT);
                    else
                      gameState.setState(GameStateType.PUSH_LEFT);
                    canMove = true;
                  }
                  if(!canMove)
                    message = "text.cantmoveblock";
                } else
                {
                  canMove = false;
                  message = "text.moveableblock";
                }
                break;

              case SWITCHDOOR:
                message = "text.switchblock";
                canMove = false;
                break;
            }
          } else
          {
            message = "text.cantgothere";
            canMove = false;
          }
          // Every refused target plays the locked sound and vibrates, whatever the reason; an
          // accepted push does not.
          if(!canMove)
          {
            screen.game.playSound("locked_door");
            screen.game.vibrate(20L, 10L, 20L, 10L, 20L);
          }
        }
        // The first cursor jumps to the target cell's centre; x = 2 with 32-unit cells gives 80.
        // It is enabled only for an accepted move and replays its behavior.
        ImmutableArray cursors = engine.getEntitiesFor(Families.cursors);
        if(cursors.size() > 0)
        {
          Entity cursorEntity = (Entity)cursors.get(0);
          ((Position)ComponentMappers.position.get(cursorEntity)).setX(((float)x + 0.5F) * (float)level.cellWidth).setY(((float)y + 0.5F) * (float)level.cellHeight);
          ((ToggleComponent)ComponentMappers.toggle.get(cursorEntity)).setEnabled(canMove);
          ((BehaviorComponent)ComponentMappers.behavior.get(cursorEntity)).start(cursorEntity);
        }
      }
    }
    return canMove;
  }

  public void addedToEngine(Engine engine_)
  {
    super.addedToEngine(engine_);
    engine = engine_;
    // Takes the first player and the first board entity, so both must exist when this system is
    // added.
    player = (Entity)engine.getEntitiesFor(Families.players).get(0);
    Entity boardEntity = (Entity)engine.getEntitiesFor(Families.boards).get(0);
    gameState = (Jack)ComponentMappers.playerState.get(player);
    level = ComponentMappers.board.get(boardEntity);
    playerPosition = (Position)ComponentMappers.position.get(player);
    paused = false;
  }

  public void removedFromEngine(Engine p)
  {
    super.removedFromEngine(p);
    path.clear();
    // Forgotten, so that when a level without a player adds this back, update waits again.
    player = null;
  }

  public void update(float deltaTime)
  {
    if(player == null || level == null || gameState == null)
      return;
    // The state's animation advances even while paused or in the states that block movement below.
    gameState.animate(player, deltaTime);
    if(paused)
      return;
    int x = level.cellWidth / 2;
    int y = level.cellHeight / 2;
    // Cell from the centre: with 32-unit cells, x = 80 gives round((80 - 16) / 32) = 2.
    gridX = Math.round((playerPosition.getX() - (float)x) / (float)level.cellWidth);
    gridY = Math.round((playerPosition.getY() - (float)y) / (float)level.cellHeight);
    // In these states nothing moves, and stamina and boost are not reduced.
    if(gameState.getState() == GameStateType.DISABLED || gameState.getState() == GameStateType.SWITCH_OFF || gameState.getState() == GameStateType.SWITCH_ON)
      return;
    Jack.addStamina(-deltaTime);
    Jack.addBoost(-deltaTime);
    float movement = deltaTime * Jack.getSpeed();
    if(gameState.getState() == GameStateType.PUSH_RIGHT || gameState.getState() == GameStateType.PUSH_LEFT)
    {
      // while pushing, the block moves along with the player
      if(path.size() > 0)
      {
        float ex = playerPosition.getX() - (float)x;
        float ey = playerPosition.getY() - (float)y;
        // Pushing moves only horizontally, and player and block advance by the same amount.
        // Whenever the player snaps to a step, the block is put exactly one cell beyond it.
        for(PathStep step = (PathStep)path.getFirst(); movement > 0.1F;)
          if(path.size() <= 0)
          {
            break;
          } else
          {
            if(isNear(ex, step.x) && isNear(ey, step.y) || step.instant)
            {
              playerPosition.setX((float)step.x + (float)x);
              playerPosition.setY((float)step.y + (float)y);
              pushedBlock.setX(playerPosition.getX() + (float)(pushDirection * level.cellWidth));
              path.removeFirst();
              continue;
            }
            int sign = ex < (float)step.x ? 1 : -1;
            float distx = Math.abs((float)step.x - ex);
            if(movement <= distx || distx == 0.0F)
            {
              playerPosition.setX((float)sign * movement + playerPosition.getX());
              pushedBlock.setX((float)sign * movement + pushedBlock.getX());
              movement = 0.0F;
            } else
            {
              playerPosition.setX((float)step.x + (float)x);
              pushedBlock.setX(playerPosition.getX() + (float)(pushDirection * level.cellWidth));
              movement -= distx;
              ex = (float)step.x;
            }
          }

      }
    }
    // Once the push step is used up, the path is empty and the branches below replace the push
    // state.
    if(path.size() != 0)
    {
      while(movement > 0.1F)
      {
          if(path.size() <= 0)
            break;
          float ex = playerPosition.getX() - (float)x;
          float ey = playerPosition.getY() - (float)y;
          PathStep current = (PathStep)path.getFirst();
          // Arriving within a quarter unit on both axes, or an instant step, snaps the player onto
          // the step and pops it. The rest of the budget carries on to the next step.
          if(isNear(ex, current.x) && isNear(ey, current.y) || current.instant)
          {
            playerPosition.setX((float)current.x + (float)x);
            playerPosition.setY((float)current.y + (float)y);
            path.removeFirst();
            continue;
          }
          // Vertical leg: increasing y sets WALK_UP and decreasing y sets WALK_DOWN. A budget of 5
          // with 3 left snaps to the step and keeps 2 for the next pass.
          if(isNear(ex, current.x))
          {
            int sign = ey < (float)current.y ? 1 : -1;
            float dist = Math.abs((float)current.y - ey);
            gameState.setState(sign <= 0 ? GameStateType.WALK_DOWN : GameStateType.WALK_UP);
            if(movement > dist)
            {
              playerPosition.setY((float)current.y + (float)y);
              movement -= dist;
              continue;
            }
            playerPosition.setY((float)sign * movement + playerPosition.getY());
            movement = 0.0F;
            continue;
          }
          // When the player is off both axes of the step, they are snapped to their cell's centre
          // and stop for this frame.
          if(!isNear(ey, current.y))
          {
            playerPosition.setX((float)(gridX * level.cellWidth) + (float)x);
            playerPosition.setY((float)(gridY * level.cellHeight) + (float)y);
            break;
          }
          // Horizontal leg: increasing x sets WALK_RIGHT and decreasing x sets WALK_LEFT.
          int sign = ex < (float)current.x ? 1 : -1;
          float distx = Math.abs((float)current.x - ex);
          gameState.setState(sign <= 0 ? GameStateType.WALK_LEFT : GameStateType.WALK_RIGHT);
          if(movement > distx)
          {
            playerPosition.setX((float)current.x + (float)x);
            movement -= distx;
          } else
          {
            playerPosition.setX((float)sign * movement + playerPosition.getX());
            movement = 0.0F;
          }
      }
    } else if(!switchTriggered && level.getTileType(gridX, gridY) == TileType.SWITCH)
    {
      // On an unfired switch, the ACTIVE clip chooses SWITCH_ON and any other clip SWITCH_OFF.
      // Then each SwitchTargetSystem entity with the same tile value restarts its animation, or
      // its state machine when it has no animation player.
      AnimationPlayer switchPlayer = (AnimationPlayer)ComponentMappers.animationPlayer.get(level.getEntity(gridX, gridY));
      if(switchPlayer.getClip() == AnimationClip.ACTIVE)
        gameState.setState(GameStateType.SWITCH_ON);
      else
        gameState.setState(GameStateType.SWITCH_OFF);
      SwitchTargetSystem targetSystem = (SwitchTargetSystem)engine.getSystem(SwitchTargetSystem.class);
      int tileValue = level.getTileValue(gridX, gridY).intValue();
      for(Iterator iter = targetSystem.entities.iterator(); iter.hasNext();)
      {
        Entity entity = (Entity)iter.next();
        TileComponent tileData = (TileComponent)ComponentMappers.tile.get(entity);
        if(tileData.getValue().intValue() == tileValue)
        {
          AnimationPlayer player = (AnimationPlayer)ComponentMappers.animationPlayer.get(entity);
          if(player != null)
            player.restart();
          else
            ((StateMachine)ComponentMappers.stateMachine.get(entity)).restart();
        }
      }

      switchTriggered = true;
    } else
    {
      // Otherwise, standing still gives ON_STAIRS on a stair cell and IDLE elsewhere.
      if(level.flags[gridX][gridY].contains(CellFlag.STAIR))
        gameState.setState(GameStateType.ON_STAIRS);
      else
        gameState.setState(GameStateType.IDLE);
    }
    super.update(deltaTime);
  }
}
