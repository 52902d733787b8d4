/*
 * Component that fixes an entity's render phase: the Action is given once at construction and only
 * read afterwards through getPhase.
 */
package com.fennetec.component;

import com.fennetec.Action;
import com.badlogic.ashley.core.Component;

public class RenderPhaseHolder implements Component {
	/**
	 * Set once in the constructor; there is no setter.
	 */
	private Action phase;

	public RenderPhaseHolder(Action phase) {
		this.phase = phase;
	}

	public final Action getPhase() {
		return phase;
	}
}
