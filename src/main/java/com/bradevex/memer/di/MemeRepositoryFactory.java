package com.bradevex.memer.di;

import com.bradevex.memer.data.LocalMemeSource;
import com.bradevex.memer.data.dao.MemeDao;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import n.a.b.d.d_2;
import n.a.b.e.b_2;

/**
 * Wraps the singleton DAO; each new LocalMemeSource shares the same underlying database.
 */
final class MemeRepositoryFactory extends Lambda<LocalMemeSource> implements Function1<n.a.b.e.a, LocalMemeSource> {

    final n.a.c.a.a module;

    MemeRepositoryFactory(n.a.c.a.a module) {
        super(1);
        this.module = module;
    }

    @Override
    public final LocalMemeSource invoke(n.a.b.e.a it) {
        n.a.c.a.a module = this.module;
        Function0 parameters = b_2.a();
        MemeDao memeDao = (MemeDao) module.c().b().n(new d_2("", Reflection.getOrCreateKotlinClass(MemeDao.class),
                null, parameters));
        // No caching here; each call returns a new wrapper.
        return new LocalMemeSource(memeDao);
    }
}
