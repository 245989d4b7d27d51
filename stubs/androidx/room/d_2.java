// Stand-in for Room's EntityDeletionOrUpdateAdapter (short name androidx.room.d_2): h(value) deletes or updates.
package androidx.room;

import c.r.a.f_2;

public abstract class d_2 extends SharedSQLiteStatement {
    public d_2(RoomDatabase db) { super(db); }

    public final int h(Object value) {
        try (f_2 stmt = bound(value)) {
            return stmt.executeUpdateDelete();
        }
    }
}
