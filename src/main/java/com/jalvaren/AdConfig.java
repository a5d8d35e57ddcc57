package com.jalvaren;

import android.view.View;

/**
 * The app's one ad service (SdkCore.getAdConfig()). Every caller, whatever accessor it names,
 * reaches these methods. Each type's ads are kept by the loader of its placement.
 */
public class AdConfig {

    /** AppConfig key of the ad module switch. */
    public static final String KEY_ENABLED = "ad_module_enabled";

    /** Whether the ad module is on (default on); while off nothing loads. */
    public boolean isEnabled() {
        // Read on every call, so a change to the setting counts from the next load.
        return AppConfig.getInstance().getBoolean(KEY_ENABLED, true);
    }

    /** A page that shows this type's ad: it gets the ready message now or after a load. */
    public void register(ActionType type) {
        preload(type);
    }

    public void unregister(ActionType type) {
        // Drops the held ad and any pending load of the type's placement.
        destroy(type);
    }

    /** Loads unless an ad is held or loading; a held ad is announced again. */
    public void preload(ActionType type) {
        type.getLoader().preload();
    }

    /** Replaces the held ad with a fresh load. */
    public void load(ActionType type) {
        type.getLoader().load();
    }

    public void destroy(ActionType type) {
        type.getLoader().destroy();
    }

    public boolean isLoaded(ActionType type) {
        return type.getLoader().isLoaded();
    }

    /** The loaded view ad of this place, or null. */
    public View getAdView(ActionType type) {
        return type.getLoader().getAdView();
    }

    /** The ad of this place; show() displays a loaded full-screen ad and does nothing otherwise. */
    public Ad getAd(ActionType type) {
        // The loader itself, the same object on every call for this type.
        return type.getLoader();
    }

    /** The referrer key of the predefined media source. */
    public String getDefaultSource() {
        return "cpro";
    }
}
