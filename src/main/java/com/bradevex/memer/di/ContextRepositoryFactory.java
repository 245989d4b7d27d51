package com.bradevex.memer.di;

import android.content.Context;

import com.bradevex.memer.notifications.NotificationHelper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import n.a.b.d.d_2;
import n.a.b.e.b_2;

/**
 * Builds the notification helper from the Context the container provides.
 */
final class ContextRepositoryFactory extends Lambda<NotificationHelper> implements Function1<n.a.b.e.a, NotificationHelper> {

    final n.a.c.a.a module;

    ContextRepositoryFactory(n.a.c.a.a module) {
        super(1);
        this.module = module;
    }

    @Override
    public final NotificationHelper invoke(n.a.b.e.a it) {
        n.a.c.a.a module = this.module;
        Function0 parameters = b_2.a();
        Context context = (Context) module.c().b().n(new d_2("", Reflection.getOrCreateKotlinClass(Context.class),
                null, parameters));
        // Bound as Single, so the helper keeps this Context for the container's whole life.
        return new NotificationHelper(context);
    }
}
