package com.jalvaren;

/**
 * Gives an instance when asked.
 */
public interface InstanceProvider<T> {
    /**
     * Whether each call returns a new instance is up to the implementation.
     */
    T get();
}
