package com.jalvaren;

/**
 * The charging screen's CPU ring value: the CPU temperature in whole degrees, out of 100.
 */
public class ProgressInfo {
    /**
     * Stored as given, with no clamping to 0 to 100.
     */
    private final int progress;

    public ProgressInfo(int progress) {
        this.progress = progress;
    }

    public int getProgress() {
        return progress;
    }
}
