package com.bradevex.memer.di;

import com.bradevex.memer.api.MemeLocalSource;
import com.bradevex.memer.api.MemeRemoteSource;
import com.bradevex.memer.data.MemeRepository;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import n.a.b.d.d_2;
import n.a.b.e.b_2;

/**
 * Assembles the repository from its remote and local sources, which are both bound as Factory, so
 * each is new.
 */
final class UseCaseFactory extends Lambda<MemeRepository> implements Function1<n.a.b.e.a, MemeRepository> {

    final n.a.c.a.a module;

    UseCaseFactory(n.a.c.a.a module) {
        super(1);
        this.module = module;
    }

    @Override
    public final MemeRepository invoke(n.a.b.e.a it) {
        n.a.c.a.a module = this.module;
        Function0 parameters = b_2.a();
        MemeRemoteSource remoteSource = (MemeRemoteSource) module.c().b().n(new d_2("",
                Reflection.getOrCreateKotlinClass(MemeRemoteSource.class), null, parameters));
        // A fresh parameter holder is used for the second lookup.
        module = this.module;
        parameters = b_2.a();
        MemeLocalSource localSource = (MemeLocalSource) module.c().b().
                n(new d_2("", Reflection.getOrCreateKotlinClass(MemeLocalSource.class), null, parameters));
        // Constructor order is remote first, then local.
        return new MemeRepository(remoteSource, localSource);
    }
}
