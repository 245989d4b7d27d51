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
public final class RandomViewModelInit extends Lambda implements Function0 {
    /**
     * These are the arguments captured from the fragment and passed through unchanged when the
     * view model is resolved.
     */
    final Scope $parameters;
    final String $qualifier;
    final Function0 $state;
    final ComponentCallbacks $this_viewModel;

    public RandomViewModelInit(ComponentCallbacks componentCallbacks, String qualifier, Scope parameters, Function0 state) {
        super(0);
        this.$this_viewModel = componentCallbacks;
        this.$qualifier = qualifier;
        this.$parameters = parameters;
        this.$state = state;
    }

    @Override
    public final Object invoke() {
        ComponentCallbacks componentCallbacks = this.$this_viewModel;
        return ComponentCallbacksExtKt.getKoin(componentCallbacks).getInstanceRegistry().resolve(new InstanceRequest(this.$qualifier, Reflection.getOrCreateKotlinClass(MemesViewModel.class), this.$parameters, this.$state));
    }
}
