package com.jalvaren;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

/**
 * The app has access when it holds every permission of AccessRequest.
 */
public final class AccessChecker {

    private AccessChecker() {
    }

    /**
     * True only when every listed permission is granted; the first one missing ends the check with
     * false.
     */
    public static boolean hasAccess(Context context) {
        for (String permission : AccessRequest.PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
