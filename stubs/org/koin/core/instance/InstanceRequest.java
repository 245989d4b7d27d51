// Stand-in for Koin 1.x instance request: name, class, scope, parameters function.
package org.koin.core.instance;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KClass;
import org.koin.core.parameter.ParameterList;
import org.koin.core.scope.Scope;

public final class InstanceRequest {
    public final String name;
    public final KClass<?> clazz;
    public final Scope scope;
    public final Function0<ParameterList> parameters;

    public InstanceRequest(String name, KClass<?> clazz, Scope scope, Function0<ParameterList> parameters) {
        this.name = name;
        this.clazz = clazz;
        this.scope = scope;
        this.parameters = parameters;
    }
}
