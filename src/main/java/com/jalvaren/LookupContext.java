package com.jalvaren;

/**
 * The container a ValueSupplier looks its dependencies up in.
 */
public interface LookupContext extends ServiceContainer {
}
