package com.bradevex.memer.di;

import com.bradevex.memer.api.MemeCache;
import com.bradevex.memer.ui.viewmodel.MemesViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import n.a.b.d.d_2;
import n.a.b.e.b_2;

/**
 * Builds the view model from the MemeCache binding, which resolves to a new repository on each
 * call.
 */
final class RepositoryFactory extends Lambda<MemesViewModel> implements Function1<n.a.b.e.a, MemesViewModel> {

    final n.a.c.a.a module;

    RepositoryFactory(n.a.c.a.a module) {
        super(1);
        this.module = module;
    }

    @Override
    public final MemesViewModel invoke(n.a.b.e.a it) {
        n.a.c.a.a module = this.module;
        Function0 parameters = b_2.a();
        MemeCache memeCache = (MemeCache) module.c().b().n(new d_2("", Reflection.getOrCreateKotlinClass(MemeCache.class),
                null, parameters));
        // Each view model gets its own repository because MemeCache is bound as Factory.
        return new MemesViewModel(memeCache);
    }
}
