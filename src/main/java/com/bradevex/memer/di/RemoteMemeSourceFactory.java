/*
 * Koin factory that wraps the Retrofit MemeDataSource singleton in a RemoteMemeSource; AppModule
 * serves it for MemeRemoteSource requests as Kind.Factory.
 */
package com.bradevex.memer.di;

import com.bradevex.memer.api.MemeDataSource;
import com.bradevex.memer.data.RemoteMemeSource;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.instance.InstanceRequest;
import org.koin.core.parameter.ParameterList;
import org.koin.core.parameter.ParameterListKt;
import org.koin.dsl.context.ModuleDefinition;

final class RemoteMemeSourceFactory extends Lambda<RemoteMemeSource> implements Function1<ParameterList, RemoteMemeSource> {

    final ModuleDefinition module;

    RemoteMemeSourceFactory(ModuleDefinition module) {
        super(1);
        this.module = module;
    }

    @Override
    public final RemoteMemeSource invoke(ParameterList it) {
        Function0 parameters = ParameterListKt.emptyParameterDefinition();
        // Resolving MemeDataSource runs its Retrofit setup on the first request only. Later calls
        // reuse the cached instance, so each new RemoteMemeSource shares one HTTP stack.
        MemeDataSource dataSource = (MemeDataSource) module.getKoinContext().getInstanceRegistry().resolve(new InstanceRequest("", Reflection.getOrCreateKotlinClass(MemeDataSource.class),
                null, parameters));
        return new RemoteMemeSource(dataSource);
    }
}
