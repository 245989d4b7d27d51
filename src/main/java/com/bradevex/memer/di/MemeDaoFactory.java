package com.bradevex.memer.di;

import com.bradevex.memer.database.local.MyDatabase;
import com.bradevex.memer.data.dao.MemeDao;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import n.a.b.d.d_2;
import n.a.b.e.b_2;

/**
 * Gets the DAO from the shared database, which makes the database register first.
 */
final class MemeDaoFactory extends Lambda<MemeDao> implements Function1<n.a.b.e.a, MemeDao> {

    final n.a.c.a.a module;

    MemeDaoFactory(n.a.c.a.a module) {
        super(1);
        this.module = module;
    }

    @Override
    public final MemeDao invoke(n.a.b.e.a it) {
        n.a.c.a.a module = this.module;
        Function0 parameters = b_2.a();
        // The DAO is cached inside the database, so repeated calls give the same object.
        return ((MyDatabase) module.c().b().n(new d_2("",
                Reflection.getOrCreateKotlinClass(MyDatabase.class), null, parameters))).memeDao();
    }
}
