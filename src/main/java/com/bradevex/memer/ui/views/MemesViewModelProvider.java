/*
 * Provides a zero-argument function that asks the Koin container reached through the given
 * component for a MemesViewModel matching the stored name, scope and parameters. Every invoke
 * performs the lookup; FavoritesFragment wraps the function in a lazy value so the lookup happens
 * once, on first access.
 */
package com.bradevex.memer.ui.views;

import android.content.ComponentCallbacks;

import com.bradevex.memer.ui.viewmodel.MemesViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.android.ext.android.ComponentCallbacksExtKt;
import org.koin.core.instance.InstanceRequest;
import org.koin.core.scope.Scope;

// Resolves the MemesViewModel from the dependency container on first use
public final class MemesViewModelProvider extends Lambda implements Function0 {
    final ComponentCallbacks callbacks;
    final Function0 parameters;
    final Scope scope;
    final String name;

    public MemesViewModelProvider(ComponentCallbacks callbacks, String name, Scope scope, Function0 parameters) {
        super(0);
        this.callbacks = callbacks;
        this.name = name;
        this.scope = scope;
        this.parameters = parameters;
    }

    @Override
    public final Object invoke() {
        // The Kotlin class object names the type to resolve; the name and scope narrow the choice
        // among registered definitions.
        return ComponentCallbacksExtKt.getKoin(this.callbacks).getInstanceRegistry().resolve(new InstanceRequest(this.name, Reflection.getOrCreateKotlinClass(MemesViewModel.class), this.scope, this.parameters));
    }
}
