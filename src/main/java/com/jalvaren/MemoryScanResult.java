package com.jalvaren;

import java.util.List;

/**
 * The running apps of one memory scan and their total size in MB (two decimals).
 */
public class MemoryScanResult {
    private final List<RunningAppInfo> appList;
    /**
     * Unlike the list, this is not final, so setTotalSize can change it after the scan; in MB, for
     * example 123.45.
     */
    private double totalSize;

    public MemoryScanResult(List<RunningAppInfo> appList, double totalSize) {
        this.appList = appList;
        this.totalSize = totalSize;
    }

    public List<RunningAppInfo> getAppList() {
        return appList;
    }

    public double getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(double totalSize) {
        this.totalSize = totalSize;
    }
}
