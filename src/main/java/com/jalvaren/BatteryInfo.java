package com.jalvaren;

/**
 * The battery level the charging screen reads, as a fraction (0.45 for 45 percent).
 */
public class BatteryInfo {
    private final float level;

    public BatteryInfo(float level) {
        // Kept as given: pass a fraction, since nothing here rescales a percent.
        this.level = level;
    }

    public float getLevel() {
        return level;
    }
}
