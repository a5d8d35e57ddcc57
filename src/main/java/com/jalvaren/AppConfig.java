package com.jalvaren;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's key-value settings, kept in its shared preferences. Interval flags are booleans set
 * for a while and cleared by the R.id.i6 message.
 */
public class AppConfig {

    private static AppConfig instance;

    private final Context context;
    private final SharedPreferences preferences;

    private AppConfig(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences("app_config", Context.MODE_PRIVATE);
    }

    /** The settings of the running application (a new one, as in each test, gets its own). */
    public static synchronized AppConfig getInstance() {
        // A new application object gets a new instance bound to its own preferences.
        if (instance == null || instance.context != SdkCore.getInstance()) {
            instance = new AppConfig(SdkCore.getInstance());
        }
        return instance;
    }

    public void putString(String key, String value) {
        // apply() writes in the background; the value reads back at once from memory.
        preferences.edit().putString(key, value).apply();
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public void setBoolean(String key, boolean value) {
        putBoolean(key, value);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public boolean getBoolean(String key) {
        // A key never set reads as false.
        return getBoolean(key, false);
    }

    public boolean isIntervalActive(String key) {
        // Active while the flag is set; a key never set is not active.
        return getBoolean(key);
    }

    /**
     * Same answer as isIntervalActive.
     */
    public boolean isInInterval(String key) {
        return isIntervalActive(key);
    }
}
