// Stand-in for Koin 1.x context: holds the definitions; getInstanceRegistry() is the registry, resolve(request) resolves.
package org.koin.core;

import java.util.ArrayList;
import java.util.List;
import org.koin.core.instance.InstanceRequest;
import org.koin.core.parameter.ParameterList;
import org.koin.dsl.definition.BeanDefinition;

public final class KoinContext {
    public final List<BeanDefinition<?>> definitions = new ArrayList<>();

    public KoinContext getInstanceRegistry() { return this; }

    @SuppressWarnings("unchecked")
    public synchronized <T> T resolve(InstanceRequest r) {
        for (BeanDefinition<?> d : definitions) {
            if (d.clazz.equals(r.clazz) && (r.name == null || r.name.isEmpty() || r.name.equals(d.name))) {
                return (T) d.get(r.parameters == null ? new ParameterList() : r.parameters.invoke());
            }
        }
        throw new IllegalStateException("No definition found for " + r.clazz);
    }
}
