/*
 * Holds one installed app as an immutable value: the constructor sets every field once, and the
 * getters only read them back.
 */
package com.jalvaren;

import android.graphics.drawable.Drawable;

/**
 * One installed app: package name, label, icon, APK size in bytes and first install time.
 */
public class AppInfo {
    private final String packageName;
    private final String label;
    private final Drawable icon;
    /**
     * A length in bytes fixed when the object is built, so a later update of the app does not
     * change it.
     */
    private final long size;
    /**
     * Milliseconds since the epoch when filled from PackageInfo.firstInstallTime.
     */
    private final long installTime;

    public AppInfo(String packageName, String label, Drawable icon, long size, long installTime) {
        this.packageName = packageName;
        this.label = label;
        this.icon = icon;
        this.size = size;
        this.installTime = installTime;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getLabel() {
        return label;
    }

    public Drawable getIcon() {
        return icon;
    }

    public long getSize() {
        return size;
    }

    public long getInstallTime() {
        return installTime;
    }
}
