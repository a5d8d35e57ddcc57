/*
 * An Event built with the constant 0 and no fields of its own; ModelCache creates and keeps one.
 */
package com.jalvaren;

public class ConfigModel extends Event {
    public ConfigModel() {
        super(0);
    }
}
