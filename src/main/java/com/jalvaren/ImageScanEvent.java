package com.jalvaren;

/**
 * The storage use is read (MediaManager.getImageResult).
 */
public class ImageScanEvent extends Event {

    public ImageScanEvent(int status) {
        super(status);
    }
}
