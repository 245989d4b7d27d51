// Stand-in for Koin 1.x context: holds the definitions; b() is the registry, n(request) resolves.
package n.a.b;

import java.util.ArrayList;
import java.util.List;
import n.a.b.d.d_2;
import n.a.c.b.a;

public final class b_2 {
    public final List<a<?>> definitions = new ArrayList<>();

    public b_2 b() { return this; }

    @SuppressWarnings("unchecked")
    public synchronized <T> T n(d_2 r) {
        for (a<?> d : definitions) {
            if (d.clazz.equals(r.clazz) && (r.name == null || r.name.isEmpty() || r.name.equals(d.name))) {
                return (T) d.get(r.parameters == null ? new n.a.b.e.a() : r.parameters.invoke());
            }
        }
        throw new IllegalStateException("No definition found for " + r.clazz);
    }
}
