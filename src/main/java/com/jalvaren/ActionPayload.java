package com.jalvaren;

/**
 * The obj of an app message that carries one string of data.
 */
public class ActionPayload {
    private final String data;

    /**
     * The string is kept as given, null included.
     */
    public ActionPayload(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
