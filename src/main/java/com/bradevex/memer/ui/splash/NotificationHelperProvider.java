/*
 * Provides a zero-argument function that asks the Koin container reached through the given
 * component for a NotificationHelper matching the stored name, scope and parameters. The fields
 * are fixed at construction and read on every invoke, so it is wrapping in a lazy value, as
 * SplashActivity does, that limits the lookup to one.
 */
package com.bradevex.memer.ui.splash;

import android.content.ComponentCallbacks;

import com.bradevex.memer.notifications.NotificationHelper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.android.ext.android.ComponentCallbacksExtKt;
import org.koin.core.instance.InstanceRequest;
import org.koin.core.scope.Scope;

// Resolves the NotificationHelper from the dependency container on first use
public final class NotificationHelperProvider extends Lambda implements Function0 {
    final ComponentCallbacks callbacks;
    final Function0 parameters;
    final Scope scope;
    final String name;

    public NotificationHelperProvider(ComponentCallbacks callbacks, String name, Scope scope, Function0 parameters) {
        super(0);
        this.callbacks = callbacks;
        this.name = name;
        this.scope = scope;
        this.parameters = parameters;
    }

    @Override
    public final Object invoke() {
        // The Kotlin class object tells the registry which type to resolve; the name and scope
        // narrow the choice among definitions.
        return ComponentCallbacksExtKt.getKoin(this.callbacks).getInstanceRegistry().resolve(new InstanceRequest(this.name, Reflection.getOrCreateKotlinClass(NotificationHelper.class), this.scope, this.parameters));
    }
}
