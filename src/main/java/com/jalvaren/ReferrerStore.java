package com.jalvaren;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the install's media source and referrer in the app's preferences, and values in memory by
 * key; the charging screen's battery info is kept under CHARGING_SCREEN's key.
 */
public class ReferrerStore {

    private static final ReferrerStore INSTANCE = new ReferrerStore();

    /**
     * Kept only in memory and lost with the process. This is a plain HashMap with no
     * synchronization.
     */
    private final Map<String, BatteryInfo> infos = new HashMap<>();
    private Context context;

    public static ReferrerStore getInstance() {
        return INSTANCE;
    }

    /** Binds the store to the context's application preferences. */
    public void init(Context context) {
        // Keeps the application context rather than the activity, so the singleton holds no
        // activity.
        this.context = context.getApplicationContext();
    }

    public void attach(Activity activity) {
        init(activity);
    }

    private SharedPreferences preferences() {
        // Before init, this falls back to the SdkCore instance. The file name is the same, so both
        // read the same preferences.
        return (context != null ? context : SdkCore.getInstance()).getSharedPreferences("referrer", Context.MODE_PRIVATE);
    }

    /** The media source; an install without one counts as organic. */
    public String getSource() {
        return preferences().getString("source", "organic");
    }

    public void setSource(String source) {
        // apply writes to disk in the background; a read right after already sees the new value.
        preferences().edit().putString("source", source).apply();
    }

    public String getReferrer() {
        return preferences().getString("referrer", null);
    }

    public void setReferrer(String referrer) {
        preferences().edit().putString("referrer", referrer).apply();
    }

    public BatteryInfo getInfo(String key) {
        return infos.get(key);
    }

    public void putInfo(String key, BatteryInfo info) {
        infos.put(key, info);
    }
}
