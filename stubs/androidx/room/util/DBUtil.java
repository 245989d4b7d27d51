// Stand-in for Room's DBUtil.
package androidx.room.util;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteQuery;

import java.util.ArrayList;
import java.util.List;

/**
 * maybeCopy is ignored here; Room may copy a windowed result into memory before returning it.
 */
public final class DBUtil {
    public static void dropFtsSyncTriggers(SupportSQLiteDatabase db) {
        List<String> triggers = new ArrayList<>();
        try (Cursor c = db.query("SELECT name FROM sqlite_master WHERE type = 'trigger' AND name LIKE 'room_fts_content_sync_%'")) {
            while (c.moveToNext()) triggers.add(c.getString(0));
        }
        for (String t : triggers) db.execSQL("DROP TRIGGER IF EXISTS `" + t + "`");
    }

    public static Cursor query(RoomDatabase db, SupportSQLiteQuery query, boolean maybeCopy, CancellationSignal signal) {
        return db.getOpenHelper().getWritableDatabase().query(query, signal);
    }
}
