/*
 * Component that passes each fire call straight to its single listener. A later setListener
 * replaces the earlier one, and firing before any is set throws NullPointerException.
 */
package com.fennetec.component;

import com.badlogic.ashley.core.Component;
import com.badlogic.ashley.core.Entity;

public class EntityEventSource implements Component {
	private EntityEventListener listener;

	public final void setListener(EntityEventListener listener) {
		this.listener = listener;
	}

	public final void fire(Entity trigger, Object... args) {
		listener.onEvent(trigger, args);
	}
}
