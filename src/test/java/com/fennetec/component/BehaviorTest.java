/*
 * Tests step behaviours and components directly with chosen time deltas, then check positions,
 * states and choices after each step. The sequence and timer tests check that time past the end of
 * a step or state is carried forward, not lost.
 */
package com.fennetec.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.ashley.core.Entity;
import com.fennetec.ComponentMappers;
import com.fennetec.EntityFactory;

import org.junit.Test;

/**
 * Tweens in sequence, the timed and toggled states, and the enemies' choice of direction.
 */
public class BehaviorTest {
    private final EntityFactory factory = EntityFactory.getInstance();

    @Test
    public void sequenceRunsTweensInTurnCarryingOvershoot() {
        Entity entity = factory.position(0, 0, 0).build();
        Position start = Position.of(0, 0, 0);
        Position end = Position.of(10, 20, 0);
        SequenceBehavior sequence = new SequenceBehavior().addStep(new PositionTween(1f, start, end))
                .addStep(new DelayTween(1f)).addStep(new PositionTween(1f, end, start));
        Position position = ComponentMappers.position.get(entity);

        // Half of a 1 s tween from (0, 0) to (10, 20) puts x at 5.
        sequence.update(entity, 0.5f);
        assertEquals(5f, position.getX(), 1e-6f);
        sequence.update(entity, 0.75f); // finishes the first step exactly at its end
        assertEquals(20f, position.getY(), 1e-6f);
        sequence.update(entity, 1.0f); // the hold; 0.25 carries into the way back
        // The way back started with 0.25 s, so after this 0.75 of it is done: x = 10 - 0.75 × 10 =
        // 2.5.
        sequence.update(entity, 0.5f);
        assertEquals(2.5f, position.getX(), 1e-5f);
    }

    @Test
    public void timerCyclesStatesAndSwitchesToggleDoors() {
        StateTimer timer = new StateTimer();
        // The two advances total 1.3 s; the checks below show the state switched and kept 0.3 s.
        timer.advance(0.8f);
        timer.advance(0.5f);
        assertSame(TimerState.INACTIVE, timer.getState());
        assertEquals(0.3f, timer.getTime(), 1e-6f);

        BoardComponent board = new BoardComponent();
        // Built closed, the door blocks its cell.
        Entity door = factory.item(TileType.SWITCHDOOR, 1).doorOpened(false).build();
        board.entities[2][3] = door;
        assertFalse(board.isPassable(2, 3));
        // Restarting the door's state machine opens it.
        ComponentMappers.stateMachine.get(door).restart();
        assertTrue(board.isPassable(2, 3));

        Entity lever = factory.item(TileType.SWITCH, 1).switchOn(true).build();
        AnimationPlayer clip = ComponentMappers.animationPlayer.get(lever);
        clip.restart();
        clip.advance(100f); // both switch states are stable
        assertSame(AnimationClip.INACTIVE, clip.getClip());
    }

    @Test
    public void swipeReleasedBeforeAnyUpdateDoesNotFlingToInfinity() {
        final java.util.List<String> drags = new java.util.ArrayList<String>();
        FlingInputComponent fling = new FlingInputComponent().setListener(new DragListener() {
            public void onDrag(int x, int y) { drags.add(x + "," + y); }
            public void onPress(int x, int y) { }
        });
        fling.touchDown(100, 100, 0);
        fling.touchUp(140, 160, 0); // press and release in one frame: no drag time yet
        // No update ran between press and release, so the drag time is zero; this update must emit
        // no drag at all rather than one computed from that zero.
        fling.update(0.016f);
        assertTrue(drags.toString(), drags.isEmpty());
    }

    @Test
    public void enemiesTurnBackOrFollowTheWall() {
        BoardComponent board = new BoardComponent();
        board.cellWidth = 32;
        board.cellHeight = 32;
        // Three by three cells of 32 units: (48, 48) is the centre of cell (1, 1), and the blocked
        // cell (2, 1) is the one the actor faces while moving right.
        board.resize(3, 3);
        board.flags[2][1].add(CellFlag.BLOCK);
        Position position = Position.of(48, 48, 0);
        ActorComponent actor = new ActorComponent().setDirection(Direction.RIGHT);

        // Facing the blocked cell, SIMPLE turns back, CLOCKWISE picks DOWN and ANTICLOCKWISE picks
        // UP.
        assertSame(Direction.LEFT, Action.SIMPLE.chooseDirection(position, board, actor));
        assertSame(Direction.DOWN, Action.CLOCKWISE.chooseDirection(position, board, actor));
        assertSame(Direction.UP, Action.ANTICLOCKWISE.chooseDirection(position, board, actor));
        actor.setDirection(Direction.UP);
        // Facing UP, with no block that way, SIMPLE keeps the current direction.
        assertSame(Direction.UP, Action.SIMPLE.chooseDirection(position, board, actor));
    }
}
