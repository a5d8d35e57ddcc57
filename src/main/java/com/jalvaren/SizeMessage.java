package com.jalvaren;

/**
 * The selected total in MB (two decimals) that the memory list's header reports with R.id.ie.
 */
public class SizeMessage {
    /**
     * Stored exactly as given; this class does no rounding.
     */
    private final double size;

    public SizeMessage(double size) {
        this.size = size;
    }

    public double getSize() {
        return size;
    }
}
