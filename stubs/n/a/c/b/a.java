// Stand-in for Koin 1.x bean definition: Single creates once and keeps it, Factory creates each time.
package n.a.c.b;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.KClass;

public final class a<T> {
    public final String name;
    public final KClass<?> clazz;
    private final b_2 kind;
    private final Function1<? super n.a.b.e.a, ? extends T> definition;
    private T instance;

    /** Unused here: scope, secondary types, the two flags, properties, mask, marker. */
    public a(String name, KClass<?> clazz, Object scope, Object types, b_2 kind, boolean eager, boolean override,
            Object properties, Function1<? super n.a.b.e.a, ? extends T> definition, int mask, Object marker) {
        this.name = name;
        this.clazz = clazz;
        this.kind = kind;
        this.definition = definition;
    }

    public T get(n.a.b.e.a parameters) {
        if (kind == b_2.Factory) return definition.invoke(parameters);
        if (instance == null) instance = definition.invoke(parameters);
        return instance;
    }
}
