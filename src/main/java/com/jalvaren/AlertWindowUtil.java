package com.jalvaren;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

public final class AlertWindowUtil {

    private AlertWindowUtil() {
    }

    /** Whether the app may draw over other apps (always before Android 6). */
    public static boolean hasPermission(Context context) {
        // Below Android 6 the permission is granted at install, so there is nothing to check.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }
}
