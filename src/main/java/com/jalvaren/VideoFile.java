package com.jalvaren;

/**
 * A video file under external storage.
 */
public class VideoFile extends MediaEntry {

    /**
     * Adds nothing to MediaEntry but the type, which marks a video.
     */
    public VideoFile(String path) {
        super(path);
    }
}
