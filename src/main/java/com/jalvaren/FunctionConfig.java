package com.jalvaren;

import java.util.List;

/**
 * The state of a function place (charging, swipe, trigger): whether it is turned off, and its
 * current items.
 */
public class FunctionConfig {

    private final boolean disabled;
    private final List<Object> items;

    public FunctionConfig(boolean disabled, List<Object> items) {
        this.disabled = disabled;
        // Kept as given, not copied: later changes to the list show through getItems.
        this.items = items;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public List<Object> getItems() {
        return items;
    }
}
