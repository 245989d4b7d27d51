package com.bradevex.memer.ui.views;

import android.content.ComponentCallbacks;

import com.bradevex.memer.ui.viewmodel.MemesViewModel;

import j.y.d.l_2;
import j.y.d.q_2;

import n.a.b.d.d_2;
import n.a.b.h.b_2;

// Resolves the MemesViewModel from the dependency container on first use
public final class MemesViewModelProvider extends l_2 implements j.y.c.a {
    final ComponentCallbacks callbacks;
    final j.y.c.a parameters;
    final b_2 scope;
    final String name;

    public MemesViewModelProvider(ComponentCallbacks callbacks, String name, b_2 scope, j.y.c.a parameters) {
        super(0);
        this.callbacks = callbacks;
        this.name = name;
        this.scope = scope;
        this.parameters = parameters;
    }

    /**
     * Looks up a MemesViewModel through the container reached from the callbacks, with the stored
     * name, scope and parameters; FavoritesFragment passes an empty name and a null scope.
     */
    @Override
    public final Object b() {
        return n.a.a.a.a.a.a(this.callbacks).b().n(new d_2(this.name, q_2.b(MemesViewModel.class), this.scope, this.parameters));
    }
}
