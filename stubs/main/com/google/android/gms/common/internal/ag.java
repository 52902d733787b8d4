package com.google.android.gms.common.internal;

/**
 * Stand-in for Play services' obfuscated base client ag (GmsClient): p() answers the bound service,
 * which the Play Games client stand-in is itself.
 */
public class ag {

    public Object p() {
        return this;
    }
}
