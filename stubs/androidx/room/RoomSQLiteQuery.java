// Stand-in for Room's RoomSQLiteQuery: acquire(sql, n) and release().
package androidx.room;

import android.database.sqlite.SQLiteProgram;

import androidx.sqlite.db.SupportSQLiteQuery;

/**
 * Only null, long and string arguments can be bound; Room's version also binds doubles and blobs.
 */
public final class RoomSQLiteQuery implements SupportSQLiteQuery {
    private final String sql;
    private final Object[] args;

    private RoomSQLiteQuery(String sql, int argCount) {
        this.sql = sql;
        this.args = new Object[argCount];
    }

    public static RoomSQLiteQuery acquire(String sql, int argCount) { return new RoomSQLiteQuery(sql, argCount); }

    public void bindNull(int index) { args[index - 1] = null; }

    public void bindLong(int index, long value) { args[index - 1] = value; }

    public void bindString(int index, String value) { args[index - 1] = value; }

    /** Release: no pool here, so nothing to hand back. */
    public void release() {}

    public String getSql() { return sql; }

    public void bindTo(SQLiteProgram p) {
        for (int i = 0; i < args.length; i++) {
            Object v = args[i];
            if (v == null) p.bindNull(i + 1);
            else if (v instanceof Long l) p.bindLong(i + 1, l);
            else p.bindString(i + 1, (String) v);
        }
    }
}
