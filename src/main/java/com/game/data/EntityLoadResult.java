/*
 * Holds the two Runnable lists that loadEntities builds, so the caller can run them again.
 */
package com.game.data;

import java.util.List;

public final class EntityLoadResult {
	public List runners;
	public List constants;

	public EntityLoadResult(EntityLoader loader) {
	}
}
