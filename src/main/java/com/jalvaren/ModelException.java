package com.jalvaren;

/**
 * A failure that a model or request reports along with its event.
 */
public class ModelException extends Exception {

    public ModelException(String message) {
        super(message);
    }

    /**
     * Wraps any other exception thrown by model work; ModelTask uses this form.
     */
    public ModelException(Throwable cause) {
        super(cause);
    }
}
