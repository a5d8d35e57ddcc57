package com.jalvaren;

/**
 * The chosen files are deleted (MediaManager.getDeletedPaths).
 */
public class FilesDeletedEvent extends Event {

    /**
     * Carries only a status; the deleted paths are read from MediaManager.
     */
    public FilesDeletedEvent(int status) {
        super(status);
    }
}
