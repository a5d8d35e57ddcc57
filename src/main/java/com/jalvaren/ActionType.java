package com.jalvaren;

/**
 * Every place of the app that shows an ad or runs a function. The key, code and tag are the one
 * string that the ad messages (hk, hp, ho, hn) carry in obj. A full-screen place posts hp when
 * its ad is ready, a view place hk.
 */
public enum ActionType {
    /**
     * The flag picks the loader: true gives a full-screen MixedAdLoader, false a NativeAdLoader.
     */
    SPLASH(true),
    MAIN(false),
    BACK_MAIN(true),
    TRIGGER(true),
    LEFT_SWIPE_WEB(true),
    MEMORY_SCANNED(false),
    MEMORY_COMPLETED(false),
    MEMORY_COMPLETED_INTERSTITIAL(true),
    CPU_SCANNED(false),
    CPU_COMPLETED(false),
    CPU_COMPLETED_INTERSTITIAL(true),
    BATTERY_SCANNED(false),
    BATTERY_COMPLETED(false),
    BATTERY_COMPLETED_INTERSTITIAL(true),
    JUNK_SCANNED(false),
    JUNK_COMPLETED(false),
    JUNK_COMPLETED_INTERSTITIAL(true),
    ADVANCED_CLEAN(false),
    PICTURE_DELETE(true),
    VIDEO_DELETE(true),
    AUDIO_DELETE(true),
    INNER_UNINSTALL(true),
    APP_INSTALL(false),
    APP_INSTALL_DEFER(true),
    APP_UNINSTALL(false),
    APP_UNINSTALL_DEFER(true),
    AUTO_CLEAN(false),
    AUTO_CLEAN_DEFER(true),
    CHARGING_SCREEN(false),
    FUNCTION_CHARGING(false),
    FUNCTION_SWIPE(false);

    private final boolean fullScreen;

    ActionType(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    /** The ad place of this type: its loader and its function config. */
    public AdPlacement getPlacement() {
        // Placements are cached by key, so every call for a type returns the same placement and
        // loader.
        return AdPlacement.fromEntrance(getKey());
    }

    public AdLoader getLoader() {
        return getPlacement().getLoader();
    }

    public String getKey() {
        // The lower-cased enum name, e.g. JUNK_COMPLETED gives "junk_completed"; renaming a
        // constant changes the key the messages carry.
        return name().toLowerCase();
    }

    public String getCode() {
        return getKey();
    }

    public String getTag() {
        return getKey();
    }
}
