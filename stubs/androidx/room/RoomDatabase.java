// Stand-in for Room's RoomDatabase: transactions (endTransaction then tells the invalidation tracker), and
// internalInitInvalidationTracker(db) starts invalidation tracking.
package androidx.room;

import android.content.Context;
import android.os.Looper;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.List;

/**
 * The Builder offers only the main-thread and destructive-migration options and never fills
 * mCallbacks, so no Callback method is called here, unlike Room. beginTransaction also skips the
 * main-thread check that Room's does.
 */
public abstract class RoomDatabase {
    protected volatile SupportSQLiteDatabase mDatabase;
    protected List<Callback> mCallbacks;
    private SupportSQLiteOpenHelper openHelper;
    private InvalidationTracker tracker;
    private boolean allowMainThreadQueries;

    protected abstract SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration);

    protected abstract InvalidationTracker createInvalidationTracker();

    void init(DatabaseConfiguration config) {
        openHelper = createOpenHelper(config);
        tracker = createInvalidationTracker();
        allowMainThreadQueries = config.allowMainThreadQueries;
    }

    public SupportSQLiteOpenHelper getOpenHelper() { return openHelper; }

    public InvalidationTracker getInvalidationTracker() { return tracker; }

    protected void internalInitInvalidationTracker(SupportSQLiteDatabase db) { tracker.start(db); }

    public void assertNotMainThread() {
        if (!allowMainThreadQueries && Looper.getMainLooper().isCurrentThread()) {
            throw new IllegalStateException("Database use on the main thread is not allowed here.");
        }
    }

    public void beginTransaction() { openHelper.getWritableDatabase().beginTransaction(); }

    public void setTransactionSuccessful() { openHelper.getWritableDatabase().setTransactionSuccessful(); }

    public void endTransaction() {
        SupportSQLiteDatabase db = openHelper.getWritableDatabase();
        db.endTransaction();
        if (!db.inTransaction()) tracker.refresh(db);
    }

    public abstract static class Callback {
        public void onCreate(SupportSQLiteDatabase db) {}

        public void onDestructiveMigration(SupportSQLiteDatabase db) {}

        public void onOpen(SupportSQLiteDatabase db) {}
    }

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

        public Builder<T> allowMainThreadQueries() { allowMainThreadQueries = true; return this; }

        public Builder<T> fallbackToDestructiveMigration() { requireMigration = false; return this; }

        public T build() {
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
