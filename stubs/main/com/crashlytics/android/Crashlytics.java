package com.crashlytics.android;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Crashlytics: LOG lists the messages and exceptions logged; a(Throwable) is
 * logException under its obfuscated name.
 */
public class Crashlytics {

    public static final List<Object> LOG = new ArrayList<>();

    public static void logException(Throwable ex) {
        LOG.add(ex);
    }

    public static void a(Throwable ex) {
        logException(ex);
    }

    public static void a(String msg) {
        LOG.add(msg);
    }
}
