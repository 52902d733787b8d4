/*
 * Each update first snapshots the 256 key states to derive key-down edges, then turns pointer 0
 * into a press, drag or release by comparing it with the previous frame's touched flag. A press
 * picks a target: a UI clickable plays at once and a UI holdable swallows the press; otherwise the
 * frontmost world clickable is remembered and the drag targets are collected. Drag and release
 * then feed those same targets. Afterwards pinch, key-bound clicks and held effects run, and
 * because any effect may remove this system, the engine is rechecked after each one.
 */
package com.game.expression.level;

import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.EntitySystem;
import com.badlogic.ashley.core.Family;
import com.badlogic.ashley.utils.ImmutableArray;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector3;
import com.fennetec.ComponentMappers;
import com.fennetec.component.BehaviorController;
import com.fennetec.component.EffectComponent;
import com.fennetec.component.EffectPlayer;
import com.fennetec.component.FlingInputComponent;
import com.fennetec.component.Offset;
import com.fennetec.component.Position;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The screen's touch and key input, seen through a world camera and a UI camera for the entities
 * drawn with the override camera; without a world camera (while an overlay is open) every entity
 * is seen through the UI camera. A press on a UI entity plays its click effect (EffectPlayer) at
 * once; a tap on a world entity plays its click effect on release, unless the finger moved on (a
 * drag). Drags go to the FlingInputComponent of the entities under the finger (or of those
 * without a size), a held touch or key keeps an EffectComponent running, a key plays the click
 * effects it is bound to, and a two-finger pinch goes to the BehaviorControllers. The screen
 * removes this system while it fades out, which stops input.
 */
public class InputSystem extends EntitySystem {
	/** How far, in pixels, a finger may move before a tap becomes a drag. */
	private static final int TAP_SLOP = 12;
	/**
	 * Entities with an EffectPlayer, clicked by touch or by their bound keys.
	 */
	private static final Family clickable = Family.all(EffectPlayer.class).get();
	/**
	 * Entities with an EffectComponent, active while held by touch or by key.
	 */
	private static final Family holdable = Family.all(EffectComponent.class).get();
	private static final Family draggable = Family.all(FlingInputComponent.class).get();
	private static final Family gestures = Family.all(BehaviorController.class).get();

	/**
	 * May be null, in which case seenByUi sends every entity through uiCamera and worldCamera is
	 * never used.
	 */
	private final OrthographicCamera worldCamera;
	private final Camera uiCamera;
	/**
	 * Scratch vector reused by every hit test, so hit tests allocate nothing.
	 */
	private final Vector3 point = new Vector3();
	/**
	 * Pointer 0's touched state at the previous update; a change in it marks a press or a release.
	 */
	private boolean touched;
	/**
	 * Whether two fingers were down at the last pinch check; while it is true, a held touch stops
	 * driving holdables.
	 */
	private boolean pinching;
	/**
	 * Set when the finger goes past TAP_SLOP or a pinch starts; once set, it cancels the tap on
	 * release.
	 */
	private boolean moved;
	/**
	 * Where the current touch went down, the origin that TAP_SLOP is measured from.
	 */
	private int downX;
	private int downY;
	/**
	 * World clickable under the finger at press time, played on release if the touch stayed a tap;
	 * null when a UI entity took the press.
	 */
	private Entity pressed;
	/**
	 * Entities sent touchDown on this press; only they get dragTo and touchUp, even if they move
	 * out from under the finger.
	 */
	private final List dragged = new ArrayList();
	/**
	 * Pinch points keyed by pointer index 0 and 1; the same map instances are handed to every
	 * BehaviorController on every pinch frame.
	 */
	private final Map startX = new HashMap();
	private final Map startY = new HashMap();
	private final Map endX = new HashMap();
	private final Map endY = new HashMap();
	/** The keys held at the last update, and those that went down since. */
	private final boolean[] keysDown = new boolean[256];
	/**
	 * Indexed by key code, so only codes 0 to 255 are tracked.
	 */
	private final boolean[] keysJustDown = new boolean[256];

	public InputSystem(OrthographicCamera worldCamera, Camera uiCamera) {
		this.worldCamera = worldCamera;
		this.uiCamera = uiCamera;
	}

	@Override
	public void update(float delta) {
		// The key-down edge is taken from isKeyPressed: Android sets isKeyJustPressed only for an
		// installed input processor, and none is.
		for (int key = 0; key < keysDown.length; key++) {
			boolean pressed = Gdx.input.isKeyPressed(key);
			// Example: a key that was up last frame and is down now gives true for this frame
			// only; if it is still down next frame, it gives false.
			keysJustDown[key] = pressed && !keysDown[key];
			keysDown[key] = pressed;
		}
		boolean down = Gdx.input.isTouched(0);
		int x = Gdx.input.getX(0);
		int y = Gdx.input.getY(0);
		// Only pointer 0 drives press, drag and release; a second finger matters only to pinch.
		if (down && !touched) {
			press(x, y, delta);
		} else if (down) {
			drag(x, y);
		} else if (touched) {
			release(x, y, delta);
		}
		// Recorded after the handlers, so the next update compares against this frame.
		touched = down;
		// A click that leaves the screen takes this system out of the engine at once.
		if (getEngine() == null) {
			return;
		}
		// Pinch runs after drag; on the first two-finger frame it sets moved, so the tap is lost.
		pinch();

		ImmutableArray entities = getEngine().getEntitiesFor(clickable);
		for (int i = 0; i < entities.size(); i++) {
			Entity entity = (Entity) entities.get(i);
			EffectPlayer player = ComponentMappers.effect.get(entity);
			// Key-triggered clicks pass (0, 0) as the touch point, since there is no finger
			// position.
			if (any(keysJustDown, player.getFrames())) {
				play(entity, 0, 0, delta);
				if (getEngine() == null) {
					return;
				}
			}
		}
		entities = getEngine().getEntitiesFor(holdable);
		for (int i = 0; i < entities.size(); i++) {
			Entity entity = (Entity) entities.get(i);
			EffectComponent effect = entity.getComponent(EffectComponent.class);
			// With two fingers down, a touch no longer holds anything; keys still do.
			effect.setActive(any(keysDown, effect.getFrames()) || (down && !pinching && hit(entity, x, y)));
			effect.update(delta, entity);
			if (getEngine() == null) {
				return;
			}
		}
	}

	private void press(int x, int y, float delta) {
		downX = x;
		downY = y;
		moved = false;
		pressed = null;
		dragged.clear();
		// UI entities are tried first and win over anything in the world.
		Entity front = frontmost(x, y, true);
		if (front != null) {
			// A UI button takes the press; nothing under it hears of it.
			play(front, x, y, delta);
			return;
		}
		ImmutableArray entities = getEngine().getEntitiesFor(holdable);
		for (int i = 0; i < entities.size(); i++) {
			// Only UI holdables block the press; a world holdable under the finger still lets the
			// world clickable and the drag targets receive it.
			if (seenByUi((Entity) entities.get(i)) && hit((Entity) entities.get(i), x, y)) {
				// So does a held one; its effect runs from update.
				return;
			}
		}
		// May be null; release then plays nothing.
		pressed = frontmost(x, y, false);
		entities = getEngine().getEntitiesFor(draggable);
		for (int i = 0; i < entities.size(); i++) {
			Entity entity = (Entity) entities.get(i);
			// An entity without an Offset has no size to hit-test, so it receives every drag on
			// the screen.
			if (ComponentMappers.offset.get(entity) == null || hit(entity, x, y)) {
				dragged.add(entity);
				entity.getComponent(FlingInputComponent.class).touchDown(x, y, 0);
			}
		}
	}

	private void drag(int x, int y) {
		// Example: down at (100, 200) and now at (113, 200): 13 > 12, so moved is set and stays
		// set until the next press.
		if (Math.abs(x - downX) > TAP_SLOP || Math.abs(y - downY) > TAP_SLOP) {
			moved = true;
		}
		for (int i = 0; i < dragged.size(); i++) {
			FlingInputComponent fling = ((Entity) dragged.get(i)).getComponent(FlingInputComponent.class);
			// The component may have been removed from the entity since the press.
			if (fling != null) {
				fling.dragTo(x, y, 0);
			}
		}
	}

	private void release(int x, int y, float delta) {
		for (int i = 0; i < dragged.size(); i++) {
			FlingInputComponent fling = ((Entity) dragged.get(i)).getComponent(FlingInputComponent.class);
			if (fling != null) {
				fling.touchUp(x, y, 0);
			}
		}
		dragged.clear();
		// The EffectPlayer is checked again because the entity may have lost it since the press.
		if (pressed != null && !moved && ComponentMappers.effect.get(pressed) != null) {
			play(pressed, x, y, delta);
		}
		// Cleared so that a later release without a new press cannot replay it.
		pressed = null;
	}

	/**
	 * Two fingers: each gesture handler is told when the pinch starts, then gets the start and
	 * current points of both fingers every frame.
	 */
	private void pinch() {
		// Both pointers are polled directly, independent of pointer 0's press handling.
		boolean two = Gdx.input.isTouched(0) && Gdx.input.isTouched(1);
		ImmutableArray entities = getEngine().getEntitiesFor(gestures);
		if (two) {
			moved = true;
			for (int p = 0; p < 2; p++) {
				// Start points are stored only on the frame the pinch begins; end points follow
				// the fingers every frame.
				if (!pinching) {
					startX.put(p, Gdx.input.getX(p));
					startY.put(p, Gdx.input.getY(p));
				}
				endX.put(p, Gdx.input.getX(p));
				endY.put(p, Gdx.input.getY(p));
			}
			for (int i = 0; i < entities.size(); i++) {
				BehaviorController controller = ((Entity) entities.get(i)).getComponent(BehaviorController.class);
				if (!pinching) {
					// Called once per pinch, before the first setMaps, to mark its start.
					controller.update();
				}
				controller.setMaps(startX, startY, endX, endY);
			}
		}
		// Lifting either finger ends the pinch; the next two-finger touch starts a new one.
		pinching = two;
	}

	/**
	 * Plays an entity's click effect; the effect reads the touch point (screen pixels) as the
	 * player's size.
	 */
	private void play(Entity entity, int x, int y, float delta) {
		EffectPlayer player = ComponentMappers.effect.get(entity);
		// play(false) followed by update runs the effect's first step in this same frame rather
		// than waiting for the next.
		player.setSize(x, y).play(false);
		player.update(delta, entity);
	}

	/**
	 * The clickable entity under the point with the lowest z, among the UI entities or among the
	 * world entities.
	 */
	private Entity frontmost(int x, int y, boolean ui) {
		Entity front = null;
		ImmutableArray entities = getEngine().getEntitiesFor(clickable);
		for (int i = 0; i < entities.size(); i++) {
			Entity entity = (Entity) entities.get(i);
			if (seenByUi(entity) == ui && hit(entity, x, y)
					&& (front == null || ComponentMappers.position.get(entity).getZ() < ComponentMappers.position.get(front).getZ())) {
				front = entity;
			}
		}
		return front;
	}

	/**
	 * Whether the screen point lies on the entity's rectangle (centred on its position, its
	 * offset as size), seen through the entity's camera.
	 */
	private boolean hit(Entity entity, int x, int y) {
		Position position = ComponentMappers.position.get(entity);
		Offset offset = ComponentMappers.offset.get(entity);
		Camera camera = seenByUi(entity) ? uiCamera : worldCamera;
		// An entity without a position or an offset can never be hit.
		if (position == null || offset == null) {
			return false;
		}
		// unproject turns the pixel into the camera's world coordinates, flipping y from
		// screen-down to world-up.
		camera.unproject(point.set(x, y, 0));
		// Example: position (50, 50) and offset (20, -10) give half-sizes 10 and 5, so the point
		// must lie within 40..60 and 45..55; abs makes a negative offset count by its size.
		return Math.abs(point.x - position.getX()) <= Math.abs(offset.getX()) / 2
				&& Math.abs(point.y - position.getY()) <= Math.abs(offset.getY()) / 2;
	}

	/**
	 * Entities drawn with the override camera are seen through the UI camera; without a world
	 * camera, all are.
	 */
	private boolean seenByUi(Entity entity) {
		return worldCamera == null || ComponentMappers.cameraComponents.get(entity) != null;
	}

	/**
	 * Whether any of the key codes is set in state (keysDown or keysJustDown).
	 */
	private static boolean any(boolean[] state, int[] keys) {
		// A null key list binds no keys.
		if (keys != null) {
			for (int key : keys) {
				if (state[key]) {
					return true;
				}
			}
		}
		return false;
	}
}
