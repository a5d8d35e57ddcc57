package com.jalvaren;

/**
 * A failure that a model or request reports along with its event.
 */
public class EventSource extends Exception {

    public EventSource(String message) {
        super(message);
    }

    public EventSource(Throwable cause) {
        super(cause);
    }
}
