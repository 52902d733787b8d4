/*
 * Holds one on/off flag for an entity; it starts disabled because booleans default to false.
 */
package com.fennetec.component;

import com.badlogic.ashley.core.Component;

public class ToggleComponent implements Component {

	private boolean enabled;

	public final void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public final boolean isEnabled() {
		return enabled;
	}


}
