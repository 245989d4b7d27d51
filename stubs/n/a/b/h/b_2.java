// Stand-in for Koin 1.x scope type (only ever passed as null here).
package n.a.b.h;

public final class b_2 { }
