/*
 * Behaviour that cycles an entity's texture region through numbered regions of one atlas entry,
 * holding each frame for its own duration.
 */
package com.fennetec.component;

import com.fennetec.ComponentMappers;
import com.fennetec.Sprites;
import com.badlogic.ashley.core.Entity;

public final class RegionAnimator extends AbstractBehavior {

	private int[] indices;
	private float[]durations;
	private String atlasName;
	private String regionName;
	private int frame = 0;
	private float elapsed = 0;

	public RegionAnimator(int[] indices, float[]durations, String atlasName, String regionName) {
		// Starts at a random frame; the texture is first replaced only once that frame's duration
		// has passed.
		this.frame = (int)( Math.random() *  indices.length);
		this.indices = indices;
		this.durations = durations;
		this.atlasName = atlasName;
		this.regionName = regionName;
	}

	@Override
	public final void a(Entity entity, float delta) {
		
		elapsed += delta;
		// Elapsed resets to zero, dropping any overshoot. Frames wrap by durations.length, so
		// indices and durations need equal lengths.
		if(elapsed > durations[frame]){
			elapsed = 0;
			frame++;
			frame = frame % durations.length;
			
			ComponentMappers.textures.get(entity).region = Sprites
					.getAtlas(atlasName)
					.findRegion(regionName,
							indices[frame]);
		}

	}
}
