package com.jalvaren;

import java.io.OutputStream;

/**
 * Writes a decoded resource into the file cache; false when nothing was written.
 */
public interface DecodeStrategy<Z> {

    boolean encode(Resource<Z> resource, OutputStream os);
}
