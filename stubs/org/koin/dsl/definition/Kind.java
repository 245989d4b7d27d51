// Stand-in for Koin 1.x definition kind.
package org.koin.dsl.definition;

public enum Kind { Single, Factory }
