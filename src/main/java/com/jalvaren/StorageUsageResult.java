package com.jalvaren;

/**
 * Use of the external storage (the ROM meter) as the percent used.
 */
public class StorageUsageResult {

    private final int percent;

    public StorageUsageResult(long total, long available) {
        // Uses long maths with truncation. For example, total 3 and available 1 gives 66. A zero
        // total throws ArithmeticException.
        this.percent = (int) ((total - available) * 100 / total);
    }

    public int getPercent() {
        return percent;
    }
}
