package com.jalvaren;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies a source stream into the cache file's stream.
 */
public class StreamEncoder implements ResourceEncoder<InputStream> {

    @Override
    public boolean encode(InputStream data, OutputStream os) {
        byte[] buffer = new byte[8192];
        try {
            for (int read = data.read(buffer); read != -1; read = data.read(buffer)) {
                os.write(buffer, 0, read);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
