package com.jalvaren;

/**
 * The image folders are loaded (MediaManager.getFolders).
 */
public class FoldersLoadedEvent extends Event {

    /**
     * Carries only a status; the folders themselves come from MediaManager.
     */
    public FoldersLoadedEvent(int status) {
        super(status);
    }
}
