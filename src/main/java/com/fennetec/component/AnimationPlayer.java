/*
 * Plays a chain of animation clips: advance adds up time, and once the current clip reports
 * finished it switches to that clip's next with elapsed reset to zero.
 */
package com.fennetec.component;

import com.badlogic.ashley.core.Component;

public class AnimationPlayer implements Component {
	private AnimationClip clip;
	
	public final AnimationClip getClip() {
		return clip;
	}

	float elapsed = 0;
	
	public final void advance(float delta){
		elapsed += delta;
		if(clip.isFinished(elapsed)){
			setClip(clip.next);
		}
	}
	
	public final void setClip(AnimationClip clip){
		elapsed = 0;
		this.clip = clip;
	}

	public final void restart() {
		setClip(clip.next);
	}


}
