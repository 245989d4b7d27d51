// Stand-in for Koin 1.x parameter list handed to a definition function.
package n.a.b.e;

public final class a {
}
