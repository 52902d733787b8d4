package com.google.android.gms.internal;

/**
 * Stand-in for Play services' obfuscated internal kx: only the target type of ma (the project's ll).
 */
public class kx {
}
