/*
 * Turns each battery-changed broadcast into a ChargeState of temperature, whole percent, charging
 * flag and charger type. It stores that state in the data module's charge store, then dispatches
 * it to the charge notifier under keys 1, 2 and 3, so the store already holds the new state when
 * the first dispatch runs.
 */
package com.jalvaren;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

public class BatteryChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("android.intent.action.BATTERY_CHANGED".equals(intent.getAction())) {
            int level = intent.getIntExtra("level", -1);
            // Level over scale times 100, e.g. level 45 of scale 50 gives 90.0, kept as 90 by the
            // int cast; if both extras are missing they default to -1 and give 100.
            float percent = (((float) level) / ((float) intent.getIntExtra("scale", -1))) * 100.0f;
            // The temperature extra is in tenths of a degree Celsius, so 325 becomes 32.5.
            float temperature = ((float) intent.getIntExtra("temperature", 0)) / 10.0f;
            int status = intent.getIntExtra("status", BatteryManager.BATTERY_STATUS_UNKNOWN);
            int plugged = intent.getIntExtra("plugged", -1);
            // A full battery counts as charging.
            boolean charging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;

            int chargeType;
            // Maps USB to 1 and AC to 2; anything else, including wireless or unplugged (-1),
            // becomes 3.
            if (plugged == BatteryManager.BATTERY_PLUGGED_USB) {
                chargeType = 1;
            } else if (plugged == BatteryManager.BATTERY_PLUGGED_AC) {
                chargeType = 2;
            } else {
                chargeType = 3;
            }
            ChargeState chargeState = new ChargeState(temperature, (int) percent, charging, chargeType);
            DataModule module = (DataModule) SdkCore.getInstance().getModule("data_module");
            module.getChargeStore().update(chargeState);
            module.getChargeNotifier().dispatch(1, chargeState);
            module.getChargeNotifier().dispatch(2, chargeState);
            module.getChargeNotifier().dispatch(3, chargeState);
        }
    }
}
