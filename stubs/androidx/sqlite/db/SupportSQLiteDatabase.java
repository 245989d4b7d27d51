// Stand-in for AndroidX SQLite's SupportSQLiteDatabase: hands on to a framework SQLiteDatabase.
package androidx.sqlite.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.CancellationSignal;

/**
 * AndroidX declares this as an interface; here it is a final class that wraps one framework
 * database and has only these few methods.
 */
public final class SupportSQLiteDatabase {
    private final SQLiteDatabase db;

    public SupportSQLiteDatabase(SQLiteDatabase db) { this.db = db; }

    public void execSQL(String sql) { db.execSQL(sql); }

    public void execSQL(String sql, Object[] args) { db.execSQL(sql, args); }

    public Cursor query(String sql) { return db.rawQuery(sql, null); }

    public Cursor query(SupportSQLiteQuery q, CancellationSignal signal) {
        return db.rawQueryWithFactory((d, driver, table, query) -> {
            q.bindTo(query);
            return new SQLiteCursor(driver, table, query);
        }, q.getSql(), null, null, signal);
    }

    public SupportSQLiteStatement compileStatement(String sql) { return new SupportSQLiteStatement(db.compileStatement(sql)); }

    public void beginTransaction() { db.beginTransaction(); }

    public void setTransactionSuccessful() { db.setTransactionSuccessful(); }

    public void endTransaction() { db.endTransaction(); }

    public boolean inTransaction() { return db.inTransaction(); }
}
