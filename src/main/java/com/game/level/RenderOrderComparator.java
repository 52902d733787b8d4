/*
 * Orders renderable entities by Position z, higher z first, with camera-component entities after
 * all others.
 */
package com.game.level;

import com.fennetec.ComponentMappers;
import com.badlogic.ashley.core.Entity;

import java.util.Comparator;

final class RenderOrderComparator implements Comparator {
	@Override
	public final int compare(Object a, Object b) {
		Entity first = (Entity) a;
		Entity second = (Entity) b;
		// entities with a camera component are drawn after the others
		float cameraOrder = Math.signum((float) (ComponentMappers.cameraComponents.get(first) == null ? 0 : 1) - (float) (ComponentMappers.cameraComponents.get(second) == null ? 0 : 1));
		// The camera term is doubled so it outweighs z. With first at z 5, second at z 2 and no
		// cameras, the result is -1, so first draws earlier; with a camera on first only, the
		// result is 1.
		return (int) (Math.signum(ComponentMappers.positions.get(second).getZ() - ComponentMappers.positions.get(first).getZ()) + cameraOrder * 2.0f);
	}
}
