package com.jalvaren;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Message;

import com.jalvaren.booster.cleaner.pro.R;

/**
 * The application named in the manifest.
 */
public class JalvaRenApplication extends SdkCore {

    public static JalvaRenApplication getInstance() {
        // The cast succeeds only when the SdkCore instance is this class.
        return (JalvaRenApplication) SdkCore.getInstance();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ChargeStore store = getDataModule().getChargeStore();
        ChargeNotifier notifier = getDataModule().getChargeNotifier();
        // Channel 1 keeps the level for the charging screen, as a fraction.
        notifier.register(1, state -> ReferrerStore.getInstance().putInfo(
                ActionType.CHARGING_SCREEN.getKey(), new BatteryInfo(state.getPercent() / 100f)));
        // Channels 2 and 3 act only while the store reports a connection. Each then also needs
        // charging and its own setting.
        notifier.register(2, state -> {
            if (store.isConnected()) {
                openChargingScreen(state);
            }
        });
        notifier.register(3, state -> {
            if (store.isConnected()) {
                runAutoClean(state);
            }
        });
        // The battery broadcast is sticky: only a registered receiver gets it.
        registerReceiver(new BatteryChangeReceiver(), new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    /**
     * The developer screen's hg messages: arg2 2 and 3 carry a charge state for the charging
     * screen and auto clean, arg2 4 a package name for the install page.
     */
    @Override
    protected void onAppMessage(Message message) {
        // Only hg messages are handled, and arg2 values other than 2, 3 and 4 are ignored.
        if (message.what != R.id.hg) {
            return;
        }
        if (message.arg2 == 2) {
            // obj must match arg2, a ChargeState for 2 and 3 and a String for 4, or the cast
            // throws.
            openChargingScreen((ChargeState) message.obj);
        } else if (message.arg2 == 3) {
            runAutoClean((ChargeState) message.obj);
        } else if (message.arg2 == 4) {
            startScreen(new Intent(this, RouteActivity.class).putExtra("package_name", (String) message.obj));
        }
    }

    private void openChargingScreen(ChargeState state) {
        if (state.isCharging() && getStateManager().getSettings().isChargingEnabled()) {
            startScreen(new Intent(this, ShimHostOne.class));
        }
    }

    private void runAutoClean(ChargeState state) {
        if (state.isCharging() && getStateManager().getSettings().isSmartCleanEnabled()) {
            startScreen(new Intent(this, ShimHostTwo.class));
        }
    }

    private void startScreen(Intent intent) {
        // NEW_TASK is required to start an activity from an application context.
        startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
