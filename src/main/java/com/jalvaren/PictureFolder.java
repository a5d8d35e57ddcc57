package com.jalvaren;

/**
 * A folder holding pictures: its path (the id), name, picture count and first picture as cover.
 */
public class PictureFolder {

    private final String id;
    private final String name;
    private final String path;
    /**
     * Starts at 0. Each addPicture call adds one, and nothing here lowers it.
     */
    private int count;

    public PictureFolder(String id, String name, String path) {
        this.id = id;
        this.name = name;
        this.path = path;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /** The cover picture's path. */
    public String getPath() {
        return path;
    }

    public int getCount() {
        return count;
    }

    /**
     * Package-private, so only classes in this package can count pictures in.
     */
    void addPicture() {
        count++;
    }
}
