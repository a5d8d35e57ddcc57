package com.jalvaren;

import android.graphics.drawable.Drawable;

/**
 * One running app found by the memory scan: package, label, icon, memory size in bytes and
 * whether the user has it selected.
 */
public class RunningAppInfo {
    private final String packageName;
    private final String name;
    private final Drawable icon;
    /**
     * Bytes, fixed at construction.
     */
    private final long size;
    /**
     * The only mutable field. RunningAppsAdapter flips it and counts it for its header state.
     */
    private boolean selected;

    public RunningAppInfo(String packageName, String name, Drawable icon, long size) {
        this.packageName = packageName;
        this.name = name;
        this.icon = icon;
        this.size = size;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getName() {
        return name;
    }

    public Drawable getIcon() {
        return icon;
    }

    public long getSize() {
        return size;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
