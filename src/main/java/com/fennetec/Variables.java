/*
 * Stores named float values and the subset flagged constant; schedule decides whether a setter
 * runs once now or every frame.
 */
package com.fennetec;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Named values read by expressions. Each value is stored as constant or not; an expression that
 * reads only constant values is itself constant.
 */
public final class Variables {
	private final Map<String, Float> values = new HashMap<String, Float>();
	private final Set<String> constants = new HashSet<String>();

	/**
	 * Runs setter now when expression is constant; otherwise queues it in runners, which run
	 * after loading and then every frame.
	 */
	public static void schedule(List runners, Expression expression, Runnable setter) {
		// Example: an expression over constants only runs its setter here once and is never
		// queued.
		if (expression.isConstant()) {
			setter.run();
		} else {
			runners.add(setter);
		}
	}

	public void set(String name, float value, boolean constant) {
		values.put(name, value);
		// Setting a constant name again as non-constant removes its flag, so expressions reading
		// it stop counting as constant.
		if (constant) {
			constants.add(name);
		} else {
			constants.remove(name);
		}
	}

	public boolean contains(Object name) {
		return values.containsKey(name);
	}

	public float get(Object name) {
		return values.get(name);
	}

	/**
	 * True when any of the names is not (yet) a constant value.
	 */
	public boolean dependsOn(Set<String> names) {
		// An empty set gives false, since containsAll of nothing is true.
		return !constants.containsAll(names);
	}
}
