/*
 * Wraps an EntityBehavior so it can be attached to an entity; start forwards the entity to it.
 */
package com.fennetec.component;

import com.badlogic.ashley.core.Component;
import com.badlogic.ashley.core.Entity;

public class BehaviorComponent implements Component {
	public EntityBehavior behavior;
	
	public final void start(Entity entity){
		behavior.start(entity);
	}

}
