package com.jalvaren;

/**
 * Gives the instance registered for a class, or null.
 */
public interface ServiceContainer {
    <T> T resolve(Class<T> cls);
}
