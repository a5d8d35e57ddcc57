package com.jalvaren;

import java.util.ArrayList;

/**
 * A finished junk scan: the children of each of the four groups and the total size in bytes.
 */
public class JunkScanResult {
    private final ArrayList<AppChild>[] children;
    /**
     * This stays 0 until setTotalSize, because the constructor does not sum the children.
     */
    private long totalSize;

    @SuppressWarnings("unchecked")
    public JunkScanResult(ArrayList<AppChild>... children) {
        // The varargs array is stored as given. Its index is the group index that getChildren
        // reads.
        this.children = children;
    }

    public ArrayList<AppChild> getChildren(int group) {
        // An index past the array gives null, which callers treat as no children.
        return group < children.length ? children[group] : null;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }
}
