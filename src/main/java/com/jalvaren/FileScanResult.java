package com.jalvaren;

/**
 * Use of the memory (the RAM meter) as the percent used.
 */
public class FileScanResult {

    private final int percent;

    public FileScanResult(long total, long available) {
        this.percent = (int) ((total - available) * 100 / total);
    }

    public int getPercent() {
        return percent;
    }
}
