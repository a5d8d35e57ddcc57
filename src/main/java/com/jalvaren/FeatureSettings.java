package com.jalvaren;

/**
 * The user's feature switches: smart clean (stored with its complement), the charging screen
 * and the swipe, all in AppConfig.
 */
public class FeatureSettings {

    private final AppConfig config = AppConfig.getInstance();

    public boolean isSmartCleanEnabled() {
        return config.getBoolean("smartClean");
    }

    public void setSmartCleanEnabled(boolean enabled) {
        // Writes only smartClean; the complement changes only through setSmartCleanDisabled, so
        // callers set both.
        config.putBoolean("smartClean", enabled);
    }

    public void setSmartCleanDisabled(boolean disabled) {
        config.putBoolean("smartCleanDisabled", disabled);
    }

    public boolean isChargingEnabled() {
        return config.getBoolean("charging");
    }

    public void setChargingEnabled(boolean enabled) {
        config.putBoolean("charging", enabled);
    }

    public boolean isSwipeEnabled() {
        return config.getBoolean("swipe");
    }

    public void setSwipeEnabled(boolean enabled) {
        config.putBoolean("swipe", enabled);
    }
}
