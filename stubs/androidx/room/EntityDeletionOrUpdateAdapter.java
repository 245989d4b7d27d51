// Stand-in for Room's EntityDeletionOrUpdateAdapter: handle(value) deletes or updates.
package androidx.room;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Not generic here, and each call compiles a fresh statement, where Room reuses one shared
 * statement.
 */
public abstract class EntityDeletionOrUpdateAdapter extends SharedSQLiteStatement {
    public EntityDeletionOrUpdateAdapter(RoomDatabase db) { super(db); }

    public final int handle(Object value) {
        try (SupportSQLiteStatement stmt = bound(value)) {
            return stmt.executeUpdateDelete();
        }
    }
}
