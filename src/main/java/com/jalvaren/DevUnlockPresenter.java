/*
 * Presenter for AboutView that counts taps and, past a threshold, stores the "dev" flag as true in
 * AppConfig; all hooks other than onCreate are empty.
 */
package com.jalvaren;

import android.content.Intent;
import android.os.Message;

public class DevUnlockPresenter extends BasePresenter<AboutView> {
    /**
     * Static, so all instances share one count; onCreate resets it to 0.
     */
    private static int clickCount = 0;

    public DevUnlockPresenter(HostActivity activity) {
        super(activity);
    }

    @Override
    public void onCreate() {
        clickCount = 0;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onEvent(Event event, ModelException error, Object data) {

    }

    @Override
    public void handleMessage(Message msg) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    // developer mode is unlocked after ten taps
    public void countTap() {
        clickCount++;
        // From the tenth tap on, every tap writes true again and the count keeps growing.
        if (clickCount >= 10) {
            AppConfig.getInstance().putBoolean("dev", true);
        }
    }
}
