/*
 * Holds the texture region drawn for an entity; region is package-visible, and RegionAnimator
 * assigns it directly.
 */
package com.fennetec.component;

import com.badlogic.ashley.core.Component;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class TextureComponent implements Component {
	TextureRegion region;

	public final TextureComponent setRegion(TextureRegion region) {
		this.region = region;
		return this;
	}

	public final TextureRegion getRegion() {
		return region;
	}

}
