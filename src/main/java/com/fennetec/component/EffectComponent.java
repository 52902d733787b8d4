/*
 * Gates an Effect behind an active flag, so update forwards to the effect only while active. It
 * also stores a frame list and a current frame index for other code to read.
 */
package com.fennetec.component;

import com.badlogic.ashley.core.Component;
import com.badlogic.ashley.core.Entity;

public class EffectComponent implements Component {
	private Effect effect;
	private boolean active;
	private int[] frames;
	private int currentFrame;

	public final void update(float delta, Entity entity) {
		if (active) {
			effect.update(delta, entity);
		}
	}

	public final void setCurrentFrame(int currentFrame) {
		this.currentFrame = currentFrame;
	}

	public final void setEffect(Effect effect) {
		this.effect = effect;
	}

	/**
	 * Any change of the flag, on or off, resets currentFrame to -1.
	 */
	public final void setActive(boolean active) {
		this.currentFrame = -1;
		this.active = active;
	}

	public final void setFrames(int[] frames) {
		this.frames = frames;
	}

	public final int[] getFrames() {
		return frames;
	}

	public final boolean isActive() {
		return active;
	}

	public final int getCurrentFrame() {
		return currentFrame;
	}


}
