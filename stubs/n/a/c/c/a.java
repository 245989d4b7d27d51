// Stand-in for Koin 1.x module DSL: b(..) makes the module function that runs the body on a new module.
package n.a.c.c;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import n.a.b.b_2;

public final class a {
    public static Function1<b_2, n.a.c.a.a> b(String path, boolean createOnStart, boolean override,
            Function1<n.a.c.a.a, Unit> body, int mask, Object marker) {
        return context -> {
            n.a.c.a.a module = new n.a.c.a.a(context);
            body.invoke(module);
            return module;
        };
    }
}
