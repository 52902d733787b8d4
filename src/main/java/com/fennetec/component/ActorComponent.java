/*
 * Ashley component holding an actor's name, current Action, facing Direction and a public 3D
 * position. The setters return the component so calls can be chained, and position stays null
 * until it is assigned from outside.
 */
package com.fennetec.component;

import com.badlogic.ashley.core.Component;
import com.badlogic.gdx.math.Vector3;

public class ActorComponent implements Component {
	private String name;
	private Action action;
	Direction direction;
	public Vector3 position;

	public final Direction getDirection() {
		return direction;
	}

	public final ActorComponent setDirection(Direction direction) {
		this.direction = direction;
		return this;
	}

	public final ActorComponent setAction(Action action) {
		this.action = action;
		return this;
	}

	public final ActorComponent setName(String name) {
		this.name = name;
		return this;
	}

	public final String getName() {
		return name;
	}

	public final Action getAction() {
		return action;
	}

}
