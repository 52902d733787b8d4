/*
 * One-shot effect runner: play arms it, and the next update applies the effect once and marks it
 * finished. It also carries frame indices, a size and a current frame for drawing code to read.
 */
package com.fennetec.component;

import com.badlogic.ashley.core.Component;
import com.badlogic.ashley.core.Entity;

public class EffectPlayer implements Component {
	private boolean playing;
	/**
	 * Starts true, so a player that was never played reports finished.
	 */
	private boolean finished = true;
	private Effect effect;
	private int[] frames;
	private int width, height;
	private int frame = -1;
	
	public final EffectPlayer setFrame(int frame) {
		this.frame = frame;
		return this;
	}

	public final EffectPlayer setSize(int width, int height) {
		this.width = width;
		this.height = height;
		return this;
	}

	public final EffectPlayer setEffect(Effect effect) {
		this.effect = effect;
		return this;
	}

	/**
	 * Resets frame to -1 and clears finished, which stays false until the next update runs the
	 * effect.
	 */
	public final EffectPlayer play(boolean loop) {
		playing = true;
		finished = false;
		frame = -1;
		return this;
	}

	public final void update(float delta, Entity entity) {
		if (playing) {
			effect.update(delta, entity);
			playing = false;
			finished = true;
		}
	}

	public final void setFrames(int[] frames) {
		this.frames = frames;
	}
	
	public final boolean isFinished(){
		return finished ;
	}

	public final int[] getFrames() {
		return frames;
	}

	public final int getWidth() {
		return width;
	}

	public final int getHeight() {
		return height;
	}

	public final int getFrame() {
		return frame;
	}

}
