/*
 * Holds a local map's id, name and upload flag; the constructor sets none of them.
 */
package com.game.gameplay;

import java.util.UUID;

/**
 * What LocalMapsScreen reads from a local map file for its row.
 */
final class MapInfo {
	UUID uuid;
	String name;
	boolean uploaded;

	MapInfo(LocalMapsScreen screen, byte unused) {
	}
}
