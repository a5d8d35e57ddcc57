package com.jalvaren;

/**
 * The decode strategies of the data loaders.
 */
public final class CacheStrategies {

    /** Decoded resources are not written to the file cache: the source already is. */
    private static final DecodeStrategy<Object> DEFAULT = (resource, os) -> false;

    private CacheStrategies() {
    }

    @SuppressWarnings("unchecked")
    public static <Z> DecodeStrategy<Z> getDefault() {
        return (DecodeStrategy<Z>) (DecodeStrategy<?>) DEFAULT;
    }
}
