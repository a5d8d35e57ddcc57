package com.jalvaren;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The installed apps: the scan of the user's packages, the install tracker that describes one
 * added package, and the package monitor that is on while the installed apps screen shows
 * removals itself.
 */
public class AppManager {
    private final Context context;
    /**
     * Volatile: the scan thread swaps in a whole new list, and readers see either the old one or
     * the new one.
     */
    private volatile List<AppInfo> apps = new ArrayList<>();
    private boolean monitorEnabled;

    public AppManager(Context context) {
        this.context = context;
    }

    /**
     * Reads the installed non-system packages off the main thread; the receiver (the host
     * activity) gets an AppScanEvent, after which getApps() holds the list.
     */
    public void startScan(Context receiver) {
        // The receiver must be a ModelResultReceiver, such as a BaseActivity, or the cast throws.
        ModelTask.run((ModelResultReceiver) receiver, () -> {
            List<AppInfo> list = new ArrayList<>();
            for (PackageInfo info : context.getPackageManager().getInstalledPackages(0)) {
                // Only apps without FLAG_SYSTEM are listed; updated system apps keep that flag and
                // are left out.
                if ((info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                    list.add(toAppInfo(info));
                }
            }
            // Published only once complete, so getApps never shows a partial scan.
            apps = list;
            return new AppScanEvent(0);
        }, null);
    }

    public List<AppInfo> getApps() {
        // Empty until the first scan completes.
        return apps;
    }

    /**
     * The install tracker: the installed app of that package, or null when it is not installed.
     */
    public AppInfo getInstalledApp(String packageName) {
        try {
            // No system-app filter here, unlike the scan.
            return toAppInfo(context.getPackageManager().getPackageInfo(packageName, 0));
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * The package monitor: while enabled, removals are shown by the installed apps screen and
     * PackageChangeReceiver opens no uninstall page.
     */
    public void setEnabled(boolean enabled) {
        monitorEnabled = enabled;
    }

    public boolean isEnabled() {
        return monitorEnabled;
    }

    private AppInfo toAppInfo(PackageInfo info) {
        PackageManager pm = context.getPackageManager();
        ApplicationInfo ai = info.applicationInfo;
        // The size is that of the file at sourceDir alone.
        return new AppInfo(info.packageName, pm.getApplicationLabel(ai).toString(), pm.getApplicationIcon(ai),
                new File(ai.sourceDir).length(), info.firstInstallTime);
    }
}
