// Stand-in for Room's RoomDatabase: b() assertNotMainThread, c() beginTransaction, u() setTransactionSuccessful,
// g() endTransaction (then tells the invalidation tracker), p(db) starts invalidation tracking.
package androidx.room;

import android.content.Context;
import android.os.Looper;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.List;

public abstract class RoomDatabase {
    protected volatile SupportSQLiteDatabase mDatabase;
    protected List<Callback> mCallbacks;
    private SupportSQLiteOpenHelper openHelper;
    private InvalidationTracker tracker;
    private boolean allowMainThreadQueries;

    protected abstract SupportSQLiteOpenHelper f(DatabaseConfiguration configuration);

    protected abstract InvalidationTracker e();

    void init(DatabaseConfiguration config) {
        openHelper = f(config);
        tracker = e();
        allowMainThreadQueries = config.allowMainThreadQueries;
    }

    public SupportSQLiteOpenHelper getOpenHelper() { return openHelper; }

    public InvalidationTracker getInvalidationTracker() { return tracker; }

    protected void p(SupportSQLiteDatabase db) { tracker.start(db); }

    public void b() {
        if (!allowMainThreadQueries && Looper.getMainLooper().isCurrentThread()) {
            throw new IllegalStateException("Database use on the main thread is not allowed here.");
        }
    }

    public void c() { openHelper.getWritableDatabase().beginTransaction(); }

    public void u() { openHelper.getWritableDatabase().setTransactionSuccessful(); }

    public void g() {
        SupportSQLiteDatabase db = openHelper.getWritableDatabase();
        db.endTransaction();
        if (!db.inTransaction()) tracker.refresh(db);
    }

    /** a onCreate, b onDestructiveMigration, c onOpen. */
    public abstract static class Callback {
        public void a(SupportSQLiteDatabase db) {}

        public void b(SupportSQLiteDatabase db) {}

        public void c(SupportSQLiteDatabase db) {}
    }

    /** a() allowMainThreadQueries, c() fallbackToDestructiveMigration, b() build. */
    public static class Builder<T extends RoomDatabase> {
        private final Context context;
        private final Class<T> klass;
        private final String name;
        private boolean allowMainThreadQueries;
        private boolean requireMigration = true;

        Builder(Context context, Class<T> klass, String name) {
            this.context = context;
            this.klass = klass;
            this.name = name;
        }

        public Builder<T> a() { allowMainThreadQueries = true; return this; }

        public Builder<T> c() { requireMigration = false; return this; }

        public T b() {
            T db;
            try {
                db = klass.cast(Class.forName(klass.getName() + "_Impl", true, klass.getClassLoader()).getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Cannot find implementation for " + klass.getName(), e);
            }
            DatabaseConfiguration config = new DatabaseConfiguration(SupportSQLiteOpenHelper::new, context, name, allowMainThreadQueries, requireMigration);
            db.init(config);
            return db;
        }
    }
}
