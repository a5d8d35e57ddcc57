package com.jalvaren;

/**
 * The CPU temperature was read; it is in DataModule.getScanner().getSizeInfo().
 */
public class SizeScanEvent extends Event {

    public SizeScanEvent(int status) {
        super(status);
    }
}
