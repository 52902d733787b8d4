/*
 * Callback that receives the triggering entity and any extra event arguments.
 */
package com.fennetec.component;

import com.badlogic.ashley.core.Entity;

public interface EntityEventListener {
	public void onEvent(Entity entity, Object... args);
}
