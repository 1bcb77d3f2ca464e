// Stand-in for Room's SharedSQLiteStatement (androidx.room.p in the obfuscated build): one compiled
// statement reused by its callers.
package androidx.room;

import java.util.concurrent.atomic.AtomicBoolean;

import b.q.a.f_2;

public abstract class p {
    private final j database;
    private final AtomicBoolean inUse = new AtomicBoolean();
    private volatile f_2 shared;

    public p(j database) {
        this.database = database;
    }

    /** The statement's SQL. */
    protected abstract String c();

    /**
     * The compiled statement, compiled once and reused; while another caller holds it, a fresh one.
     * Hand it back with a(f_2).
     */
    public f_2 a() {
        if (!inUse.compareAndSet(false, true)) {
            return database.compileStatement(c());
        }
        if (shared == null) {
            shared = database.compileStatement(c());
        }
        return shared;
    }

    /** Hands back a statement from a(), so the shared one can be used again. */
    public void a(f_2 statement) {
        if (statement == shared) {
            inUse.set(false);
        }
    }
}
