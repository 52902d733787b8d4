package com.crashlytics.android.answers;

import java.util.HashMap;

/**
 * Stand-in for Answers' LoginEvent: method, success.
 */
public class LoginEvent extends HashMap<String, Object> {

    /**
     * Unlike Answers events, this is itself the value map.
     */
    public LoginEvent putMethod(String method) {
        put("method", method);
        return this;
    }

    public LoginEvent putSuccess(boolean success) {
        put("success", success);
        return this;
    }
}
