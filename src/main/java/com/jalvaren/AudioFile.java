package com.jalvaren;

/**
 * An audio file under external storage, with its tags and the size read at scan time.
 */
public class AudioFile extends MediaEntry {

    private final String title;
    private final String artist;
    /**
     * Read once at scan time; the file on disk may have changed since.
     */
    private final long size;

    public AudioFile(String path, String title, String artist, long size) {
        super(path);
        this.title = title;
        this.artist = artist;
        this.size = size;
    }

    public String getTitle() {
        return title;
    }

    public String getArtist() {
        return artist;
    }

    public long getSize() {
        return size;
    }
}
