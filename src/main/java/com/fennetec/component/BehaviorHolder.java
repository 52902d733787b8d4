package com.fennetec.component;

import com.fennetec.Action;
import com.badlogic.ashley.core.Component;

public class BehaviorHolder implements Component {
	/**
	 * Set once in the constructor; there is no setter.
	 */
	private Action behavior;

	public BehaviorHolder(Action behavior) {
		this.behavior = behavior;
	}

	public final Action getBehavior() {
		return behavior;
	}
}
