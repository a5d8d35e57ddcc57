/*
 * Drives the charging screen shown over the lock screen, pushing numbered states to the
 * BoosterScreenView page. While started, two self-rescheduling handler messages start the data
 * module every 5 s and stop it every 10 s; the data module's events then come back through onEvent
 * as battery, memory and CPU-temperature states. onShow sets a blurred wallpaper or a dark tint as
 * the background and loads the CHARGING_SCREEN ad. When an ad-loaded message with the
 * CHARGING_SCREEN tag arrives, state 6 is shown, the screen may be woken, and a dismiss message is
 * scheduled from the stored battery level. onResume and the dismiss message both clear the
 * container and destroy the ad.
 */
package com.jalvaren;

import android.annotation.SuppressLint;
import android.app.KeyguardManager;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.os.PowerManager;

import com.jalvaren.booster.cleaner.pro.R;

public class ChargingScreenController extends BasePresenter<BoosterScreenView> {

    public ChargingScreenController(HostActivity activity) {
        super(activity);
    }

    @Override
    public void onStart() {
        // Posting R.id.hz and R.id.i0 starts the two loops in handleMessage, and each loop keeps
        // rescheduling itself.
        page.expandSearchBar();
        getHandler().post(R.id.hz);
        getHandler().post(R.id.i0);
    }

    @Override
    public void onStop() {
        page.collapseSearchBar();
        // Cancelling both ids is the only thing that stops the loops, because each handler case
        // reposts its own id.
        getHandler().cancel(R.id.hz);
        getHandler().cancel(R.id.i0);
    }

    @Override
    public void onResume() {
        if (null != page) {
            page.clearSearchBar();
        }
        // The keyguard check runs before the ad and container are cleared, so a secure lock starts
        // SplashActivity while the screen is being dismissed.
        launchKeyguardUnlock();
        dismissChargingScreen();
    }

    @Override
    public void onPause() {
    }

    /**
     * dismiss charging screen
     */
    private void dismissChargingScreen() {

        if (hostActivity != null) {
            // The ad is destroyed only when a host activity exists, and the container is cleared
            // only when a page exists; each step is checked on its own.
            app.getAdConfig().destroy(ActionType.CHARGING_SCREEN);
        }
        if (page != null) {
            page.clearContainer();
        }
    }

    @Override
    public void onShow() {
        applyWallpaperBackground();
        // The ad load starts after the background is set; a completed load comes back as the
        // R.id.hk message in handleMessage.
        app.getAdConfig().load(ActionType.CHARGING_SCREEN);
    }

    /**
     * get now wallpaper,and set to boost screen background
     */
    private void applyWallpaperBackground() {
        WallpaperManager wpm = WallpaperManager.getInstance(getHandler());
        Drawable wpmDrawable = null;
        try {
            // An exception from getDrawable is printed and leaves wpmDrawable null, so the tinted
            // fallback below is used.
            wpmDrawable = wpm.getDrawable();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (wpmDrawable != null) {
            Bitmap originBitmap = ((BitmapDrawable) wpmDrawable).getBitmap();
            // With a wallpaper, state 4 gets the blurred bitmap as a drawable; without one, state
            // 5 gets a black color with alpha 112 of 255.
            Bitmap blurBitmap = BitmapBlur.blur(getHandler(), originBitmap);
            page.updateState(4, new
                    BitmapDrawable(getHandler().getResources(), blurBitmap));
        } else {
            page.updateState(5,
                    Integer.valueOf(Color.argb(112, 0, 0, 0)));
        }
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {

            case R.id.hz:

                // Rescheduling comes before the start call, so the 5 s loop continues even if
                // start throws inside the handler.
                getHandler().sendDelayed(R.id.hz, 5000);
                app.getDataModule().start(getHandler());
                break;

            case R.id.i0:

                // The stop loop runs every 10 s, while the start loop runs every 5 s.
                getHandler().sendDelayed(R.id.i0, 10000);
                app.getDataModule().stop(getHandler());
                break;

            case R.id.hk:
                // Only messages whose obj equals the CHARGING_SCREEN tag update the screen; any
                // other R.id.hk message only gets arg1 set.
                if (ActionType.CHARGING_SCREEN.getTag().equals(msg.obj)) {
                    page.updateState(6, null);
                    PowerManager pm = (PowerManager) this.hostActivity.getSystemService(Context.POWER_SERVICE);
                    if (pm != null && !pm.isScreenOn()) {
                        // briefly wake the screen
                        try {
                            @SuppressLint("InvalidWakeLockTag")
                            PowerManager.WakeLock wl
                                    = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "app:bright");
                            wl.acquire(10000);
                            wl.release();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    BatteryInfo info = ReferrerStore.getInstance().getInfo(ActionType.CHARGING_SCREEN.getKey());
                    if (info != null) {
                        float batteryLevel = info.getLevel();
                        if (info.getLevel() == 0) {
                            batteryLevel = 0.05f;
                        }
                        // Delay is level times 3,600,000 ms; a stored level of 0 is replaced by
                        // 0.05, giving 180,000 ms before R.id.he dismisses the screen. No dismiss
                        // is scheduled when no info is stored.
                        getHandler().sendDelayed(R.id.he, (long) (batteryLevel * 3600000));
                    }
                }
                msg.arg1 = R.id.ip;
                break;

            case R.id.he:
                msg.arg1 = R.id.ip;
                // The dismiss clears the container and destroys the ad, then loads a new one so
                // the next charging screen has an ad ready.
                dismissChargingScreen();
                app.getAdConfig().load(ActionType.CHARGING_SCREEN);
                break;


            default:
                break;
        }
    }

    @Override
    public void onEvent(Event event, ModelException error, Object object) {
        // Only events with code 0 count. The battery percent goes to state 1, the memory percent to
        // state 2 and the CPU temperature to state 3.
        if (event instanceof BatteryPercentEvent && event.getStatus() == 0) {
            PercentInfo batteryPercent = app.getDataModule().getResult().getBatteryPercentInfo();
            page.updateState(1, batteryPercent);
        } else if (event instanceof ScanCompleteEvent && event.getStatus() == 0) {
            PercentInfo memoryInfo = app.getDataModule().getResult().getMemoryPercentInfo();
            page.updateState(2, memoryInfo);
            page.updateState(3, app.getDataModule().getResult().getCpuTemperatureInfo());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private void launchKeyguardUnlock() {
        // Starts true, so if the keyguard lookup throws, SplashActivity is still launched.
        boolean isKeyguardSecure = true;
        try {
            KeyguardManager keyguardManager = (KeyguardManager) getHandler().getSystemService
                    (Context.KEYGUARD_SERVICE);
            isKeyguardSecure = keyguardManager.isKeyguardSecure();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (isKeyguardSecure) {
            Intent intent = new Intent(getHandler(), SplashActivity.class);
            // FLAG_ACTIVITY_NEW_TASK is set because the activity is started from the object
            // returned by getHandler rather than from the host activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getHandler().startActivity(intent);
        }
    }

}
