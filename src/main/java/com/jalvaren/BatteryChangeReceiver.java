package com.jalvaren;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BatteryChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("android.intent.action.BATTERY_CHANGED".equals(intent.getAction())) {
            int level = intent.getIntExtra("level", -1);
            // Example: level 45, scale 100 gives 45.0; with both missing, -1/-1 gives 100.
            float percent = (((float) level) / ((float) intent.getIntExtra("scale", -1))) * 100.0f;
            // Sent in tenths of a degree: 325 becomes 32.5.
            float temperature = ((float) intent.getIntExtra("temperature", 0)) / 10.0f;
            int correntStatus = intent.getIntExtra("status", 1);
            int plugged = intent.getIntExtra("plugged", -1);
            // Status 2 is charging and 5 is full; both count as charging.
            boolean ISCHARGING = correntStatus == 2 || correntStatus == 5;

            int chargeType;
            // USB (2) maps to 1, AC (1) to 2, anything else to 3.
            if (plugged == 2) {
                chargeType = 1;
            } else if (plugged == 1) {
                chargeType = 2;
            } else {
                chargeType = 3;
            }
            ChargeState chargeState = new ChargeState(temperature, (int) percent, ISCHARGING, chargeType);
            DataModule module = (DataModule) SdkCore.getInstance().getModule("data_module");
            // Stored before the dispatches, so the store already holds this state.
            module.getChargeStore().update(chargeState);
            module.getChargeNotifier().dispatch(1, chargeState);
            module.getChargeNotifier().dispatch(2, chargeState);
            module.getChargeNotifier().dispatch(3, chargeState);
        }
    }
}
