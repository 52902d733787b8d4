package com.crashlytics.android.a;

import java.util.HashMap;

/**
 * Stand-in for Answers' obfuscated level start event ae (LevelStartEvent): level name.
 */
public class ae extends HashMap<String, Object> {

    public ae a(String level) {
        put("levelStart", level);
        return this;
    }
}
