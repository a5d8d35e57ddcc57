package com.jalvaren;

/**
 * One junk item the scanner found: a file or folder with its name, package and size in bytes.
 */
public class AppDetail {
    private final String path;
    private final String name;
    private final String packageName;
    private final long size;

    /**
     * All fields are fixed once built; the scanner's values are kept as given, nulls included.
     */
    public AppDetail(String path, String name, String packageName, long size) {
        this.path = path;
        this.name = name;
        this.packageName = packageName;
        this.size = size;
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }

    public String getPackageName() {
        return packageName;
    }

    public long getSize() {
        return size;
    }
}
