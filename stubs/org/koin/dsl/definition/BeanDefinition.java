// Stand-in for Koin 1.x bean definition: Single creates once and keeps it, Factory creates each time.
package org.koin.dsl.definition;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.KClass;
import org.koin.core.parameter.ParameterList;

public final class BeanDefinition<T> {
    public final String name;
    public final KClass<?> clazz;
    private final Kind kind;
    private final Function1<? super ParameterList, ? extends T> definition;
    private T instance;

    /** Unused here: secondary types, path, the two flags, attributes, mask, marker. */
    public BeanDefinition(String name, KClass<?> clazz, Object types, Object path, Kind kind, boolean eager, boolean override,
            Object attributes, Function1<? super ParameterList, ? extends T> definition, int mask, Object marker) {
        this.name = name;
        this.clazz = clazz;
        this.kind = kind;
        this.definition = definition;
    }

    public T get(ParameterList parameters) {
        if (kind == Kind.Factory) return definition.invoke(parameters);
        if (instance == null) instance = definition.invoke(parameters);
        return instance;
    }
}
