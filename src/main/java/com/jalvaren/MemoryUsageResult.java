package com.jalvaren;

/**
 * Use of the memory (the RAM meter) as the percent used.
 */
public class MemoryUsageResult {

    /**
     * A whole percent, for example 63 for 63% of RAM used; nothing here checks the range.
     */
    private final int percent;

    public MemoryUsageResult(int percent) {
        this.percent = percent;
    }

    public int getPercent() {
        return percent;
    }
}
