package com.jalvaren;

/**
 * Whether ImageLoader keeps decoded bitmaps in its memory cache: ALL keeps them, NONE decodes the
 * file on every load.
 */
public enum CacheStrategy {
    ALL,
    /**
     * Saves memory at the cost of a file decode on each load.
     */
    NONE
}
