package com.bradevex.memer.di;

import com.bradevex.memer.api.MemeDataSource;
import com.bradevex.memer.data.RemoteMemeSource;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import n.a.b.d.d_2;
import n.a.b.e.b_2;

/**
 * Wraps the Retrofit API, which is a singleton, so all remote sources share one HTTP client.
 */
final class RemoteDataSourceFactory extends Lambda<RemoteMemeSource> implements Function1<n.a.b.e.a, RemoteMemeSource> {

    final n.a.c.a.a module;

    RemoteDataSourceFactory(n.a.c.a.a module) {
        super(1);
        this.module = module;
    }

    @Override
    public final RemoteMemeSource invoke(n.a.b.e.a it) {
        n.a.c.a.a module = this.module;
        Function0 parameters = b_2.a();
        MemeDataSource dataSource = (MemeDataSource) module.c().b().n(new d_2("", Reflection.getOrCreateKotlinClass(MemeDataSource.class),
                null, parameters));
        // The API's base URL is fixed when it is first created.
        return new RemoteMemeSource(dataSource);
    }
}
