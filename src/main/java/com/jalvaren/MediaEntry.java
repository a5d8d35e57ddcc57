package com.jalvaren;

/**
 * A media file of a cleaner list: its path and whether the user ticked it.
 */
public class MediaEntry {

    private final String path;
    /**
     * Starts unticked; the path is fixed, and only setSelected changes this flag.
     */
    private boolean selected;

    public MediaEntry(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
