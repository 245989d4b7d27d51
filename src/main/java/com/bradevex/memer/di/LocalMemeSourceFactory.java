/*
 * Koin factory lambda for `LocalMemeSource`. Each `invoke` resolves a `MemeDao` from the module's
 * Koin context and wraps it in a new `LocalMemeSource`. The `ParameterList` argument is ignored.
 */
package com.bradevex.memer.di;

import com.bradevex.memer.data.LocalMemeSource;
import com.bradevex.memer.data.dao.MemeDao;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.instance.InstanceRequest;
import org.koin.core.parameter.ParameterList;
import org.koin.core.parameter.ParameterListKt;
import org.koin.dsl.context.ModuleDefinition;

final class LocalMemeSourceFactory extends Lambda<LocalMemeSource> implements Function1<ParameterList, LocalMemeSource> {

    final ModuleDefinition module;

    LocalMemeSourceFactory(ModuleDefinition module) {
        // Arity 1 matches the single parameter of `Function1`.
        super(1);
        this.module = module;
    }

    @Override
    public final LocalMemeSource invoke(ParameterList it) {
        Function0 parameters = ParameterListKt.emptyParameterDefinition();
        // The lookup uses an empty name and an empty parameter definition, so the unnamed
        // `MemeDao` definition is the one resolved.
        MemeDao memeDao = (MemeDao) module.getKoinContext().getInstanceRegistry().resolve(new InstanceRequest("", Reflection.getOrCreateKotlinClass(MemeDao.class),
                null, parameters));
        return new LocalMemeSource(memeDao);
    }
}
