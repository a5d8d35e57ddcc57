package com.jalvaren;

/**
 * The charging screen's memory percent and CPU reading were read; they are in DataModule.getResult().
 */
public class ScanCompleteEvent extends Event {

    /**
     * Carries only a status; the readings come from DataModule.getResult().
     */
    public ScanCompleteEvent(int status) {
        super(status);
    }
}
