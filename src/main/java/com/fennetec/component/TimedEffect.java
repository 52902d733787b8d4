package com.fennetec.component;

import com.badlogic.ashley.core.Entity;

public abstract class TimedEffect implements EntityBehavior {
	private float elapsed = 0;
	private float duration;
	private boolean active;

	public TimedEffect(float duration) {
		this.active = false;
		this.duration = duration;
		this.elapsed = 0;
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

		// tick gets the running total from activation: delta 0.1 on a fresh run gives tick(0.1).
		// start() keeps elapsed; setActive resets it.
		elapsed += delta;
		tick(elapsed, entity);
	}

	public final void setActive(boolean active) {
		elapsed = 0;
		this.active = active;
	}
}
