/*
 * Takes the first 8 characters of the UUID's text form, the hex group before its first dash.
 * Different session ids can therefore share a seed text.
 */
package com.game.model.level;

import java.util.UUID;

/**
 * Turns a generator session id into the seed text shown on the generator screen; the same text
 * always generates the same map.
 */
public final class SeedFormat {

	private SeedFormat() {
	}

	public static String format(UUID sessionId) {
		return sessionId.toString().substring(0, 8);
	}
}
