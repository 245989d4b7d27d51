// Stand-in for Room's CursorUtil.
package androidx.room.util;

import android.database.Cursor;

/**
 * Room's version also retries the name wrapped in backticks before throwing.
 */
public final class CursorUtil {
    public static int getColumnIndexOrThrow(Cursor c, String name) { return c.getColumnIndexOrThrow(name); }
}
