package com.jalvaren;

/**
 * A component registered under its class; its supplier makes the instance.
 */
public final class SdkComponent<T> {
    final Class<T> type;
    final ValueSupplier supplier;

    /**
     * Private, so of is the only way to build one.
     */
    private SdkComponent(Class<T> type, ValueSupplier supplier) {
        this.type = type;
        this.supplier = supplier;
    }

    /** A component whose instance is always value. */
    public static <T> SdkComponent<T> of(T value, Class<T> type) {
        // The supplier hands back this same value on every request.
        return new SdkComponent<>(type, ConstantSupplier.of(value));
    }
}
