// Stand-in for Room's DatabaseConfiguration: what the builder hands the generated database to make
// its open helper.
package androidx.room;

import android.content.Context;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

/**
 * Room's configuration also carries migrations, callbacks, journal mode and more; this stub keeps
 * only these.
 */
public class DatabaseConfiguration {
    /** Makes the open helper. */
    public final SupportSQLiteOpenHelper.Factory sqliteOpenHelperFactory;
    public final Context context;
    /** The database file's name. */
    public final String name;
    final boolean allowMainThreadQueries;
    final boolean fallbackToDestructiveMigration;

    DatabaseConfiguration(SupportSQLiteOpenHelper.Factory factory, Context context, String name,
            boolean allowMainThreadQueries, boolean fallbackToDestructiveMigration) {
        this.sqliteOpenHelperFactory = factory;
        this.context = context;
        this.name = name;
        this.allowMainThreadQueries = allowMainThreadQueries;
        this.fallbackToDestructiveMigration = fallbackToDestructiveMigration;
    }
}
