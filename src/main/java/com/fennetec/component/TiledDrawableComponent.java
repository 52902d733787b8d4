/*
 * Holds a libGDX TiledDrawable, which repeats its region to fill the area it is drawn into.
 */
package com.fennetec.component;

import com.badlogic.ashley.core.Component;
import com.badlogic.gdx.scenes.scene2d.utils.TiledDrawable;

public class TiledDrawableComponent implements Component {
	private TiledDrawable drawable;

	public final TiledDrawable getDrawable() {
		return drawable;
	}

	public final void setDrawable(TiledDrawable drawable) {
		this.drawable = drawable;
	}

}
