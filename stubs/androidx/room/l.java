// Stand-in for Room's RoomOpenHelper (androidx.room.l in the obfuscated build): creates, rebuilds
// and checks the schema through the generated delegate when the open helper opens the file.
package androidx.room;

import android.database.Cursor;

public class l extends b.q.a.c_2.a_2 {
    private final androidx.room.a_2 configuration;
    private final a_2 delegate;
    private final String identityHash;
    private final String legacyHash;

    /** identityHash names the declared schema; legacyHash is the older form of it, also accepted. */
    public l(androidx.room.a_2 configuration, a_2 delegate, String identityHash, String legacyHash) {
        super(delegate.version);
        this.configuration = configuration;
        this.delegate = delegate;
        this.identityHash = identityHash;
        this.legacyHash = legacyHash;
    }

    @Override
    public void onCreate(b.q.a.b_2 db) {
        delegate.a(db);
        delegate.c(db);
    }

    /** The builder takes no migrations, so a version change rebuilds the tables or fails. */
    @Override
    public void onUpgrade(b.q.a.b_2 db, int oldVersion, int newVersion) {
        if (!configuration.fallbackToDestructiveMigration) {
            throw new IllegalStateException("No migration from database version " + oldVersion + " to "
                    + newVersion + " and no destructive fallback");
        }
        delegate.b(db);
        delegate.a(db);
    }

    /** Refuses a file whose identity hash or tables differ from the declared schema. */
    @Override
    public void onOpen(b.q.a.b_2 db) {
        String found = storedIdentityHash(db);
        if (found != null && !found.equals(identityHash) && !found.equals(legacyHash)) {
            throw new IllegalStateException("The database's identity hash " + found + " is not "
                    + identityHash + ": its schema changed without a new version number");
        }
        b_2 result = delegate.g(db);
        if (!result.valid) {
            throw new IllegalStateException("The database's schema does not match: " + result.message);
        }
        if (found == null) {
            // A file this code did not create, but with matching tables: the create step only adds
            // what is missing, here the identity hash.
            delegate.a(db);
        }
        delegate.d(db);
    }

    /** The hash in room_master_table, or null when the file has none. */
    private static String storedIdentityHash(b.q.a.b_2 db) {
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
    public abstract static class a_2 {
        public final int version;

        public a_2(int version) {
            this.version = version;
        }

        /** Creates the tables and writes the identity hash. */
        protected abstract void a(b.q.a.b_2 db);

        /** Drops the tables. */
        protected abstract void b(b.q.a.b_2 db);

        /** After a new file got its tables. */
        protected abstract void c(b.q.a.b_2 db);

        /** After the file was opened and checked. */
        protected abstract void d(b.q.a.b_2 db);

        /** Before a migration; the builder takes none, so never called here. */
        protected abstract void e(b.q.a.b_2 db);

        /** After a migration; the builder takes none, so never called here. */
        protected abstract void f(b.q.a.b_2 db);

        /** Compares the file's tables with the declared ones. */
        protected abstract b_2 g(b.q.a.b_2 db);
    }

    /** The outcome of a_2.g: whether the tables match and, if not, the expected and found tables. */
    public static class b_2 {
        final boolean valid;
        final String message;

        public b_2(boolean valid, String message) {
            this.valid = valid;
            this.message = message;
        }
    }
}
