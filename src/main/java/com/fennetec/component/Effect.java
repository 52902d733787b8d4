/*
 * Per-frame update hook applied to an entity, driven by EffectComponent and EffectPlayer.
 */
package com.fennetec.component;

import com.badlogic.ashley.core.Entity;

public interface Effect {
	void update(float delta, Entity entity);
}
