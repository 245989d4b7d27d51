// Stand-in for AndroidX SQLite's SupportSQLiteStatement: a framework SQLiteStatement.
package androidx.sqlite.db;

import android.database.sqlite.SQLiteStatement;

/**
 * AndroidX makes this an interface, which also binds doubles and blobs.
 */
public final class SupportSQLiteStatement implements AutoCloseable {
    private final SQLiteStatement s;

    public SupportSQLiteStatement(SQLiteStatement s) { this.s = s; }

    public void bindLong(int i, long v) { s.bindLong(i, v); }

    public void bindNull(int i) { s.bindNull(i); }

    public void bindString(int i, String v) { s.bindString(i, v); }

    public long executeInsert() { return s.executeInsert(); }

    public int executeUpdateDelete() { return s.executeUpdateDelete(); }

    public void close() { s.close(); }
}
