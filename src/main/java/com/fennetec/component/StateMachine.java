/*
 * Timed door-state holder: advance moves to the state's next once the state reports finished,
 * resetting elapsed, and restart jumps straight to next.
 */
package com.fennetec.component;

import com.badlogic.ashley.core.Component;

public class StateMachine implements Component {
	private DoorState state;
	
	public final DoorState getState() {
		return state;
	}

	float elapsed = 0;
	
	public final void advance(float delta){
		elapsed += delta;
		if(state.isFinished(elapsed)){
			setState(state.next);
		}
	}
	
	public final void setState(DoorState state){
		elapsed = 0;
		this.state = state;
	}

	public final void restart() {
		setState(state.next);
	}


}
