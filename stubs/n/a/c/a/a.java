// Stand-in for Koin 1.x module definition: b() its definition list, c() its context.
package n.a.c.a;

import java.util.ArrayList;
import java.util.List;
import n.a.b.b_2;

public final class a {
    private final List<n.a.c.b.a<?>> definitions = new ArrayList<>();
    private final b_2 context;

    public a(b_2 context) { this.context = context; }

    public List<n.a.c.b.a<?>> b() { return definitions; }

    public b_2 c() { return context; }
}
