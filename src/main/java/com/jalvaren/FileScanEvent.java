package com.jalvaren;

/**
 * The memory use is read (MediaManager.getFileResult).
 */
public class FileScanEvent extends Event {

    public FileScanEvent(int status) {
        super(status);
    }
}
