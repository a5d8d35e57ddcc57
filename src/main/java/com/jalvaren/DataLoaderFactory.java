package com.jalvaren;

import java.io.File;

/**
 * What loading source data T into a resource Z takes: the decoders of the cached file and of the
 * source, the encoder that writes the source into the cache, and the strategy for decoded results.
 */
public interface DataLoaderFactory<T, Z> {

    ResourceDecoder<File, Z> getCacheDecoder();

    ResourceDecoder<T, Z> getSourceDecoder();

    ResourceEncoder<T> getSourceEncoder();

    DecodeStrategy<Z> getDiskCacheStrategy();
}
