/*
 * Koin factory that builds the Room MyDatabase named memes_db, using the Context resolved from the
 * registry.
 */
package com.bradevex.memer.di;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.bradevex.memer.database.local.MyDatabase;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.instance.InstanceRequest;
import org.koin.core.parameter.ParameterList;
import org.koin.core.parameter.ParameterListKt;
import org.koin.dsl.context.ModuleDefinition;

final class DatabaseFactory extends Lambda<MyDatabase> implements Function1<ParameterList, MyDatabase> {

    final ModuleDefinition module;

    DatabaseFactory(ModuleDefinition module) {
        super(1);
        this.module = module;
    }

    @Override
    public final MyDatabase invoke(ParameterList it) {
        Function0 parameters = ParameterListKt.emptyParameterDefinition();
        RoomDatabase.Builder<MyDatabase> builder = Room.databaseBuilder((Context) module.getKoinContext().getInstanceRegistry().resolve(new InstanceRequest("", Reflection.getOrCreateKotlinClass(Context.class), null, parameters)),
                MyDatabase.class, "memes_db");
        // Lets DAO queries run on the main thread, where Room would otherwise throw an
        // IllegalStateException.
        builder.allowMainThreadQueries();
        // When the version changes with no migration, Room drops the tables through
        // MyDatabase_Impl.dropAllTables and recreates them, so stored memes are lost.
        builder.fallbackToDestructiveMigration();
        return builder.build();
    }
}
