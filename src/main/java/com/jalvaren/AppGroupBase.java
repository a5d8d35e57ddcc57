package com.jalvaren;

/**
 * What the junk list holds; the adapter treats every element as an AppGroup.
 */
public abstract class AppGroupBase {
}
