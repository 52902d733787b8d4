package com.crashlytics.android.answers;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Crashlytics Answers: EVENTS lists the events logged, each a map of its attributes.
 */
public class Answers {

    public static final List<Object> EVENTS = new ArrayList<>();

    /**
     * Returns a new object on each call, where Answers hands out one shared kit instance.
     */
    public static Answers getInstance() {
        return new Answers();
    }

    public void logLevelStart(LevelStartEvent event) {
        EVENTS.add(event);
    }

    public void logLevelEnd(LevelEndEvent event) {
        EVENTS.add(event);
    }

    public void logLogin(LoginEvent event) {
        EVENTS.add(event);
    }

    public void logShare(ShareEvent event) {
        EVENTS.add(event);
    }

    public void logCustom(CustomEvent event) {
        EVENTS.add(event);
    }

    public void logPurchase(PurchaseEvent event) {
        EVENTS.add(event);
    }
}
