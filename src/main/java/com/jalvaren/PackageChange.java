package com.jalvaren;

/**
 * A package broadcast as the i2 message carries it: data is the "package:" string, action one of
 * "add", "remove" and "replace".
 */
public class PackageChange extends ActionPayload {
    private final String action;

    public PackageChange(String data, String action) {
        super(data);
        // The action is kept as given; only "add", "remove" and "replace" are expected.
        this.action = action;
    }

    public String getAction() {
        return action;
    }
}
