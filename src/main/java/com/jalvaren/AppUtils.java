/*
 * Static helpers that reach the running application through JalvaRenApplication.getInstance(), so
 * callers pass no Context.
 */
package com.jalvaren;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

public class AppUtils {

    /** This app's version name from its package info. */
    public static String getVersionName() {
        Context context = JalvaRenApplication.getInstance();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Returns an empty string rather than null when the package manager cannot find this
            // app's own package.
            return "";
        }
    }

    /** Opens the system app details page of the package. */
    public static void openAppDetails(String packageName) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + packageName));
        // NEW_TASK is required because the intent is started from the application object rather
        // than from an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        JalvaRenApplication.getInstance().startActivity(intent);
    }
}
