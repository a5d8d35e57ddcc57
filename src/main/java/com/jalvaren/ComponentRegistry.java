/*
 * Builds a class-to-component map once from every provider. It then hands out providers that call
 * the component's supplier on each call, passing this registry so a supplier can resolve others.
 */
package com.jalvaren;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Resolves components by class from the ComponentProviders it was given.
 */
public class ComponentRegistry extends AbstractServiceProvider implements LookupContext {
    private final Map<Class<?>, SdkComponent<?>> components = new HashMap<>();

    public ComponentRegistry(List<ComponentProvider> providers) {
        for (ComponentProvider provider : providers) {
            for (SdkComponent<?> component : provider.getComponents()) {
                // A later component with the same type replaces an earlier one.
                components.put(component.type, component);
            }
        }
    }

    /** A constant resolves to itself. */
    static Object resolve(Object value) {
        return value;
    }

    @Override
    @SuppressWarnings("unchecked")
    <T> InstanceProvider<T> getProvider(Class<T> cls) {
        SdkComponent<?> component = components.get(cls);
        // Null for a class no provider registered.
        return component == null ? null : () -> (T) component.supplier.get(this);
    }
}
