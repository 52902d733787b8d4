package com.crashlytics.android.a;

import java.util.HashMap;

/**
 * Stand-in for Answers' obfuscated login event af (LoginEvent): method, success.
 */
public class af extends HashMap<String, Object> {

    public af a(String method) {
        put("method", method);
        return this;
    }

    public af a(boolean success) {
        put("success", success);
        return this;
    }
}
