package com.jalvaren;

/**
 * The memory use is read (MediaManager.getMemoryUsageResult).
 */
public class MemoryUsageEvent extends Event {

    /**
     * The status is passed to Event unchanged; 0 means the read succeeded.
     */
    public MemoryUsageEvent(int status) {
        super(status);
    }
}
