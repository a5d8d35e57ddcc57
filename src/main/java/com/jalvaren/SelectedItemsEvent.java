package com.jalvaren;

/**
 * The chosen files are deleted (MediaManager.getSelectedPaths).
 */
public class SelectedItemsEvent extends Event {

    public SelectedItemsEvent(int status) {
        super(status);
    }
}
