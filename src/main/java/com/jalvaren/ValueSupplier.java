package com.jalvaren;

/**
 * Makes a component's instance; the context resolves what it depends on.
 */
public interface ValueSupplier {
    /**
     * Takes the lookup context so dependencies resolve when the instance is made.
     */
    Object get(LookupContext context);
}
