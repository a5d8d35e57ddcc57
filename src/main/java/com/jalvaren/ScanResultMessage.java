package com.jalvaren;

/**
 * The junk scan has finished with this result.
 */
public class ScanResultMessage {
    /**
     * Held by reference as given; the constructor accepts null.
     */
    private final JunkScanResult result;

    public ScanResultMessage(JunkScanResult result) {
        this.result = result;
    }

    public JunkScanResult getResult() {
        return result;
    }
}
