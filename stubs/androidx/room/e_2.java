// Stand-in for Room's EntityInsertionAdapter (short name androidx.room.e_2): h(value) inserts.
package androidx.room;

import c.r.a.f_2;

public abstract class e_2 extends SharedSQLiteStatement {
    public e_2(RoomDatabase db) { super(db); }

    public final void h(Object value) {
        try (f_2 stmt = bound(value)) {
            stmt.executeInsert();
        }
    }
}
