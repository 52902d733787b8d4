package com.google.android.gms.common.api;

/**
 * Stand-in for Play services' obfuscated pending result r (PendingResult): the stand-in answers at
 * once, so a() (await) returns the result and setResultCallback calls back with it.
 */
public class r<R extends Result> {

    private R result;

    public final R a() {
        return result;
    }

    public final void a(Result result) {
        this.result = (R) result;
    }

    public final void setResultCallback(ResultCallback callback) {
        callback.onResult(result);
    }
}
