/*
 * Resolves a type through the InstanceProvider a subclass returns from getProvider, giving null
 * when none is registered and otherwise that provider's get result, cast unchecked to T.
 */
package com.jalvaren;

abstract class AbstractServiceProvider implements ServiceContainer {
    AbstractServiceProvider() {
    }

    /** The provider registered for cls, or null. */
    abstract <T> InstanceProvider<T> getProvider(Class<T> cls);

    @Override
    public <T> T resolve(Class<T> cls) {
        InstanceProvider provider = getProvider(cls);
        if (provider == null) {
            return null;
        }
        return (T) provider.get();
    }
}
