// Stand-in for Room's RoomOpenHelper: creates, rebuilds and checks the schema through the generated
// delegate when the open helper opens the file.
package androidx.room;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public class RoomOpenHelper extends SupportSQLiteOpenHelper.Callback {
    private final DatabaseConfiguration configuration;
    private final Delegate delegate;
    private final String identityHash;
    private final String legacyHash;

    /** identityHash names the declared schema; legacyHash is the older form of it, also accepted. */
    public RoomOpenHelper(DatabaseConfiguration configuration, Delegate delegate, String identityHash,
            String legacyHash) {
        super(delegate.version);
        this.configuration = configuration;
        this.delegate = delegate;
        this.identityHash = identityHash;
        this.legacyHash = legacyHash;
    }

    @Override
    public void onCreate(SupportSQLiteDatabase db) {
        delegate.createAllTables(db);
        delegate.onCreate(db);
    }

    /** The builder takes no migrations, so a version change rebuilds the tables or fails. */
    @Override
    public void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
        if (!configuration.fallbackToDestructiveMigration) {
            throw new IllegalStateException("No migration from database version " + oldVersion + " to "
                    + newVersion + " and no destructive fallback");
        }
        delegate.dropAllTables(db);
        delegate.createAllTables(db);
    }

    /** Refuses a file whose identity hash or tables differ from the declared schema. */
    @Override
    public void onOpen(SupportSQLiteDatabase db) {
        String found = storedIdentityHash(db);
        if (found != null && !found.equals(identityHash) && !found.equals(legacyHash)) {
            throw new IllegalStateException("The database's identity hash " + found + " is not "
                    + identityHash + ": its schema changed without a new version number");
        }
        // Room checks the tables only when the file has no identity hash; this stub checks them on
        // every open.
        ValidationResult result = delegate.onValidateSchema(db);
        if (!result.valid) {
            throw new IllegalStateException("The database's schema does not match: " + result.message);
        }
        // For a file without a hash, Room runs onPostMigrate and writes only the master table and
        // hash. This stub reruns the whole create step instead.
        if (found == null) {
            // A file this code did not create, but with matching tables: the create step only adds
            // what is missing, here the identity hash.
            delegate.createAllTables(db);
        }
        delegate.onOpen(db);
    }

    /** The hash in room_master_table, or null when the file has none. */
    private static String storedIdentityHash(SupportSQLiteDatabase db) {
        try (Cursor cursor = db.query("SELECT name FROM sqlite_master WHERE type = ? AND name = ?",
                new String[] {"table", "room_master_table"}, null)) {
            if (!cursor.moveToFirst()) {
                return null;
            }
        }
        // 42 is the row the generated create step writes.
        try (Cursor cursor = db.query("SELECT identity_hash FROM room_master_table WHERE id = ?",
                new String[] {"42"}, null)) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    /** The generated schema: its version and the steps on it. */
    public abstract static class Delegate {
        public final int version;

        public Delegate(int version) {
            this.version = version;
        }

        /** Creates the tables and writes the identity hash. */
        protected abstract void createAllTables(SupportSQLiteDatabase db);

        /** Drops the tables. */
        protected abstract void dropAllTables(SupportSQLiteDatabase db);

        /** After a new file got its tables. */
        protected abstract void onCreate(SupportSQLiteDatabase db);

        /** After the file was opened and checked. */
        protected abstract void onOpen(SupportSQLiteDatabase db);

        /** Before a migration; the builder takes none, so never called here. */
        protected abstract void onPreMigrate(SupportSQLiteDatabase db);

        /** After a migration; the builder takes none, so never called here. */
        protected abstract void onPostMigrate(SupportSQLiteDatabase db);

        /** Compares the file's tables with the declared ones. */
        protected abstract ValidationResult onValidateSchema(SupportSQLiteDatabase db);
    }

    /**
     * The outcome of Delegate.onValidateSchema: whether the tables match and, if not, the expected
     * and found tables.
     */
    public static class ValidationResult {
        final boolean valid;
        final String message;

        public ValidationResult(boolean valid, String message) {
            this.valid = valid;
            this.message = message;
        }
    }
}
