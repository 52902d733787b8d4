/*
 * Holds a single nullable Integer counter; setValue returns the component for chaining.
 */
package com.fennetec.component;

import com.badlogic.ashley.core.Component;

public class CounterComponent implements Component {
	private Integer value;

	public final CounterComponent setValue(Integer value) {
		this.value = value;
		return this;
	}

	public final Integer getValue() {
		return value;
	}

}
