// Stand-in for AndroidX SQLite's SupportSQLiteStatement (short name c.r.a.f_2): a framework SQLiteStatement.
package c.r.a;

import android.database.sqlite.SQLiteStatement;

public final class f_2 implements AutoCloseable {
    private final SQLiteStatement s;

    public f_2(SQLiteStatement s) { this.s = s; }

    public void bindLong(int i, long v) { s.bindLong(i, v); }

    public void bindNull(int i) { s.bindNull(i); }

    public void bindString(int i, String v) { s.bindString(i, v); }

    public long executeInsert() { return s.executeInsert(); }

    public int executeUpdateDelete() { return s.executeUpdateDelete(); }

    public void close() { s.close(); }
}
