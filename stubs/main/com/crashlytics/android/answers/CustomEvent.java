package com.crashlytics.android.answers;

import java.util.HashMap;

/**
 * Stand-in for Answers' CustomEvent: its name and attributes.
 */
public class CustomEvent extends HashMap<String, Object> {

    public CustomEvent(String name) {
        // Unlike Answers, the name sits among the attributes.
        put("event", name);
    }

    public CustomEvent putCustomAttribute(String key, String value) {
        put(key, value);
        return this;
    }

    public CustomEvent putCustomAttribute(String key, Number value) {
        put(key, value);
        return this;
    }
}
