/*
 * Koin factory for MemeDao: resolves the MyDatabase singleton from the registry and returns its
 * memeDao(), which is itself cached, so every call yields the same DAO for that database.
 */
package com.bradevex.memer.di;

import com.bradevex.memer.database.local.MyDatabase;
import com.bradevex.memer.data.dao.MemeDao;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.instance.InstanceRequest;
import org.koin.core.parameter.ParameterList;
import org.koin.core.parameter.ParameterListKt;
import org.koin.dsl.context.ModuleDefinition;

final class MemeDaoFactory extends Lambda<MemeDao> implements Function1<ParameterList, MemeDao> {

    final ModuleDefinition module;

    MemeDaoFactory(ModuleDefinition module) {
        super(1);
        this.module = module;
    }

    @Override
    public final MemeDao invoke(ParameterList it) {
        // Empty parameters are made for the lookup; the ParameterList given to invoke is not
        // forwarded.
        Function0 parameters = ParameterListKt.emptyParameterDefinition();
        return ((MyDatabase) module.getKoinContext().getInstanceRegistry().resolve(new InstanceRequest("",
                Reflection.getOrCreateKotlinClass(MyDatabase.class), null, parameters))).memeDao();
    }
}
