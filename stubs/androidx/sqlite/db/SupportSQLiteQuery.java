// Stand-in for AndroidX SQLite's SupportSQLiteQuery: SQL plus the arguments it binds.
package androidx.sqlite.db;

import android.database.sqlite.SQLiteProgram;

public interface SupportSQLiteQuery {
    String getSql();

    /**
     * Takes a framework SQLiteProgram here; AndroidX binds to a SupportSQLiteProgram.
     */
    void bindTo(SQLiteProgram program);
}
