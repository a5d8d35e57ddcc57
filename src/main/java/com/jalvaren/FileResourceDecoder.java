package com.jalvaren;

import java.io.File;

/**
 * A cached file is the resource itself.
 */
public class FileResourceDecoder implements ResourceDecoder<File, File> {

    @Override
    public Resource<File> decode(File source, int width, int height) {
        return new Resource<>(source);
    }

    @Override
    public String getId() {
        return "";
    }
}
