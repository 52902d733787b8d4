package com.crashlytics.android.answers;

import java.util.HashMap;

/**
 * Stand-in for Answers' LevelStartEvent: level name.
 */
public class LevelStartEvent extends HashMap<String, Object> {

    public LevelStartEvent putLevelName(String level) {
        put("levelStart", level);
        return this;
    }
}
