package com.jalvaren;

/**
 * Tells the app that the swipe setting changed.
 */
public class SwipeStateNotifier {

    private static final SwipeStateNotifier INSTANCE = new SwipeStateNotifier();

    public static SwipeStateNotifier getInstance() {
        return INSTANCE;
    }

    public void notifyChanged(boolean enabled) {
        // Only logs the change through SdkCore and stores nothing.
        SdkCore.getInstance().logEvent("fun", enabled ? "open" : "close", "main_nav_easy_swipe");
    }
}
