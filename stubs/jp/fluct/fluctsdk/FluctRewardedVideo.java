/*
 * Stand-in for fluct's SDK (not served): a rewarded video that FluctRewardedVideoAdapter drives by
 * reflection. loadAd answers onLoaded; show plays the video: onOpened, onStarted, onShouldReward,
 * onClosed; show before a load answers onFailedToPlay. Callbacks come on the main thread.
 */
package jp.fluct.fluctsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Plays no video: show calls onOpened, onStarted, onShouldReward and onClosed back to back in one
 * main-thread post, and getInstance ignores the activity and settings, whereas fluct's SDK shows a
 * real ad and reports each step as it happens.
 */
public final class FluctRewardedVideo {

    public interface Listener {
        void onLoaded(String groupId, String unitId);

        void onFailedToLoad(String groupId, String unitId, FluctErrorCode errorCode);

        void onOpened(String groupId, String unitId);

        void onStarted(String groupId, String unitId);

        void onShouldReward(String groupId, String unitId);

        void onClosed(String groupId, String unitId);

        void onFailedToPlay(String groupId, String unitId, FluctErrorCode errorCode);
    }

    private final String groupId;
    private final String unitId;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Listener listener;
    private boolean loaded;

    private FluctRewardedVideo(String groupId, String unitId) {
        this.groupId = groupId;
        this.unitId = unitId;
    }

    public static FluctRewardedVideo getInstance(String groupId, String unitId, Activity activity,
                                                 FluctRewardedVideoSettings settings) {
        return new FluctRewardedVideo(groupId, unitId);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        handler.post(() -> {
            loaded = true;
            listener.onLoaded(groupId, unitId);
        });
    }

    public void show() {
        handler.post(() -> {
            if (!loaded) {
                listener.onFailedToPlay(groupId, unitId, FluctErrorCode.NOT_READY);
                return;
            }
            loaded = false;
            listener.onOpened(groupId, unitId);
            listener.onStarted(groupId, unitId);
            listener.onShouldReward(groupId, unitId);
            listener.onClosed(groupId, unitId);
        });
    }
}
