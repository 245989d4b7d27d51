/*
 * Koin factory that builds a MemesViewModel around a MemeCache resolved from the registry;
 * AppModule registers it as Kind.Factory, so each request yields a new view model.
 */
package com.bradevex.memer.di;

import com.bradevex.memer.api.MemeCache;
import com.bradevex.memer.ui.viewmodel.MemesViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.instance.InstanceRequest;
import org.koin.core.parameter.ParameterList;
import org.koin.core.parameter.ParameterListKt;
import org.koin.dsl.context.ModuleDefinition;

final class MemesViewModelFactory extends Lambda<MemesViewModel> implements Function1<ParameterList, MemesViewModel> {

    final ModuleDefinition module;

    MemesViewModelFactory(ModuleDefinition module) {
        super(1);
        this.module = module;
    }

    @Override
    public final MemesViewModel invoke(ParameterList it) {
        Function0 parameters = ParameterListKt.emptyParameterDefinition();
        // MemeCache is itself Kind.Factory, so each view model gets its own repository instance
        // rather than sharing one.
        MemeCache memeCache = (MemeCache) module.getKoinContext().getInstanceRegistry().resolve(new InstanceRequest("", Reflection.getOrCreateKotlinClass(MemeCache.class),
                null, parameters));
        return new MemesViewModel(memeCache);
    }
}
