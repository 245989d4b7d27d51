/*
 * Room database exposing the meme DAO, implemented by MyDatabase_Impl.
 */
package com.bradevex.memer.database.local;

import androidx.room.RoomDatabase;

import com.bradevex.memer.data.dao.MemeDao;

public abstract class MyDatabase extends RoomDatabase {
    public abstract MemeDao memeDao();
}
