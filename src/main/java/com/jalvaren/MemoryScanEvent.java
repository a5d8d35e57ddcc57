package com.jalvaren;

/**
 * The memory scan finished; the result is in DataModule.getScanner().getScanResult().
 */
public class MemoryScanEvent extends Event {

    /**
     * The status is passed to Event as given; 1 marks a failed scan.
     */
    public MemoryScanEvent(int status) {
        super(status);
    }
}
