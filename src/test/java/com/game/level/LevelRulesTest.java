/*
 * Tests the level rule systems directly on an Ashley engine, with no screen. The setup builds a
 * 6x3 board by hand, with wall and stair flags, a door and two paired teleports, and adds a player
 * entity carrying Jack and a Position at the centre of cell (0,0). Each test adds the systems it
 * needs to this shared engine and drives them with engine.update, then checks path results or
 * Jack's state. Jack.stamina is static, so it is zeroed before and after every test; otherwise
 * stamina from one test could protect the player in another.
 */
package com.game.level;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.ashley.core.Engine;
import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.Family;
import com.fennetec.ComponentMappers;
import com.fennetec.component.ActorComponent;
import com.fennetec.component.BoardComponent;
import com.fennetec.component.CellFlag;
import com.fennetec.component.DirectionCodes;
import com.fennetec.component.GameStateType;
import com.fennetec.component.IntervalTimerComponent;
import com.fennetec.component.Jack;
import com.fennetec.component.Position;
import com.fennetec.component.StateTimer;
import com.fennetec.component.Tag;
import com.fennetec.component.TileComponent;
import com.fennetec.component.TileType;
import com.fennetec.component.TimerState;
import com.game.expression.level.CollisionSystem;
import com.game.expression.level.LevelRulesSystem;
import com.game.expression.level.ArrowSystem;
import com.game.expression.level.BehaviorSystem;

import java.util.LinkedList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The level rules on a small board of 64 px cells (y up):
 * <pre>
 * y=2  .  .  .  .  .  T
 * y=1  #  S  #  #  .  #
 * y=0  P  S  .  D  .  T
 * </pre>
 * P the player, S stairs, # walls, D a door of key 1, T two teleports of value 7.
 */
public class LevelRulesTest {
    private Engine engine;
    private BoardComponent board;
    private Jack jack;
    private Position player;

    @Before
    public void board() {
        Jack.stamina = 0;
        engine = new Engine();
        board = new BoardComponent();
        board.resize(6, 3);
        board.cellWidth = 64;
        board.cellHeight = 64;
        for (int x : new int[] { 0, 2, 3, 5 }) {
            board.flags[x][1].add(CellFlag.BLOCK);
        }
        board.flags[1][0].add(CellFlag.STAIR);
        board.flags[1][1].add(CellFlag.STAIR);
        item(TileType.DOOR, 1, 3, 0);
        LinkedList teleports = new LinkedList();
        teleports.add(item(TileType.TELEPORT, 7, 5, 0));
        teleports.add(item(TileType.TELEPORT, 7, 5, 2));
        // Both teleports go into one list keyed by the value 7 they share.
        board.entityLists.put(7, teleports);
        engine.addEntity(new Entity().add(board));
        jack = new Jack();
        // 32,32 is the centre of cell (0,0) with 64 px cells.
        player = new Position().set(32, 32, 0);
        engine.addEntity(new Entity().add(jack).add(player));
        engine.addSystem(new PathSystem());
    }

    @After
    public void noStamina() {
        Jack.stamina = 0;
    }

    private Entity item(TileType type, int value, int x, int y) {
        // The position is the cell centre, x*64+32. The entity goes into the board's cell array
        // only and is never added to the engine, so systems that iterate engine families do not
        // see it.
        Entity entity = new Entity().add(new TileComponent().setType(type).setValue(value)).add(new Position().set(x * 64 + 32, y * 64 + 32, 0));
        board.entities[x][y] = entity;
        return entity;
    }

    private Entity hazard(int x, int y) {
        // Unlike item, a hazard is added to the engine and not to the board, so systems find it
        // through component families rather than by cell. The caller adds the component that
        // decides what kind of hazard it is.
        Entity entity = new Entity().add(new Position().set(x * 64 + 32, y * 64 + 32, 0));
        engine.addEntity(entity);
        return entity;
    }

    @Test
    public void pathsFollowWallsStairsDoorsAndTeleports() {
        PathSystem paths = engine.getSystem(PathSystem.class);
        // Steps carry pixel coordinates of the cell's corner, and the start cell is included: the
        // three steps from (0,0) to (2,0) begin at x 0 and end at x 128, which is 2*64.
        LinkedList path = paths.findPath(0, 0, 2, 0);
        assertEquals(3, path.size());
        assertEquals(0, ((PathStep) path.getFirst()).x);
        assertEquals(128, ((PathStep) path.getLast()).x);
        // Walls refuse; so does a climb without a stair, and a door without its key.
        assertFalse(paths.canMove(0, 0, 2, 1));
        assertFalse(paths.canMove(0, 0, 4, 1));
        assertFalse(paths.canMove(0, 0, 3, 0));
        // Up the stairs to the top row: (0,0) (1,0) (1,1) (1,2) (0,2).
        assertEquals(5, paths.findPath(0, 0, 0, 2).size());
        // With the key the door lets the player through; the teleport carries on to its pair.
        jack.increment(1);
        assertTrue(paths.canMove(0, 0, 3, 0));
        // The keyed door at (3,0) is passed on the way. Arriving on the teleport at (5,0) ends on
        // its pair at (5,2), so x is 320 (5*64) and y is 128 (2*64), and the step is marked
        // instant rather than walked.
        PathStep last = (PathStep) paths.findPath(0, 0, 5, 0).getLast();
        assertEquals(320, last.x);
        assertEquals(128, last.y);
        assertTrue(last.instant);
        // The way back through the teleport at the top.
        assertEquals(0, ((PathStep) paths.findPath(4, 2, 4, 0).getLast()).y);
    }

    @Test
    public void enemiesAndPikesKillUnlessStaminaLasts() {
        CollisionSystem collisions = new CollisionSystem();
        engine.addSystem(collisions);
        // The hazard sits on the player's own cell (0,0). With a StateTimer it acts as pikes:
        // inactive it does nothing, and active it kills unless stamina is left.
        Entity pikes = hazard(0, 0).add(new StateTimer());
        pikes.getComponent(StateTimer.class).setState(TimerState.INACTIVE);
        engine.update(0.1f);
        assertEquals(GameStateType.STAY, jack.getState());
        pikes.getComponent(StateTimer.class).setState(TimerState.ACTIVE);
        // addStamina is static and global. Its protection lasts until stamina is zeroed two lines
        // later, after which the next update kills.
        Jack.addStamina(5);
        engine.update(0.1f);
        assertEquals(GameStateType.STAY, jack.getState());
        Jack.stamina = 0;
        engine.update(0.1f);
        assertEquals(GameStateType.DEAD, jack.getState());

        engine.removeEntity(pikes);
        // The player is revived by hand so the enemy case starts alive.
        jack.setState(GameStateType.ALIVE);
        // The enemy starts one cell to the right, at x 96, which is 64 px from the player at 32,
        // and does not kill. Moved to x 60, 28 px away, it does, so the kill distance lies between
        // 28 and 64 px.
        Entity enemy = hazard(1, 0).add(new ActorComponent());
        engine.update(0.1f);
        assertEquals(GameStateType.ALIVE, jack.getState());
        ComponentMappers.position.get(enemy).setX(60);
        engine.update(0.1f);
        assertEquals(GameStateType.DEAD, jack.getState());
    }

    @Test
    public void spawnersShootArrowsThatStopAtWallsAndKill() {
        ArrowSystem arrows = new ArrowSystem();
        engine.addSystem(arrows);
        engine.addSystem(new BehaviorSystem());
        engine.addSystem(new CollisionSystem());
        IntervalTimerComponent timer = new IntervalTimerComponent();
        // Left, fired at once; the spawner sits in the wall at (3,1).
        timer.setValue(DirectionCodes.leftCode);
        timer.setElapsed(2);
        hazard(3, 1).add(timer);
        // One 10 ms update is enough for ArrowSystem to hold the new arrow in its entities list,
        // which is read at index 0 below.
        engine.update(0.01f);
        ArrowBehavior arrow = (ArrowBehavior) ComponentMappers.behavior.get((Entity) arrows.entities.get(0)).behavior;
        assertTrue(arrow.isFlying());
        // An overlay swapping the systems out and back leaves it flying.
        engine.removeSystem(arrows);
        engine.addSystem(arrows);
        assertTrue(arrow.isFlying());
        // Out of the spawner's wall, into the wall at (2,1).
        engine.update(0.2f);
        // Two updates of 200 ms carry the arrow left out of (3,1) and into the wall at (2,1),
        // where it stops.
        engine.update(0.2f);
        assertFalse(arrow.isFlying());

        // Along the bottom row the next arrow reaches the player.
        engine.getEntitiesFor(Family.all(IntervalTimerComponent.class).get()).get(0)
                .getComponent(Position.class).setY(32);
        // Up to 40 updates of 100 ms, 4 s in all, cover the spawner's interval and the flight; the
        // loop ends as soon as the player dies.
        for (int i = 0; i < 40 && jack.getState() != GameStateType.DEAD; i++) {
            engine.update(0.1f);
        }
        assertEquals(GameStateType.DEAD, jack.getState());
    }

    @Test
    public void rotationPassesOverTaggedEntitiesWithoutRotation() {
        engine.addSystem(new RotationSystem());
        // The entity has only a Position and a Tag; the test passes if the update throws nothing.
        engine.addEntity(new Entity().add(new Position()).add(new Tag()));
        engine.update(0.1f);
    }

    @Test
    public void levelRulesCallDeathResumeAndStuck() {
        int[] calls = new int[3];
        // The three callbacks count into calls[0], calls[1] and calls[2]. The assertions tie
        // calls[0] to death, calls[2] to the return to NORMAL and calls[1] to being stuck. The
        // first argument is null.
        engine.addSystem(new LevelRulesSystem(null, () -> calls[0]++, () -> calls[1]++, () -> calls[2]++));
        // The exit is in reach: not stuck.
        board.flags[2][2].add(CellFlag.EXIT);
        engine.update(0.1f);
        assertEquals(0, calls[1]);
        jack.setState(GameStateType.DEAD);
        engine.update(0.1f);
        // Two updates after the death still give one call: the death callback fires once per
        // death, not once per frame.
        engine.update(0.1f);
        assertEquals(1, calls[0]);
        jack.setState(GameStateType.NORMAL);
        engine.update(0.1f);
        assertEquals(1, calls[2]);
        // Walled in at (0,0): nothing that leads on is in reach any more.
        board.flags[1][0].add(CellFlag.BLOCK);
        engine.update(0.1f);
        engine.update(0.1f);
        assertEquals(1, calls[1]);
    }
}
