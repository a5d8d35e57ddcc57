package com.jalvaren;

/**
 * The receiver that models hand their results to, on the main thread.
 */
public interface ModelResultReceiver {

    /**
     * error is null on success; param is whatever the caller passed to ModelTask.run.
     */
    void onModelResult(Event event, ModelException error, Object param);
}
