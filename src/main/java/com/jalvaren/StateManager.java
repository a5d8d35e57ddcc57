package com.jalvaren;

/**
 * The app's state: the feature settings.
 */
public class StateManager {

    private final FeatureSettings settings = new FeatureSettings();

    public FeatureSettings getSettings() {
        return settings;
    }

    /** The home's smart clean row switches it only while it is off; once on it stays on there. */
    public boolean isSmartCleanSwitchable() {
        // Switchable exactly while disabled; enabling smart clean makes this false.
        return !settings.isSmartCleanEnabled();
    }
}
