package com.jalvaren;

import android.content.Context;
import android.content.Intent;

/**
 * Reads how a scan screen was started: one opened from a notification logs that notification's
 * click.
 */
public final class ScanRouter {

    private ScanRouter() {
    }

    public static void route(Context context, Intent intent) {
        if (intent != null && intent.hasExtra("notification_type")) {
            // The default 0 applies if the extra holds another type. For example, type 3 logs the
            // label type_3.
            JalvaRenApplication.getInstance().logEvent("notification", "click",
                    "type_" + intent.getIntExtra("notification_type", 0));
        }
    }
}
