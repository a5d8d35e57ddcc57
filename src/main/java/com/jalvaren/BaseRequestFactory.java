package com.jalvaren;

/**
 * Builds the HttpRequests that a stub sends.
 */
public abstract class BaseRequestFactory {
}
