// Stand-in for Room's SharedSQLiteStatement: one compiled statement reused by its callers.
package androidx.room;

import java.util.concurrent.atomic.AtomicBoolean;

import androidx.sqlite.db.SupportSQLiteStatement;

public abstract class SharedSQLiteStatement {
    private final RoomDatabase database;
    private final AtomicBoolean inUse = new AtomicBoolean();
    private volatile SupportSQLiteStatement shared;

    public SharedSQLiteStatement(RoomDatabase database) {
        this.database = database;
    }

    /** The statement's SQL. */
    protected abstract String createQuery();

    /**
     * The compiled statement, compiled once and reused; while another caller holds it, a fresh one.
     * Hand it back with release(...).
     */
    public SupportSQLiteStatement acquire() {
        // Room asserts the thread first; this stub does not.
        if (!inUse.compareAndSet(false, true)) {
            return database.compileStatement(createQuery());
        }
        if (shared == null) {
            shared = database.compileStatement(createQuery());
        }
        return shared;
    }

    /** Hands back a statement from acquire(), so the shared one can be used again. */
    public void release(SupportSQLiteStatement statement) {
        if (statement == shared) {
            inUse.set(false);
        }
    }
}
