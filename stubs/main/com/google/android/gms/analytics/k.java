package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Google Analytics' obfuscated tracker k (Tracker): SCREENS lists the screen of each
 * hit sent.
 */
public class k {

    public static final List<String> SCREENS = new ArrayList<>();

    private String screen;

    public void a(boolean flag) {
    }

    public void b(boolean flag) {
    }

    public void c(boolean flag) {
    }

    public void a(String screen) {
        this.screen = screen;
    }

    public void a(Map hit) {
        SCREENS.add(screen);
    }
}
