/*
 * Deprecated callback interface with a single no-argument onDone method.
 */
package com.jalvaren;

@Deprecated
public interface OnDoneListener {
    void onDone();
}
