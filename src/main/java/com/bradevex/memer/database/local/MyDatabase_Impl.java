/*
 * Implements MyDatabase for Room around a single sarcasm_memes table and one shared MemeDao.
 * createOpenHelper gives Room a SQLite helper whose callback creates the tables on first open and
 * drops them on destructive migration. On open, the callback records the database and starts the
 * invalidation tracker from createInvalidationTracker. onValidateSchema checks the live table
 * against the expected columns, index and foreign keys. memeDao lazily builds one MemeDaoImpl
 * bound to this database and returns it from then on.
 */
package com.bradevex.memer.database.local;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.bradevex.memer.data.dao.MemeDao;
import com.bradevex.memer.data.dao.MemeDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class MyDatabase_Impl extends MyDatabase {
  /**
   * Cached DAO; volatile so that a value written inside the lock in memeDao() is seen by threads
   * that read it outside the lock.
   */
  private volatile MemeDao _memeDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate version 1 is the schema version. The first hash string after the delegate must
    // equal the one createAllTables writes to room_master_table, because Room checks the stored
    // hash against it when opening.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Column order, types and NOT NULL flags must match the column map checked in onValidateSchema(), or
        // validation fails on open.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `sarcasm_memes` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `category` TEXT NOT NULL, `contributorId` TEXT NOT NULL, `created` TEXT NOT NULL, `largeUrl` TEXT NOT NULL, `smallUrl` TEXT NOT NULL, `upVotes` INTEGER NOT NULL, `updated` TEXT NOT NULL, `v` INTEGER NOT NULL)");
        // Non-unique index over smallUrl then largeUrl; onValidateSchema expects exactly this
        // name, uniqueness and column order.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_sarcasm_memes_smallUrl_largeUrl` ON `sarcasm_memes` (`smallUrl`, `largeUrl`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed row holds the identity hash; it must match the hash passed to RoomOpenHelper
        // below, or Room rejects the database on open.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e13a86b56d7073f6829d8d168fe506d3')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Used on destructive migration: only the data table is dropped, after which each
        // registered callback is told through onDestructiveMigration.
        _db.execSQL("DROP TABLE IF EXISTS `sarcasm_memes`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the opened database and starts change tracking before user onOpen callbacks run.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
        // After a migration, removes FTS sync triggers through DBUtil; this schema declares no FTS
        // tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsSarcasmMemes = new HashMap<String, TableInfo.Column>(9);
        // Column arguments are name, type, NOT NULL flag, position in the primary key (1 for id, 0
        // elsewhere) and default value (none); all nine columns are NOT NULL.
        _columnsSarcasmMemes.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsSarcasmMemes.put("category", new TableInfo.Column("category", "TEXT", true, 0, null, 1));
        _columnsSarcasmMemes.put("contributorId", new TableInfo.Column("contributorId", "TEXT", true, 0, null, 1));
        _columnsSarcasmMemes.put("created", new TableInfo.Column("created", "TEXT", true, 0, null, 1));
        _columnsSarcasmMemes.put("largeUrl", new TableInfo.Column("largeUrl", "TEXT", true, 0, null, 1));
        _columnsSarcasmMemes.put("smallUrl", new TableInfo.Column("smallUrl", "TEXT", true, 0, null, 1));
        _columnsSarcasmMemes.put("upVotes", new TableInfo.Column("upVotes", "INTEGER", true, 0, null, 1));
        _columnsSarcasmMemes.put("updated", new TableInfo.Column("updated", "TEXT", true, 0, null, 1));
        _columnsSarcasmMemes.put("v", new TableInfo.Column("v", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSarcasmMemes = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSarcasmMemes = new HashSet<TableInfo.Index>(1);
        _indicesSarcasmMemes.add(new TableInfo.Index("index_sarcasm_memes_smallUrl_largeUrl", false, Arrays.asList("smallUrl", "largeUrl")));
        final TableInfo _infoSarcasmMemes = new TableInfo("sarcasm_memes", _columnsSarcasmMemes, _foreignKeysSarcasmMemes, _indicesSarcasmMemes);
        // Reads the real table layout and compares it with equals. A missing table or any
        // differing column, index or key gives a failed result whose message shows both layouts.
        final TableInfo _existingSarcasmMemes = TableInfo.read(_db, "sarcasm_memes");
        if (!_infoSarcasmMemes.equals(_existingSarcasmMemes)) {
          return new RoomOpenHelper.ValidationResult(false, "sarcasm_memes(com.bradevex.memer.database.data.Meme).\n"
                  + " Expected:\n" + _infoSarcasmMemes + "\n"
                  + " Found:\n" + _existingSarcasmMemes);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "e13a86b56d7073f6829d8d168fe506d3", "27d3d8c5668064610c73f27228402de2");
    // Wraps the callback in a helper made by the configured factory, under the configured database
    // name.
    final SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
    _sqliteConfigBuilder.name(configuration.name);
    _sqliteConfigBuilder.callback(_openCallback);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _sqliteConfigBuilder.build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables or views, so only writes to sarcasm_memes notify observers.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "sarcasm_memes");
  }

  @Override
  public MemeDao memeDao() {
    // Double-checked locking: the unsynchronised read serves later calls cheaply, and the re-check
    // inside the lock keeps two threads from each creating a MemeDaoImpl.
    if (_memeDao != null) {
      return _memeDao;
    } else {
      synchronized(this) {
        if(_memeDao == null) {
          _memeDao = new MemeDaoImpl(this);
        }
        return _memeDao;
      }
    }
  }
}
