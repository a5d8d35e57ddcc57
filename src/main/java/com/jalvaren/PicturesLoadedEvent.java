package com.jalvaren;

/**
 * One folder's pictures are loaded (MediaManager.getPictures).
 */
public class PicturesLoadedEvent extends Event {

    /**
     * Status 0 is the only one PictureListPresenter treats as loaded.
     */
    public PicturesLoadedEvent(int status) {
        super(status);
    }
}
