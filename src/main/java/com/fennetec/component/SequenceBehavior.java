/*
 * Runs tweens one after another. update drives the current tween with its elapsed time, and on
 * completion sets it to its end and carries leftover time into the next tween.
 */
package com.fennetec.component;

import com.badlogic.ashley.core.Entity;

import java.util.ArrayList;
import java.util.List;

public class SequenceBehavior implements EntityBehavior {
	private List steps = new ArrayList();
	private int index = 0;
	float elapsed = 0;

	public SequenceBehavior addStep(Tween tween) {
		steps.add(tween);
		return this;
	}

	@Override
	public void start(Entity entity) {
	}

	@Override
	public void update(Entity entity, float delta) {
		elapsed += delta;
		if (index < steps.size()) {
			Tween tween = (Tween) steps.get(index);
			// At most one tween advances per update; elapsed 1.2 against duration 1 finishes it
			// and leaves 0.2.
			if (elapsed >= tween.duration) {
				tween.update(tween.duration, entity);
				elapsed -= tween.duration;
				index++;
			} else {
				tween.update(elapsed, entity);
			}
		}
	}
}
