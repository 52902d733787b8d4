/*
 * Component holding one NinePatch reference, null until setPatch is called, with a plain getter.
 */
package com.fennetec.component;

import com.badlogic.ashley.core.Component;
import com.badlogic.gdx.graphics.g2d.NinePatch;

public class PatchHolder implements Component {
	private NinePatch patch;

	public final NinePatch getPatch() {
		return patch;
	}

	public final void setPatch(NinePatch patch) {
		this.patch = patch;
	}
}
