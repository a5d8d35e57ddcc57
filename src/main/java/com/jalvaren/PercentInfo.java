package com.jalvaren;

/**
 * A percentage, 0 to 100 (battery level, memory in use).
 */
public class PercentInfo {
    /**
     * Stored as given; the constructor does not clamp it to the range 0 to 100.
     */
    private final int percent;

    public PercentInfo(int percent) {
        this.percent = percent;
    }

    public int getPercent() {
        return percent;
    }
}
