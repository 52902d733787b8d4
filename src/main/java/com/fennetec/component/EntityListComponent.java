/*
 * Holds an array of entities tied to this entity; the array is stored exactly as given.
 */
package com.fennetec.component;

import com.badlogic.ashley.core.Component;
import com.badlogic.ashley.core.Entity;

public class EntityListComponent implements Component {
	private Entity[] entities;

	public final void setEntities(Entity[] entities) {
		this.entities = entities;
	}

	public final Entity[] getEntities() {
		return entities;
	}

}
