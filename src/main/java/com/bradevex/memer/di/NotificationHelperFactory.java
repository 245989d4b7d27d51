/*
 * Koin factory that builds a NotificationHelper from the Context resolved in the registry; it is
 * registered as Kind.Single, so this runs once and the helper is reused.
 */
package com.bradevex.memer.di;

import android.content.Context;

import com.bradevex.memer.notifications.NotificationHelper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.instance.InstanceRequest;
import org.koin.core.parameter.ParameterList;
import org.koin.core.parameter.ParameterListKt;
import org.koin.dsl.context.ModuleDefinition;

final class NotificationHelperFactory extends Lambda<NotificationHelper> implements Function1<ParameterList, NotificationHelper> {

    final ModuleDefinition module;

    NotificationHelperFactory(ModuleDefinition module) {
        super(1);
        this.module = module;
    }

    @Override
    public final NotificationHelper invoke(ParameterList it) {
        Function0 parameters = ParameterListKt.emptyParameterDefinition();
        // Koin fails this resolution if no Context definition is registered, so this definition
        // depends on one being provided when Koin starts.
        Context context = (Context) module.getKoinContext().getInstanceRegistry().resolve(new InstanceRequest("", Reflection.getOrCreateKotlinClass(Context.class),
                null, parameters));
        return new NotificationHelper(context);
    }
}
