package com.crashlytics.android.answers;

import java.util.HashMap;

/**
 * Stand-in for Answers' ShareEvent: method and content name.
 */
public class ShareEvent extends HashMap<String, Object> {

    public ShareEvent putMethod(String method) {
        put("share", method);
        return this;
    }

    public ShareEvent putContentName(String content) {
        put("content", content);
        return this;
    }
}
