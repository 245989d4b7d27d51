// Stand-in for Koin 1.x definition kind.
package n.a.c.b;

public enum b_2 { Single, Factory }
