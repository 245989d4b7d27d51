// Stand-in for Room's EntityInsertionAdapter: insert(value) inserts.
package androidx.room;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Not generic here, and each insert compiles a fresh statement, where Room reuses one.
 */
public abstract class EntityInsertionAdapter extends SharedSQLiteStatement {
    public EntityInsertionAdapter(RoomDatabase db) { super(db); }

    public final void insert(Object value) {
        try (SupportSQLiteStatement stmt = bound(value)) {
            stmt.executeInsert();
        }
    }
}
