// Stand-in for Koin 1.x scope type (only ever passed as null here).
package org.koin.core.scope;

public final class Scope { }
