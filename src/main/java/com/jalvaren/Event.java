package com.jalvaren;

/**
 * What a model hands back to its requester: status 0 is success.
 */
public class Event {

    private final int status;

    /**
     * Only 0 means success; other values are passed through unchanged.
     */
    public Event(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
