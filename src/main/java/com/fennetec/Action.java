/*
 * Contract for a render phase: begin() and end() bracket a run of process() calls that share one
 * GL resource.
 */
package com.fennetec;

import com.badlogic.ashley.core.Entity;

/**
 * A render phase: the drawing of one kind of entity through one shared GL resource. Consecutive
 * entities whose phases report the same getPhase() share one begin/end pair.
 */
public interface Action {
	/**
	 * The kind of GL resource the phase draws with, one of the RenderPhases constants.
	 */
	int getPhase();

	void begin();

	void process(Entity entity);

	void end();
}
