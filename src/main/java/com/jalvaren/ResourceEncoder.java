package com.jalvaren;

import java.io.OutputStream;

/**
 * Writes source data into the file cache; false when it could not.
 */
public interface ResourceEncoder<T> {

    boolean encode(T data, OutputStream os);
}
