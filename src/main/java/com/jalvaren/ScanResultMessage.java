package com.jalvaren;

/**
 * The junk scan has finished with this result.
 */
public class ScanResultMessage {
    private final SelectionResult result;

    public ScanResultMessage(SelectionResult result) {
        this.result = result;
    }

    public SelectionResult getResult() {
        return result;
    }
}
