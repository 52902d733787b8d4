package com.crashlytics.android.answers;

import java.util.HashMap;

/**
 * Stand-in for Answers' LevelEndEvent: level name, score, success.
 */
public class LevelEndEvent extends HashMap<String, Object> {

    /**
     * Unlike Answers events, values are kept in this map.
     */
    public LevelEndEvent putLevelName(String level) {
        put("levelEnd", level);
        return this;
    }

    public LevelEndEvent putScore(Number score) {
        put("score", score);
        return this;
    }

    public LevelEndEvent putSuccess(boolean success) {
        put("success", success);
        return this;
    }
}
