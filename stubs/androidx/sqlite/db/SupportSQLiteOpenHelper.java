// Stand-in for androidx.sqlite's SupportSQLiteOpenHelper: opens, creates and upgrades the database
// file through the framework's SQLiteOpenHelper.
package androidx.sqlite.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * A class over the framework's SQLiteOpenHelper here; in androidx.sqlite SupportSQLiteOpenHelper
 * is an interface.
 */
public class SupportSQLiteOpenHelper {
    private final SQLiteOpenHelper helper;

    public SupportSQLiteOpenHelper(Configuration configuration) {
        final Callback callback = configuration.callback;
        helper = new SQLiteOpenHelper(configuration.context, configuration.name, null, callback.version) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                callback.onCreate(new SupportSQLiteDatabase(db));
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                callback.onUpgrade(new SupportSQLiteDatabase(db), oldVersion, newVersion);
            }

            // Here a downgrade goes to onUpgrade; androidx.sqlite's Callback has its own
            // onDowngrade, which throws unless overridden.
            @Override
            public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                // The framework refuses a downgrade; the callback decides, as for an upgrade.
                callback.onUpgrade(new SupportSQLiteDatabase(db), oldVersion, newVersion);
            }

            @Override
            public void onOpen(SQLiteDatabase db) {
                callback.onOpen(new SupportSQLiteDatabase(db));
            }
        };
    }

    /** The writable database, opened (and created or upgraded) on the first call. */
    public SupportSQLiteDatabase getWritableDatabase() {
        return new SupportSQLiteDatabase(helper.getWritableDatabase());
    }

    /** Makes an open helper from its configuration. */
    public interface Factory {
        SupportSQLiteOpenHelper create(Configuration configuration);
    }

    /** Told when the file is created, changes version or is opened. */
    public abstract static class Callback {
        /** The schema version the file must have. */
        public final int version;

        public Callback(int version) {
            this.version = version;
        }

        public abstract void onCreate(SupportSQLiteDatabase db);

        /** Called when the file's version differs from this one, whether older or newer. */
        public abstract void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion);

        public abstract void onOpen(SupportSQLiteDatabase db);
    }

    /** What to open: the context, the file name and the callback. */
    public static final class Configuration {
        final Context context;
        final String name;
        final Callback callback;

        private Configuration(Context context, String name, Callback callback) {
            this.context = context;
            this.name = name;
            this.callback = callback;
        }

        public static Builder builder(Context context) {
            return new Builder(context);
        }

        /** Builds a configuration. */
        public static final class Builder {
            private final Context context;
            private String name;
            private Callback callback;

            private Builder(Context context) {
                this.context = context;
            }

            /** The database file's name. */
            public Builder name(String name) {
                this.name = name;
                return this;
            }

            public Builder callback(Callback callback) {
                this.callback = callback;
                return this;
            }

            public Configuration build() {
                // Nothing is checked here; androidx.sqlite's build throws when no callback is set.
                return new Configuration(context, name, callback);
            }
        }
    }
}
