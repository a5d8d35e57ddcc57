package com.jalvaren;

/**
 * The junk scan has started.
 */
public class ScanStartMessage {
}
