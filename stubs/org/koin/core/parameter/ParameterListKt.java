// Stand-in for Koin 1.x parameter helpers: emptyParameterDefinition() gives the empty-parameters function.
package org.koin.core.parameter;

import kotlin.jvm.functions.Function0;

public final class ParameterListKt {
    public static Function0<ParameterList> emptyParameterDefinition() { return () -> new ParameterList(); }
}
