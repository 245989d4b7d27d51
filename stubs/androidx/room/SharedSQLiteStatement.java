// Stand-in for Room's SharedSQLiteStatement: compiles the adapter's SQL createQuery() and binds a value with bind().
package androidx.room;

import androidx.sqlite.db.SupportSQLiteStatement;

public abstract class SharedSQLiteStatement {
    private final RoomDatabase db;

    public SharedSQLiteStatement(RoomDatabase db) { this.db = db; }

    public abstract String createQuery();

    public abstract void bind(SupportSQLiteStatement stmt, Object value);

    /**
     * No main-thread check and no statement reuse here, unlike Room.
     */
    SupportSQLiteStatement bound(Object value) {
        SupportSQLiteStatement stmt = db.getOpenHelper().getWritableDatabase().compileStatement(createQuery());
        bind(stmt, value);
        return stmt;
    }
}
