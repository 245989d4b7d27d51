// Stand-in for Koin 1.x parameter helpers: a() gives the empty-parameters function.
package n.a.b.e;

import kotlin.jvm.functions.Function0;

public final class b_2 {
    public static Function0<a> a() { return () -> new a(); }
}
