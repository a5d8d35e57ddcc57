package com.jalvaren;

/**
 * The audio files are loaded (MediaManager.getAudioFiles).
 */
public class AudioLoadedEvent extends Event {

    public AudioLoadedEvent(int status) {
        super(status);
    }
}
