package com.crashlytics.android.a;

import java.util.HashMap;

/**
 * Stand-in for Answers' obfuscated share event aw (ShareEvent): method and content.
 */
public class aw extends HashMap<String, Object> {

    public aw a(String method) {
        put("share", method);
        return this;
    }

    public aw b(String content) {
        put("content", content);
        return this;
    }
}
