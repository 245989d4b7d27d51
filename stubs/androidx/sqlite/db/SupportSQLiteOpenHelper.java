// Stand-in for AndroidX SQLite's SupportSQLiteOpenHelper, built on the framework SQLiteOpenHelper.
package androidx.sqlite.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * AndroidX makes this an interface, built through its Factory; here it is a concrete class, and
 * its constructor serves as the factory.
 */
public class SupportSQLiteOpenHelper {
    private final SQLiteOpenHelper helper;

    public SupportSQLiteOpenHelper(Configuration c) {
        Callback cb = c.callback;
        helper = new SQLiteOpenHelper(c.context, c.name, null, cb.version) {
            public void onCreate(SQLiteDatabase db) { cb.onCreate(new SupportSQLiteDatabase(db)); }

            public void onUpgrade(SQLiteDatabase db, int from, int to) { cb.onUpgrade(new SupportSQLiteDatabase(db), from, to); }

            // Downgrades are sent to onUpgrade here, while AndroidX's Callback.onDowngrade throws
            // by default.
            public void onDowngrade(SQLiteDatabase db, int from, int to) { cb.onUpgrade(new SupportSQLiteDatabase(db), from, to); }

            public void onOpen(SQLiteDatabase db) { cb.onOpen(new SupportSQLiteDatabase(db)); }
        };
    }

    public SupportSQLiteDatabase getWritableDatabase() { return new SupportSQLiteDatabase(helper.getWritableDatabase()); }

    public interface Factory {
        SupportSQLiteOpenHelper create(Configuration configuration);
    }

    public abstract static class Callback {
        public final int version;

        public Callback(int version) { this.version = version; }

        public abstract void onCreate(SupportSQLiteDatabase db);

        public abstract void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion);

        public abstract void onOpen(SupportSQLiteDatabase db);
    }

    public static final class Configuration {
        public final Context context;
        public final String name;
        public final Callback callback;

        Configuration(Context context, String name, Callback callback) {
            this.context = context;
            this.name = name;
            this.callback = callback;
        }

        public static Builder builder(Context context) { return new Builder(context); }

        public static final class Builder {
            private final Context context;
            private String name;
            private Callback callback;

            Builder(Context context) { this.context = context; }

            public Builder name(String name) { this.name = name; return this; }

            public Builder callback(Callback callback) { this.callback = callback; return this; }

            public Configuration build() { return new Configuration(context, name, callback); }
        }
    }
}
