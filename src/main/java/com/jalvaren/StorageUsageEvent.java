package com.jalvaren;

/**
 * The storage use is read (MediaManager.getStorageUsageResult).
 */
public class StorageUsageEvent extends Event {

    /**
     * Passes the status straight to Event and adds no state.
     */
    public StorageUsageEvent(int status) {
        super(status);
    }
}
