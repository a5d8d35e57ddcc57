/*
 * Reports a package as installed when the application's PackageManager returns its info, and as
 * not installed when that lookup throws NameNotFoundException.
 */
package com.jalvaren;

import android.content.pm.PackageManager;

public final class PackageUtil {

    private PackageUtil() {
    }

    /** Whether the package is installed on this device. */
    public static boolean isInstalled(String packageName) {
        try {
            JalvaRenApplication.getInstance().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
