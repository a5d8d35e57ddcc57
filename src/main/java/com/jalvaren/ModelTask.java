package com.jalvaren;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs a model's work off the main thread and hands the event it returns back to the requester
 * on the main thread. A thrown exception becomes the error that comes with an event of status 1.
 */
public final class ModelTask {

    /**
     * A cached pool makes a new thread when all are busy, so long scans never queue behind each
     * other.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private ModelTask() {
    }

    public static void run(final ModelResultReceiver receiver, final Callable<? extends Event> work, final Object param) {
        EXECUTOR.execute(() -> {
            Event event;
            ModelException failure = null;
            try {
                event = work.call();
            } catch (Exception e) {
                event = new Event(1);
                // A ModelException is passed on as is; any other exception is wrapped.
                failure = e instanceof ModelException ? (ModelException) e : new ModelException(e);
            }
            final Event result = event;
            final ModelException error = failure;
            UiHandler.post(() -> {
                // A null receiver still lets the work run; only the hand-back is skipped.
                if (receiver != null) {
                    receiver.onModelResult(result, error, param);
                }
            });
        });
    }
}
