package com.google.android.gms.common.api;

/**
 * Stand-in for Play services' ResultCallback (common API).
 */
public interface ResultCallback<R extends Result> {

    void onResult(R result);
}
