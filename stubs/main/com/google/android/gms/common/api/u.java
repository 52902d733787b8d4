package com.google.android.gms.common.api;

/**
 * Stand-in for Play services' obfuscated result type u (common API): Result with the status as n().
 */
public interface u extends Result {

    Status n();

    @Override
    default Status getStatus() {
        return n();
    }
}
