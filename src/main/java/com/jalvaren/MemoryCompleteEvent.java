package com.jalvaren;

/**
 * The chosen apps were killed.
 */
public class MemoryCompleteEvent extends Event {

    /**
     * The status goes to Event unchanged; the models here use 0 for success.
     */
    public MemoryCompleteEvent(int status) {
        super(status);
    }
}
