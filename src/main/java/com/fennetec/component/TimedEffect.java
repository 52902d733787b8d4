package com.fennetec.component;

import com.badlogic.ashley.core.Entity;

public abstract class TimedEffect implements Behavior2 {
	private float elapsed = 0;
	private float duration;
	private boolean active;

	public TimedEffect(float duration) {
		this.active = false;
		this.duration = duration;
		this.elapsed = duration;
	}

	public final void start() {
		active = true;
	}

	public final void stop() {
		active = false;
	}

	public abstract void tick(float elapsed, Entity entity);

	@Override
	public void start(Entity entity) {
		setActive(true);
	}

	@Override
	public final void update(Entity entity, float delta) {
		if (!active) {
			return;
		}

		// tick gets the running total, which starts at duration: duration 2 with delta 0.1 gives
		// tick(2.1). start() keeps elapsed; setActive resets it.
		elapsed += delta;
		tick(elapsed, entity);
	}

	public final void setActive(boolean active) {
		elapsed = duration;
		this.active = active;
	}
}
