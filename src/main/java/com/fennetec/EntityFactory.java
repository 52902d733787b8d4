/*
 * Collects components on one pending Entity through chained calls and hands it over with build();
 * nothing here adds the entity to an engine. Almost every setter goes through component(), which
 * reuses the pending entity's component of that class or creates and adds one. Repeated calls and
 * aliases therefore update one component instead of stacking copies. Many methods are second names
 * that forward to a single setter, so a change belongs in the target method. Images and fonts come
 * from the Sprites cache, so entities naming the same file share one atlas or texture.
 */
package com.fennetec;

import com.badlogic.ashley.core.Component;
import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.fennetec.component.Action;
import com.fennetec.component.ActorComponent;
import com.fennetec.component.AnimationClip;
import com.fennetec.component.AnimationPlayer;
import com.fennetec.component.Behavior;
import com.fennetec.component.BehaviorComponent;
import com.fennetec.component.BehaviorController;
import com.fennetec.component.ColorSet;
import com.fennetec.component.Direction;
import com.fennetec.component.DirectionCodes;
import com.fennetec.component.DoorState;
import com.fennetec.component.DragListener;
import com.fennetec.component.Effect;
import com.fennetec.component.EffectComponent;
import com.fennetec.component.EffectPlayer;
import com.fennetec.component.EntityBehavior;
import com.fennetec.component.EntityEventListener;
import com.fennetec.component.EntityEventSource;
import com.fennetec.component.EntityListComponent;
import com.fennetec.component.FlingInputComponent;
import com.fennetec.component.Gauge;
import com.fennetec.component.IntervalTimerComponent;
import com.fennetec.component.Jack;
import com.fennetec.component.Marker;
import com.fennetec.component.Offset;
import com.fennetec.component.PatchHolder;
import com.fennetec.component.Position;
import com.fennetec.component.Ramp;
import com.fennetec.component.Rotation;
import com.fennetec.component.ShapeDrawable;
import com.fennetec.component.ShapeDrawer;
import com.fennetec.component.StateMachine;
import com.fennetec.component.StateTimer;
import com.fennetec.component.TextComponent;
import com.fennetec.component.TextureComponent;
import com.fennetec.component.TileComponent;
import com.fennetec.component.TileType;
import com.fennetec.component.TimerState;
import com.fennetec.component.ToggleComponent;

import java.util.List;

/**
 * Fluent entity builder. Each call adds (or updates) a component of the pending entity; build()
 * hands the entity out and starts the next one clean, so one builder can be reused and even
 * shared. begin(), newEntity() and create() start a UI entity (as ui() marks it): the callers
 * build their buttons, panels and labels in a UI camera's frame that way, and their world
 * entities without them. Marks made before begin() or newEntity() count for the entity that
 * follows; create() and the other static calls give a new builder.
 */
public final class EntityFactory {
	/**
	 * The pending entity. Only build() swaps it, so every setter between two build() calls lands
	 * on the same object.
	 */
	private Entity entity = new Entity();

	/**
	 * Always a fresh builder, never a shared one; instance() and builder() forward here.
	 */
	public static EntityFactory getInstance() {
		return new EntityFactory();
	}

	public static EntityFactory instance() {
		return getInstance();
	}

	public static EntityFactory builder() {
		return getInstance();
	}

	/**
	 * A fresh builder whose first entity already carries the UI Marker.
	 */
	public static EntityFactory create() {
		return getInstance().begin();
	}

	/**
	 * Starts a UI entity: the pending one is already clean after build(), so nothing is dropped.
	 */
	public EntityFactory begin() {
		return ui();
	}

	public EntityFactory newEntity() {
		return begin();
	}

	/**
	 * After this the builder starts over with a bare Entity that has no Marker, so call begin()
	 * again for another UI entity.
	 */
	public Entity build() {
		Entity built = entity;
		entity = new Entity();
		return built;
	}

	/**
	 * The pending entity's component of this type, added first if it has none.
	 */
	private <T extends Component> T component(Class<T> type) {
		T c = entity.getComponent(type);
		if (c == null) {
			try {
				// Reflection needs a no-argument constructor it can reach. A missing or
				// inaccessible one surfaces as an IllegalStateException wrapping the cause.
				c = type.getDeclaredConstructor().newInstance();
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException(e);
			}
			// The component is added before returning, so the caller's setters fill the component
			// that is already on the entity.
			entity.add(c);
		}
		return c;
	}

	// Position, size, scale, rotation

	public EntityFactory position(float x, float y, float z) {
		component(Position.class).set(x, y, z);
		return this;
	}

	public EntityFactory withPosition(float x, float y, float z) {
		return position(x, y, z);
	}

	public EntityFactory depth(float z) {
		// Only z changes. x and y keep what the Position already holds, or whatever its
		// constructor gives when this call creates it.
		component(Position.class).setZ(z);
		return this;
	}

	public EntityFactory setZ(float z) {
		return depth(z);
	}

	public EntityFactory setY(float y) {
		component(Position.class).setY(y);
		return this;
	}

	/**
	 * The drawn width and height (the Offset component).
	 */
	public EntityFactory size(float width, float height) {
		component(Offset.class).setPosition(width, height);
		return this;
	}

	public EntityFactory setSize(float width, float height) {
		return size(width, height);
	}

	/**
	 * The Ramp component: value is the x scale, target the y scale.
	 */
	public EntityFactory scale(float x, float y) {
		component(Ramp.class).setValue(x).setTarget(y);
		return this;
	}

	public EntityFactory anchor(float x, float y) {
		// Forwards to scale(), so x and y land in the Ramp's value and target.
		return scale(x, y);
	}

	/**
	 * Rotation in degrees (the Rotation component).
	 */
	public EntityFactory rotation(float degrees) {
		component(Rotation.class).setDegrees(degrees);
		return this;
	}

	// Appearance

	public EntityFactory texture(TextureRegion region) {
		component(TextureComponent.class).setRegion(region);
		return this;
	}

	public EntityFactory sprite(String atlas, String region) {
		// Sprites.getRegion returns null for an unknown region name, and that null becomes the
		// texture's region, just as emptyTexture() sets it.
		return texture(Sprites.getRegion(atlas, region));
	}

	public EntityFactory sprite(String atlas, String region, int index) {
		return texture(Sprites.getRegion(atlas, region, index));
	}

	public EntityFactory texture(String atlas, String region) {
		return sprite(atlas, region);
	}

	public EntityFactory texture(String atlas, String region, int index) {
		return sprite(atlas, region, index);
	}

	public EntityFactory region(String atlas, String region, int index) {
		return sprite(atlas, region, index);
	}

	public EntityFactory atlasRegion(String atlas, String region) {
		return sprite(atlas, region);
	}

	/**
	 * Sets one indexed frame, the same as sprite(atlas, region, index); the animation overload
	 * that takes an EntityBehavior sets a behaviour instead.
	 */
	public EntityFactory animation(String atlas, String region, int index) {
		return sprite(atlas, region, index);
	}

	/**
	 * The whole of a standalone image file.
	 */
	public EntityFactory texture(String file) {
		// Each call wraps the cached Texture in a new region that covers the whole image. Every
		// caller of that path shares the Texture itself.
		return texture(new TextureRegion(Sprites.getTexture(file)));
	}

	/**
	 * A texture whose region is set later.
	 */
	public EntityFactory emptyTexture() {
		// The cast picks the TextureRegion overload, because a bare null would be ambiguous with
		// texture(String).
		return texture((TextureRegion) null);
	}

	/**
	 * A label; centered draws it centred on the position.
	 */
	public EntityFactory text(String font, String text, float scale, boolean centered) {
		component(TextComponent.class).setFontName(font).setText(text).setScale(scale).setCentered(centered);
		return this;
	}

	public EntityFactory text(String font, String text, float scale, boolean centered, Color color) {
		// The colour is set first, and the shared text setter then leaves it alone. Without this
		// overload the TextComponent keeps whatever colour it already had.
		component(TextComponent.class).setColor(color);
		return text(font, text, scale, centered);
	}

	public EntityFactory label(String font, String text, float scale, boolean centered) {
		return text(font, text, scale, centered);
	}

	public EntityFactory withText(String font, String text, float scale, boolean centered, Color color) {
		return text(font, text, scale, centered, color);
	}

	/**
	 * Corner colours; an entity with them is drawn as a filled rectangle.
	 */
	public EntityFactory tint(Color c1, Color c2, Color c3, Color c4) {
		component(ColorSet.class).setColors(c1, c2, c3, c4);
		return this;
	}

	public EntityFactory colors(Color c1, Color c2, Color c3, Color c4) {
		return tint(c1, c2, c3, c4);
	}

	/**
	 * Marks a filled rectangle; the corner colours of tint() already make it one.
	 */
	public EntityFactory filled() {
		// Adds nothing, because the rectangle comes only from the ColorSet that tint() adds;
		// rectangle(), panel() and background() alone make no shape.
		return this;
	}

	public EntityFactory rectangle() {
		return filled();
	}

	public EntityFactory panel() {
		return filled();
	}

	public EntityFactory background() {
		return filled();
	}

	public EntityFactory progressBar(Color positive, Color negative, float value) {
		component(Gauge.class).setPositiveColor(positive).setNegativeColor(negative).setValue(value);
		return this;
	}

	public EntityFactory frame(String atlas, String name) {
		component(PatchHolder.class).setPatch(Sprites.load(atlas, name));
		return this;
	}

	public EntityFactory ninePatch(String atlas, String name) {
		return frame(atlas, name);
	}

	public EntityFactory shape(ShapeDrawer drawer) {
		component(ShapeDrawable.class).setDrawer(drawer);
		return this;
	}

	/**
	 * Draws the entity after the others, with the render system's override camera.
	 */
	public EntityFactory ui() {
		// Adds the Marker only if it is missing, so calling ui() again, or after begin(), has no
		// further effect.
		component(Marker.class);
		return this;
	}

	public EntityFactory overlay() {
		return ui();
	}

	/**
	 * The map cursor: a toggle that shows whether the last move was accepted.
	 */
	public EntityFactory mapLayer() {
		// Adding the ToggleComponent is what puts the entity into Families.cursors.
		component(ToggleComponent.class);
		return this;
	}

	// Behaviour, events, input

	public EntityFactory behavior(EntityBehavior behavior) {
		// The component holds a single EntityBehavior and every alias below writes this same
		// field, so the last call wins.
		component(BehaviorComponent.class).behavior = behavior;
		return this;
	}

	public EntityFactory updater(EntityBehavior behavior) {
		return behavior(behavior);
	}

	public EntityFactory action(EntityBehavior behavior) {
		return behavior(behavior);
	}

	public EntityFactory addBehavior(EntityBehavior behavior) {
		return behavior(behavior);
	}

	public EntityFactory animation(EntityBehavior behavior) {
		return behavior(behavior);
	}

	public EntityFactory withRule(EntityBehavior behavior) {
		return behavior(behavior);
	}

	public EntityFactory effect(EntityBehavior behavior) {
		return behavior(behavior);
	}

	public EntityFactory with(EntityBehavior behavior) {
		return behavior(behavior);
	}

	public EntityFactory listen(EntityBehavior behavior) {
		return behavior(behavior);
	}

	public EntityFactory setSpawner(EntityBehavior spawner) {
		return behavior(spawner);
	}

	/**
	 * A multi-touch gesture handler.
	 */
	public EntityFactory behavior(Behavior behavior) {
		// This is a different component from behavior(EntityBehavior), so an entity can hold a
		// BehaviorController and a BehaviorComponent at once.
		component(BehaviorController.class).setBehavior(behavior);
		return this;
	}

	/**
	 * Told of screen resizes.
	 */
	public EntityFactory listener(EntityEventListener listener) {
		// One listener per entity, and a later call replaces it. The EntityEventSource also puts
		// the entity into Families.resizeListeners.
		component(EntityEventSource.class).setListener(listener);
		return this;
	}

	public EntityFactory listen(EntityEventListener listener) {
		return listener(listener);
	}

	public EntityFactory with(EntityEventListener listener) {
		return listener(listener);
	}

	/**
	 * Runs the effect once per click, or per press of one of the key codes.
	 */
	public EntityFactory onClick(Effect effect, int... keys) {
		// With no key codes given, keys arrives as an empty array, not null.
		component(EffectPlayer.class).setEffect(effect).setFrames(keys);
		return this;
	}

	public EntityFactory onTouch(Effect effect, int... keys) {
		return onClick(effect, keys);
	}

	/**
	 * Runs the effect on every update while the touch (or one of the key codes) is held.
	 */
	public EntityFactory touch(Effect effect, int... keys) {
		// Unlike onClick(), this fills an EffectComponent rather than the EffectPlayer, so an
		// entity can have both a click effect and a held effect.
		EffectComponent touch = component(EffectComponent.class);
		touch.setEffect(effect);
		touch.setFrames(keys);
		return this;
	}

	public EntityFactory drag(DragListener listener) {
		component(FlingInputComponent.class).setListener(listener);
		return this;
	}

	public EntityFactory dragListener(DragListener listener) {
		return drag(listener);
	}

	public EntityFactory with(DragListener listener) {
		return drag(listener);
	}

	// Structure and game objects

	public EntityFactory group(Entity[] entities) {
		component(EntityListComponent.class).setEntities(entities);
		return this;
	}

	public EntityFactory children(List<Entity> entities) {
		// The list is copied into a new array, so later changes to the list do not reach the
		// entity's group.
		return group(entities.toArray(new Entity[0]));
	}

	public EntityFactory player(Jack jack) {
		// Added directly rather than through component(). Ashley replaces any Jack already on the
		// entity with this instance, which the caller still references.
		entity.add(jack);
		return this;
	}

	public EntityFactory enemy(Direction direction, String className, Action action) {
		// className is stored as the actor's name, and action picks the enemy's steering from
		// component.Action.
		component(ActorComponent.class).setDirection(direction).setName(className).setAction(action);
		return this;
	}

	public EntityFactory item(TileType type, Integer value) {
		component(TileComponent.class).setType(type).setValue(value);
		return this;
	}

	public EntityFactory switchOn(boolean on) {
		component(AnimationPlayer.class).setClip(on ? AnimationClip.ACTIVE : AnimationClip.INACTIVE);
		return this;
	}

	public EntityFactory doorOpened(boolean opened) {
		component(StateMachine.class).setState(opened ? DoorState.OPENED : DoorState.CLOSED);
		return this;
	}

	/**
	 * Fires arrows in the direction ("up", "down", "left", "right") at an interval; time is the
	 * head start of its timer.
	 */
	public EntityFactory arrowSpawner(String direction, float time) {
		IntervalTimerComponent timer = component(IntervalTimerComponent.class);
		// DirectionCodes turns the direction string into an int code, which is stored as the
		// timer's value.
		timer.setValue(DirectionCodes.toDirectionCode(direction));
		timer.setElapsed(time);
		return this;
	}

	/**
	 * Pikes that go up and down in a timed cycle; time is the head start within the first state,
	 * which is down for "off" and up otherwise.
	 */
	public EntityFactory pikes(float time, String state) {
		StateTimer timer = component(StateTimer.class);
		timer.setTime(time);
		// Calling equals on the literal makes a null state count as on, so such pikes start up.
		timer.setState("off".equals(state) ? TimerState.INACTIVE : TimerState.ACTIVE);
		return this;
	}
}
