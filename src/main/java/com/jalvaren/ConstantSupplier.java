/*
 * Wraps one fixed value as a ValueSupplier; get ignores the context and passes the stored value
 * through ComponentRegistry.resolve.
 */
package com.jalvaren;

final class ConstantSupplier implements ValueSupplier {

    private final Object value;

    private ConstantSupplier(Object value) {
        this.value = value;
    }

    public static ValueSupplier of(Object value) {
        return new ConstantSupplier(value);
    }

    @Override
    public final Object get(LookupContext context) {
        return ComponentRegistry.resolve(value);
    }

}
