package com.jalvaren;

import android.app.Activity;
import android.support.v4.app.ActivityCompat;

/**
 * Asks the system for runtime permissions; the answer reaches the activity's
 * onRequestPermissionsResult with the request code.
 */
public final class PermissionHelper {

    private PermissionHelper() {
    }

    /** The rationale, when given, is shown as a toast first. */
    public static void request(Activity activity, String rationale, int requestCode, String[] permissions) {
        if (rationale != null) {
            ToastUtil.show(rationale);
        }
        // The request goes out right after the toast without waiting for it, so the toast and the
        // system dialog can be on screen together.
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
