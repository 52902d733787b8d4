package com.game;

/**
 * The launcher-side name of {@link PlatformResolver}.
 */
public interface PlatformServices extends PlatformResolver {
}
