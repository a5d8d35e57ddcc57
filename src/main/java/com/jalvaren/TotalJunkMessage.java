package com.jalvaren;

/**
 * The running junk total in megabytes, as text.
 */
public class TotalJunkMessage {
    private final String sizeText;

    /**
     * The text is kept exactly as given, and no unit is added here.
     */
    public TotalJunkMessage(String sizeText) {
        this.sizeText = sizeText;
    }

    public String getSizeText() {
        return sizeText;
    }
}
