// Stand-in for Koin 1.x module definition: getDefinitions() its definition list, getKoinContext() its context.
package org.koin.dsl.context;

import java.util.ArrayList;
import java.util.List;
import org.koin.core.KoinContext;
import org.koin.dsl.definition.BeanDefinition;

public final class ModuleDefinition {
    private final List<BeanDefinition<?>> definitions = new ArrayList<>();
    private final KoinContext koinContext;

    public ModuleDefinition(KoinContext koinContext) { this.koinContext = koinContext; }

    public List<BeanDefinition<?>> getDefinitions() { return definitions; }

    public KoinContext getKoinContext() { return koinContext; }
}
