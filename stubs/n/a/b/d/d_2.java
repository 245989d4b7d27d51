// Stand-in for Koin 1.x instance request: name, class, scope, parameters function.
package n.a.b.d;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KClass;
import n.a.b.e.a;
import n.a.b.h.b_2;

public final class d_2 {
    public final String name;
    public final KClass<?> clazz;
    public final b_2 scope;
    public final Function0<a> parameters;

    public d_2(String name, KClass<?> clazz, b_2 scope, Function0<a> parameters) {
        this.name = name;
        this.clazz = clazz;
        this.scope = scope;
        this.parameters = parameters;
    }
}
