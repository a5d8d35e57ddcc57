package com.jalvaren;

import java.io.IOException;

/**
 * Decodes a source (a stream, a cached file) into a resource of the asked size.
 */
public interface ResourceDecoder<T, Z> {

    Resource<Z> decode(T source, int width, int height) throws IOException;

    /** Part of the cache key: tells decoders apart. */
    String getId();
}
