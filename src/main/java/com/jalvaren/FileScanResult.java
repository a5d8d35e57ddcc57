package com.jalvaren;

/**
 * Use of the memory (the RAM meter) as the percent used.
 */
public class FileScanResult {

    private final int percent;

    public FileScanResult(int percent) {
        this.percent = percent;
    }

    public int getPercent() {
        return percent;
    }
}
