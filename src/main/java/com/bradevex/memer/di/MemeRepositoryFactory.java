/*
 * Koin factory that builds a MemeRepository from a remote and a local meme source, each resolved
 * from the registry on every call; AppModule registers the result as MemeCache.
 */
package com.bradevex.memer.di;

import com.bradevex.memer.api.MemeLocalSource;
import com.bradevex.memer.api.MemeRemoteSource;
import com.bradevex.memer.data.MemeRepository;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.instance.InstanceRequest;
import org.koin.core.parameter.ParameterList;
import org.koin.core.parameter.ParameterListKt;
import org.koin.dsl.context.ModuleDefinition;

final class MemeRepositoryFactory extends Lambda<MemeRepository> implements Function1<ParameterList, MemeRepository> {

    final ModuleDefinition module;

    MemeRepositoryFactory(ModuleDefinition module) {
        super(1);
        this.module = module;
    }

    @Override
    public final MemeRepository invoke(ParameterList it) {
        // Parameters passed to invoke are ignored; each lookup gets its own empty parameters.
        Function0 parameters = ParameterListKt.emptyParameterDefinition();
        // Both sources are Kind.Factory in AppModule, so each repository gets its own new source
        // instances rather than shared ones.
        MemeRemoteSource remoteSource = (MemeRemoteSource) module.getKoinContext().getInstanceRegistry().resolve(new InstanceRequest("",
                Reflection.getOrCreateKotlinClass(MemeRemoteSource.class), null, parameters));
        parameters = ParameterListKt.emptyParameterDefinition();
        MemeLocalSource localSource = (MemeLocalSource) module.getKoinContext().getInstanceRegistry().
                resolve(new InstanceRequest("", Reflection.getOrCreateKotlinClass(MemeLocalSource.class), null, parameters));
        return new MemeRepository(remoteSource, localSource);
    }
}
