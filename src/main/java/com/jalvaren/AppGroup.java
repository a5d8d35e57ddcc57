/*
 * Holds one expandable junk group as mutable fields with setters that return this, so a group can
 * be built in one chained expression. Its rows live in a list owned by the group, which the
 * adapter reads through getChildren and getChild.
 */
package com.jalvaren;

import java.util.ArrayList;
import java.util.List;

/**
 * A junk group: title, icon, size text, checked and loading flags, and its children.
 */
public class AppGroup extends AppGroupBase {
    private String title;
    private int iconRes;
    private String sizeText;
    private boolean checked;
    private boolean loading;
    /**
     * The list is created once and returned as is by getChildren, so a caller that adds to or
     * clears that list changes the group's rows directly.
     */
    private final List<AppChild> children = new ArrayList<>();

    public String getTitle() {
        return title;
    }

    public AppGroup setTitle(String title) {
        this.title = title;
        return this;
    }

    public int getIconRes() {
        return iconRes;
    }

    public AppGroup setIconRes(int iconRes) {
        this.iconRes = iconRes;
        return this;
    }

    public String getSizeText() {
        return sizeText;
    }

    public AppGroup setSizeText(String sizeText) {
        this.sizeText = sizeText;
        return this;
    }

    public boolean isChecked() {
        return checked;
    }

    public AppGroup setChecked(boolean checked) {
        this.checked = checked;
        return this;
    }

    public boolean isLoading() {
        return loading;
    }

    public AppGroup setLoading(boolean loading) {
        this.loading = loading;
        return this;
    }

    public List<AppChild> getChildren() {
        return children;
    }

    public AppChild getChild(int position) {
        // position must lie in 0..size-1; otherwise the list throws IndexOutOfBoundsException.
        return children.get(position);
    }

    public void addChild(Object child) {
        // The cast means that passing anything other than an AppChild throws ClassCastException
        // here, before the list is touched.
        children.add((AppChild) child);
    }
}
