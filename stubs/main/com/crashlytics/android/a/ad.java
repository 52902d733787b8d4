package com.crashlytics.android.a;

import java.util.HashMap;

/**
 * Stand-in for Answers' obfuscated level end event ad (LevelEndEvent): level name, score, success.
 */
public class ad extends HashMap<String, Object> {

    public ad a(String level) {
        put("levelEnd", level);
        return this;
    }

    public ad a(Number score) {
        put("score", score);
        return this;
    }

    public ad a(boolean success) {
        put("success", success);
        return this;
    }
}
