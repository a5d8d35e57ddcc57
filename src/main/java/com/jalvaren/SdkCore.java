package com.jalvaren;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.jalvaren.booster.cleaner.pro.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Application base: keeps the instance, the modules by name, the live host activities that app
 * messages reach, and the ad service.
 */
public class SdkCore extends Application implements Handler.Callback {

    private static SdkCore instance;

    private final List<HostActivity> liveActivities = new ArrayList<>();
    private final Map<String, Object> modules = new HashMap<>();
    private Handler handler;
    private AdConfig adConfig;
    private StateManager stateManager;
    private MediaManager mediaManager;
    private AppManager appManager;
    private Navigator navigator;

    public static SdkCore getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so getInstance is not null while the managers below are being built.
        instance = this;
        // Bound to the main looper, so handleMessage and every delivery run on the main thread,
        // whichever thread posts.
        handler = new Handler(Looper.getMainLooper(), this);
        adConfig = new AdConfig();
        stateManager = new StateManager();
        mediaManager = new MediaManager(this);
        appManager = new AppManager(this);
        navigator = new Navigator(this);
        modules.put("data_module", new DataModule(this));
    }

    public Object getModule(String name) {
        return modules.get(name);
    }

    /** The memory scanner and the charge store. */
    public DataModule getDataModule() {
        // Null before onCreate runs. The cast needs a DataModule under data_module.
        return (DataModule) getModule("data_module");
    }

    /** The media store: pictures, videos, audio, junk and file sizes. */
    public MediaManager getMediaManager() {
        return mediaManager;
    }

    /** The installed apps. */
    public AppManager getAppManager() {
        return appManager;
    }

    /** Opens the screen bound to an ActionType. */
    public Navigator getNavigator() {
        return navigator;
    }

    public StateManager getStateManager() {
        return stateManager;
    }

    public AdConfig getAdConfig() {
        return adConfig;
    }

    void attach(HostActivity activity) {
        // There is no duplicate check, so an activity attached twice gets each message twice.
        liveActivities.add(activity);
    }

    void detach(HostActivity activity) {
        liveActivities.remove(activity);
    }

    /**
     * Hands a copy of the message to every live host activity, on the main thread.
     */
    public void postMessage(Message message) {
        // Sends a copy, so the caller's own message can be reused or recycled.
        handler.sendMessage(Message.obtain(message));
    }

    public void sendMessageDelayed(Message message, long delayMillis) {
        handler.sendMessageDelayed(Message.obtain(message), delayMillis);
    }

    @Override
    public boolean handleMessage(Message message) {
        // i6 messages stop here; neither onAppMessage nor the activities see them.
        if (message.what == R.id.i6) {
            // The end of an interval: the flag named by obj is cleared again.
            AppConfig.getInstance().putBoolean((String) message.obj, false);
            return true;
        }
        onAppMessage(message);
        // Iterates over a snapshot, so activities can attach or detach during delivery.
        for (HostActivity activity : new ArrayList<>(liveActivities)) {
            // Each activity gets its own copy, so changes one makes to arg1 or obj stay out of the
            // others' copies.
            activity.sendMessage(Message.obtain(message));
        }
        return true;
    }

    /**
     * Messages that the application itself acts on, before the live activities get them.
     */
    protected void onAppMessage(Message message) {
    }

    public void logEvent(String category, String action, String label) {
        Log.i("JalvaRen", category + " " + action + " " + label);
    }
}
