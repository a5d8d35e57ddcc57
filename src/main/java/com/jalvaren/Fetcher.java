package com.jalvaren;

/**
 * What a Requester is built with; the requests themselves go to its target.
 */
public interface Fetcher {
}
