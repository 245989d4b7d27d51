// Stand-in for Room's InvalidationTracker: temp triggers mark written tables; after each outermost
// transaction the marks are read, cleared, and the observers of those tables told.
package androidx.room;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The database, shadow-table and view-table arguments are ignored, so an observer of a view is
 * never resolved to its base tables as Room does. Refresh also runs at once on the thread that
 * ended the transaction, where Room refreshes on a background executor.
 */
public class InvalidationTracker {
    private final String[] tables;
    private final List<Observer> observers = new CopyOnWriteArrayList<>();

    public InvalidationTracker(RoomDatabase db, Map<String, String> shadowTables, Map<String, Set<String>> viewTables, String... tables) {
        this.tables = tables;
    }

    public void addObserver(Observer o) { observers.add(o); }

    public void removeObserver(Observer o) { observers.remove(o); }

    void start(SupportSQLiteDatabase db) {
        db.execSQL("CREATE TEMP TABLE IF NOT EXISTS written_tables (table_id INTEGER PRIMARY KEY, invalidated INTEGER NOT NULL DEFAULT 0)");
        for (int i = 0; i < tables.length; i++) {
            db.execSQL("INSERT OR IGNORE INTO written_tables VALUES(?, 0)", new Object[]{i});
            for (String op : new String[]{"INSERT", "UPDATE", "DELETE"}) {
                db.execSQL("CREATE TEMP TRIGGER IF NOT EXISTS `mark_written_" + tables[i] + "_" + op + "` AFTER " + op
                        + " ON `" + tables[i] + "` BEGIN UPDATE written_tables SET invalidated = 1 WHERE table_id = " + i + "; END");
            }
        }
    }

    void refresh(SupportSQLiteDatabase db) {
        Set<String> changed = new HashSet<>();
        db.beginTransaction();
        try (Cursor c = db.query("SELECT table_id FROM written_tables WHERE invalidated = 1")) {
            while (c.moveToNext()) changed.add(tables[c.getInt(0)].toLowerCase(Locale.US));
            db.execSQL("UPDATE written_tables SET invalidated = 0 WHERE invalidated = 1");
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        if (changed.isEmpty()) return;
        for (Observer o : observers) {
            if (!Collections.disjoint(o.tables, changed)) o.onInvalidated(changed);
        }
    }

    public abstract static class Observer {
        final Set<String> tables = new HashSet<>();

        protected Observer(String... tables) {
            for (String t : tables) this.tables.add(t.toLowerCase(Locale.US));
        }

        public abstract void onInvalidated(Set<String> tables);
    }
}
