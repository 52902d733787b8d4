/*
 * Plain int codes rather than an enum; phases that report equal codes share one begin/end pair.
 */
package com.fennetec;

/**
 * The kinds of GL resource a render phase draws with, as returned by Action.getPhase().
 */
public final class RenderPhases {
	public static final int NONE = 0;
	public static final int SPRITE_BATCH = 1;
	public static final int SHAPE_RENDERER = 2;
	public static final int TILED_MAP = 3;
	public static final int MESH = 4;
}
