/*
 * Component holding one integer count, zero at start, with a plain getter and setter.
 */
package com.fennetec.component;

import com.badlogic.ashley.core.Component;

public class Counter implements Component {
	private int count;

	public final int getCount() {
		return count;
	}

	public final void setCount(int count) {
		this.count = count;
	}
}
