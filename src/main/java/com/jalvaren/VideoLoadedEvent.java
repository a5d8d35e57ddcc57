package com.jalvaren;

/**
 * The videos are loaded (MediaManager.getVideoFiles).
 */
public class VideoLoadedEvent extends Event {

    /**
     * Passes the status straight to Event. The type names the finished load.
     */
    public VideoLoadedEvent(int status) {
        super(status);
    }
}
