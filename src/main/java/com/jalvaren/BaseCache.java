package com.jalvaren;

import java.util.HashMap;
import java.util.Map;

/**
 * Objects kept by key for the cache's lifetime.
 */
public abstract class BaseCache {
    /**
     * Not synchronized; entries stay until a subclass removes them.
     */
    protected final Map<String, Object> cache = new HashMap<>();
}
