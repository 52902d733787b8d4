package com.crashlytics.android;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Crashlytics: LOG lists the messages and exceptions logged.
 */
public class Crashlytics {

    public static final List<Object> LOG = new ArrayList<>();

    /**
     * The exception is only kept in LOG here, where Crashlytics would send it as a non-fatal.
     */
    public static void logException(Throwable ex) {
        LOG.add(ex);
    }

    public static void log(String msg) {
        LOG.add(msg);
    }
}
