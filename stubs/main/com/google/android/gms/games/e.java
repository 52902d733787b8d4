package com.google.android.gms.games;

import android.os.DeadObjectException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.f;
import com.google.android.gms.common.api.n;
import com.google.android.gms.common.api.r;
import com.google.android.gms.common.api.u;

/**
 * Stand-in for Play Games' obfuscated call base e (an API method with its pending result): b(client)
 * does the work, c(status) makes the failure result.
 */
public abstract class e extends r {

    protected e(n client) {
    }

    public abstract u c(Status status);

    protected abstract void b(f client) throws DeadObjectException;

    /**
     * Runs the call on the client; a dead service ends it with a failure result.
     */
    public final void a(f client) {
        try {
            b(client);
        } catch (DeadObjectException ex) {
            a(c(new Status("STATUS_CLIENT_RECONNECT_REQUIRED")));
        }
    }
}
