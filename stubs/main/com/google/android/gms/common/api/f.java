package com.google.android.gms.common.api;

/**
 * Stand-in for Play services' obfuscated client handle f (Api.Client), which the Play Games client
 * stand-in com.google.android.gms.games.internal.a_2 is.
 */
public interface f {
}
