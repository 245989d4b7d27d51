// Stand-in for Room's SharedSQLiteStatement: compiles the adapter's SQL d() and binds a value with g().
package androidx.room;

import c.r.a.f_2;

public abstract class SharedSQLiteStatement {
    private final RoomDatabase db;

    public SharedSQLiteStatement(RoomDatabase db) { this.db = db; }

    public abstract String d();

    public abstract void g(f_2 stmt, Object value);

    f_2 bound(Object value) {
        f_2 stmt = db.getOpenHelper().getWritableDatabase().compileStatement(d());
        g(stmt, value);
        return stmt;
    }
}
