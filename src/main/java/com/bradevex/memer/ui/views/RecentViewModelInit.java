/*
 * Builds RecentFragment's lazy view model. The Kotlin lazy delegate calls invoke, which reaches
 * Koin through the fragment given as ComponentCallbacks. It then resolves a MemesViewModel from
 * the instance registry with the stored name, scope and parameter function.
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

/**
 * Resolves the {@link MemesViewModel} for the fragment's lazy delegate.
 */
public final class RecentViewModelInit extends Lambda implements Function0 {
    final Scope scope;
    final String name;
    final Function0 parameters;
    final ComponentCallbacks callbacks;

    public RecentViewModelInit(ComponentCallbacks callbacks, String name, Scope scope, Function0 parameters) {
        super(0);
        this.callbacks = callbacks;
        this.name = name;
        this.scope = scope;
        this.parameters = parameters;
    }

    @Override
    public final Object invoke() {
        // Returned as a plain Object. RecentFragment casts the lazy value to MemesViewModel each
        // time it reads it.
        return ComponentCallbacksExtKt.getKoin(this.callbacks).getInstanceRegistry().resolve(new InstanceRequest(this.name, Reflection.getOrCreateKotlinClass(MemesViewModel.class), this.scope, this.parameters));
    }
}
