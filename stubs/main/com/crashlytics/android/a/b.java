package com.crashlytics.android.a;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Crashlytics Answers under its obfuscated name b (Answers; c() is getInstance()):
 * EVENTS lists the events logged, each a map of its attributes.
 */
public class b {

    public static final List<Object> EVENTS = new ArrayList<>();

    public static b c() {
        return new b();
    }

    public void a(Object event) {
        EVENTS.add(event);
    }
}
