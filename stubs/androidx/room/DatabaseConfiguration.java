// Stand-in for Room's DatabaseConfiguration: a open-helper factory, b context, c database name, and the builder flags.
package androidx.room;

import android.content.Context;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class DatabaseConfiguration {
    public final SupportSQLiteOpenHelper.Factory a;
    public final Context b;
    public final String c;
    public final boolean allowMainThreadQueries;
    public final boolean requireMigration;

    DatabaseConfiguration(SupportSQLiteOpenHelper.Factory a, Context b, String c, boolean allowMainThreadQueries, boolean requireMigration) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.allowMainThreadQueries = allowMainThreadQueries;
        this.requireMigration = requireMigration;
    }
}
