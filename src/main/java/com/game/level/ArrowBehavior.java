/*
 * Each instance moves one pooled entity for a SpawnerSystem. launch records the start cell and
 * speed, adds a colour set on first use and puts the entity in the owner's engine. After that,
 * every update moves it and drops it when it is blocked. stop only clears the flag, and isFlying
 * tells whether the entity is in use. Every board lookup takes the first board entity from the
 * owner's current engine.
 */
package com.game.level;

import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.graphics.Color;
import com.fennetec.ComponentMappers;
import com.fennetec.Families;
import com.fennetec.component.BoardComponent;
import com.fennetec.component.ColorSet;
import com.fennetec.component.Position;
import com.fennetec.component.AbstractBehavior;

/**
 * The behaviour of one pooled entity of a SpawnerSystem. Once launched it flies straight on as an
 * arrow, drawn as a small dark square, until it enters a blocked cell of the board; then it
 * leaves the engine and is free for the next launch.
 */
public final class ArrowBehavior extends AbstractBehavior {
	/**
	 * One colour passed four times to setColors, so every part of the ColorSet gets the same
	 * colour.
	 */
	private static final Color ARROW_COLOR = new Color(0x302010FF);
	private SpawnerSystem owner;
	private boolean flying;
	/**
	 * The start cell is kept so the arrow is not stopped by the cell it was launched from.
	 */
	private int startColumn;
	private int startRow;
	private float speedX;
	private float speedY;

	ArrowBehavior(SpawnerSystem owner) {
		this.owner = owner;
	}

	public boolean isFlying() {
		return flying;
	}

	/**
	 * Starts the entity at (x, y) flying at (speedX, speedY) pixels per second and adds it to the
	 * owner's engine.
	 */
	public void launch(Entity entity, float x, float y, float speedX, float speedY) {
		BoardComponent board = board();
		flying = true;
		// The cast truncates while update uses Math.floor. The two agree for positions of zero or
		// more: x 70 with cell width 32 gives column 2 either way.
		startColumn = (int) (x / board.cellWidth);
		startRow = (int) (y / board.cellHeight);
		this.speedX = speedX;
		this.speedY = speedY;
		ComponentMappers.position.get(entity).set(x, y, -104.0F);
		// Pooled entities are launched many times, and the colour set is added only on the first
		// launch.
		if (ComponentMappers.colorSets.get(entity) == null) {
			entity.add(new ColorSet().setColors(ARROW_COLOR, ARROW_COLOR, ARROW_COLOR, ARROW_COLOR));
		}
		owner.getEngine().addEntity(entity);
	}

	/**
	 * Back to the pool without touching the engine, as when the level was cleared under it.
	 */
	public void stop() {
		// Only the flag changes, so the next update returns at once and the entity's place in the
		// engine is left as it is.
		flying = false;
	}

	@Override
	public void a(Entity entity, float delta) {
		// Held still while its system is out of the engine (an overlay is open).
		if (!flying || owner.getEngine() == null) {
			return;
		}
		BoardComponent board = board();
		Position position = ComponentMappers.position.get(entity);
		// Speeds are in pixels per second: speedX 200 over a delta of 0.016 moves the arrow 3.2
		// px.
		position.setX(position.getX() + speedX * delta).setY(position.getY() + speedY * delta);
		// Math.floor keeps cell indices correct left of or below zero, where truncation would
		// round toward cell 0.
		int column = (int) Math.floor(position.getX() / board.cellWidth);
		int row = (int) Math.floor(position.getY() / board.cellHeight);
		// The spawner's own cell may be a wall: the arrow starts inside it.
		if ((column != startColumn || row != startRow) && !board.isPassable(column, row)) {
			flying = false;
			owner.getEngine().removeEntity(entity);
		}
	}

	private BoardComponent board() {
		// The owner must be in an engine that holds a board entity, or get(0) fails. update tests
		// for the engine before calling this, but launch does not.
		return ComponentMappers.board.get((Entity) owner.getEngine().getEntitiesFor(Families.boards).get(0));
	}
}
