package com.jalvaren;

/**
 * A size as text and in bytes (the running scan total or the selected size).
 */
public class SizeMessage2 {
    private final String sizeText;
    private final long sizeBytes;

    public SizeMessage2(String sizeText, long sizeBytes) {
        this.sizeText = sizeText;
        this.sizeBytes = sizeBytes;
    }

    public String getSizeText() {
        return sizeText;
    }

    public long getSizeBytes() {
        return sizeBytes;
    }
}
