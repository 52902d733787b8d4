package com.fennetec.component;

import com.badlogic.ashley.core.Component;

import java.util.Map;

public class BehaviorController implements Component {
	private Behavior behavior;

	/**
	 * Throws NullPointerException before setBehavior; setMaps does the same.
	 */
	public final void update() {
		behavior.update();
	}

	public final void setBehavior(Behavior behavior) {
		this.behavior = behavior;
	}

	public final void setMaps(Map mapabl, Map mapgtl, Map mapabr, Map mapgtr) {
		behavior.setMaps(mapabl, mapgtl, mapabr, mapgtr);
	}
}
