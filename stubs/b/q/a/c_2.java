// Stand-in for androidx.sqlite's SupportSQLiteOpenHelper (b.q.a.c_2 in the obfuscated build): opens,
// creates and upgrades the database file through the framework's SQLiteOpenHelper.
package b.q.a;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class c_2 {
    private final SQLiteOpenHelper helper;

    public c_2(b_2 configuration) {
        final a_2 callback = configuration.callback;
        helper = new SQLiteOpenHelper(configuration.context, configuration.name, null, callback.version) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                callback.onCreate(new b.q.a.b_2(db));
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                callback.onUpgrade(new b.q.a.b_2(db), oldVersion, newVersion);
            }

            @Override
            public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                // The framework refuses a downgrade; the callback decides, as for an upgrade.
                callback.onUpgrade(new b.q.a.b_2(db), oldVersion, newVersion);
            }

            @Override
            public void onOpen(SQLiteDatabase db) {
                callback.onOpen(new b.q.a.b_2(db));
            }
        };
    }

    /** The writable database, opened (and created or upgraded) on the first call. */
    public b.q.a.b_2 getWritableDatabase() {
        return new b.q.a.b_2(helper.getWritableDatabase());
    }

    /** Makes an open helper from its configuration. */
    public interface Factory {
        c_2 a(b_2 configuration);
    }

    /** Told when the file is created, changes version or is opened. */
    public abstract static class a_2 {
        /** The schema version the file must have. */
        public final int version;

        public a_2(int version) {
            this.version = version;
        }

        public abstract void onCreate(b.q.a.b_2 db);

        /** Called when the file's version differs from this one, whether older or newer. */
        public abstract void onUpgrade(b.q.a.b_2 db, int oldVersion, int newVersion);

        public abstract void onOpen(b.q.a.b_2 db);
    }

    /** What to open: the context, the file name and the callback. */
    public static final class b_2 {
        final Context context;
        final String name;
        final c_2.a_2 callback;

        private b_2(Context context, String name, c_2.a_2 callback) {
            this.context = context;
            this.name = name;
            this.callback = callback;
        }

        public static a_2 a(Context context) {
            return new a_2(context);
        }

        /** Builds a configuration. */
        public static final class a_2 {
            private final Context context;
            private String name;
            private c_2.a_2 callback;

            private a_2(Context context) {
                this.context = context;
            }

            /** The database file's name. */
            public a_2 a(String name) {
                this.name = name;
                return this;
            }

            public a_2 a(c_2.a_2 callback) {
                this.callback = callback;
                return this;
            }

            public b_2 a() {
                return new b_2(context, name, callback);
            }
        }
    }
}
