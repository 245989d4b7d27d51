// Stand-in for Koin 1.x module DSL: module$default(..) makes the module function that runs the body on a new module.
package org.koin.dsl.module;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import org.koin.core.KoinContext;
import org.koin.dsl.context.ModuleDefinition;

public final class ModuleKt {
    public static Function1<KoinContext, ModuleDefinition> module$default(String path, boolean createOnStart, boolean override,
            Function1<ModuleDefinition, Unit> body, int mask, Object marker) {
        return context -> {
            ModuleDefinition module = new ModuleDefinition(context);
            body.invoke(module);
            return module;
        };
    }
}
