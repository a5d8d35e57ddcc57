/*
 * Decides when the splash hands off to HomeActivity, either at once or after the SPLASH ad slot
 * answers. With ads enabled, checkAndLaunch schedules an ij timeout and launches at once if no
 * SPLASH ad is loaded. Otherwise onMessage waits. An hp for SPLASH launches with With_Interstitial
 * true and shows the ad. An ho or hn for SPLASH, or the ij timeout, launches without it.
 */
package com.jalvaren;

import android.content.Intent;
import android.os.Message;

import com.jalvaren.booster.cleaner.pro.R;

public class SplashPresenter extends BasePresenter<SplashView> {

    public SplashPresenter(HostActivity activity) {
        super(activity);
    }

    @Override
    public void init() {
        // With ads disabled, the splash moves on at once, with no ad to wait for.
        if (!app.getAdConfig().isEnabled()) {
            launchNext(false);
            return;
        }

        checkAndLaunch();
    }

    @Override
    public void onMessage(Message message) {
        switch (message.what) {
            case R.id.hr:
                // An hr message reruns the whole check, which schedules a fresh ij timeout.
                checkAndLaunch();
                message.arg1 = R.id.ip;
                break;
            case R.id.ho:
            case R.id.hn:
                if (ActionType.SPLASH.getCode().equals(message.obj)) {
                    launchNext(false);
                    message.what = R.id.ip;
                }
                break;
            case R.id.hp:
                // The page is paused for any hp message, even one carrying another action's code.
                page.setState(2);
                if (ActionType.SPLASH.getCode().equals(message.obj)) {
                    activity().cancelMessage(R.id.ij);
                    launchNext(true);
                    app.getAdConfig().getAd(ActionType.SPLASH).show();
                    message.arg1 = R.id.ip;
                }
                break;
            case R.id.ij:
                launchNext(false);
                break;
        }
    }

    private void checkAndLaunch() {
        // Scheduled first so that, if the checks below neither launch nor lead to an hp message,
        // the splash still moves on after 10000 ms.
        activity().scheduleMessage(R.id.ij, 10000);

        try {
            if (!app.getAdConfig().isLoaded(ActionType.SPLASH)) {
                launchNext(false);
            } else {
                // The held ad is announced again: its hp, after this check, opens Home and shows it.
                app.getAdConfig().preload(ActionType.SPLASH);
            }
        } catch (Exception e) {
            launchNext(false);
        }
    }

    /**
     * Always finishes the splash after launching the next screen. withInterstitial is passed as the
     * With_Interstitial extra.
     */
    private void launchNext(boolean withInterstitial) {
        // Cancelling here stops a pending ij from launching Home a second time after a
        // message-driven launch.
        activity().cancelMessage(R.id.ij);

        Intent intent = new Intent(activity(), HomeActivity.class);
        intent.putExtra("With_Interstitial", withInterstitial);
        activity().launch(intent);
        activity().finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onEvent(Event event, ModelException error, Object param) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
    }
}
