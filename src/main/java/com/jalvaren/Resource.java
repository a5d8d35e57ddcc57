package com.jalvaren;

/**
 * A decoded value handed out by a ResourceDecoder.
 */
public class Resource<Z> {

    private final Z value;

    public Resource(Z value) {
        this.value = value;
    }

    public Z get() {
        return value;
    }
}
