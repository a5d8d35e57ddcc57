package com.jalvaren;

/**
 * A size as text and in bytes (the running scan total or the selected size).
 */
public class TotalSizeMessage {
    private final String sizeText;
    private final long sizeBytes;

    /**
     * Text and bytes are stored side by side, and nothing checks that they agree.
     */
    public TotalSizeMessage(String sizeText, long sizeBytes) {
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
