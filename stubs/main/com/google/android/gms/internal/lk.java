package com.google.android.gms.internal;

/**
 * Stand-in for Play services' obfuscated internal lk: the owner that the project's ll calls back
 * through the accessor access$1100 (it does nothing here).
 */
public class lk {

    static void access$1100(lk owner) {
    }
}
