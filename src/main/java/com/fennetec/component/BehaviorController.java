/*
 * Component that forwards update and setMaps to the Behavior given by setBehavior. Calling either
 * one before setBehavior throws NullPointerException.
 */
package com.fennetec.component;

import com.badlogic.ashley.core.Component;

import java.util.Map;

public class BehaviorController implements Component {
	private Behavior behavior;

	public final void update() {
		behavior.update();
	}

	public final void setBehavior(Behavior behavior) {
		this.behavior = behavior;
	}

	public final void setMaps(Map startXMap, Map startYMap, Map endXMap, Map endYMap) {
		behavior.setMaps(startXMap, startYMap, endXMap, endYMap);
	}
}
