package com.a.a.a.a;

/**
 * Stand-in for the in-app billing helper's obfuscated result q (IabResult): a() success, b() failure.
 */
public class q {

    private final int code;

    private final String message;

    public q(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public boolean a() {
        return code == 0;
    }

    public boolean b() {
        return !a();
    }

    @Override
    public String toString() {
        return "IabResult: " + message + " (response: " + code + ")";
    }
}
