package com.google.android.gms.internal;

/**
 * Stand-in for Play services' obfuscated internal ma: the base of the project's ll, a task a().
 */
public abstract class ma {

    ma(kx target) {
    }

    public abstract void a();
}
