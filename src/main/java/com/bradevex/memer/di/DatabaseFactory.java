package com.bradevex.memer.di;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.bradevex.memer.database.local.MyDatabase;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import n.a.b.d.d_2;
import n.a.b.e.b_2;

/**
 * Builds the Room database file memes_db using the Context taken from the container.
 */
final class DatabaseFactory extends Lambda<MyDatabase> implements Function1<n.a.b.e.a, MyDatabase> {

    final n.a.c.a.a module;

    DatabaseFactory(n.a.c.a.a module) {
        super(1);
        this.module = module;
    }

    @Override
    public final MyDatabase invoke(n.a.b.e.a it) {
        n.a.c.a.a module = this.module;
        Function0 parameters = b_2.a();
        // Fails at resolution time if no Context has been registered.
        RoomDatabase.Builder<MyDatabase> builder = Room.a((Context) module.c().b().n(new d_2("", Reflection.getOrCreateKotlinClass(Context.class), null, parameters)),
                MyDatabase.class, "memes_db");
        // The two builder options are applied before build() and have no effect once the database
        // exists.
        builder.a();
        builder.c();
        return builder.b();
    }
}
