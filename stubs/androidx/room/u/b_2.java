// Stand-in for Room's CursorUtil (short name androidx.room.u.b_2): e() is getColumnIndexOrThrow.
package androidx.room.u;

import android.database.Cursor;

public final class b_2 {
    public static int e(Cursor c, String name) { return c.getColumnIndexOrThrow(name); }
}
