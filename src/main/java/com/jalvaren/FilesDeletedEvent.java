package com.jalvaren;

/**
 * The chosen files are deleted (MediaManager.getSelectedPaths).
 */
public class FilesDeletedEvent extends Event {

    public FilesDeletedEvent(int status) {
        super(status);
    }
}
