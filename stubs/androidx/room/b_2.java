// Stand-in for Room's EntityDeletionOrUpdateAdapter (androidx.room.b_2 in the obfuscated build).
package androidx.room;

import b.q.a.f_2;

/** Deletes (or updates) an entity with the generated SQL, whose ? the generated a(f_2, T) binds. */
public abstract class b_2<T> extends p {
    public b_2(j database) {
        super(database);
    }

    /** Binds entity's fields to the statement's ?. */
    protected abstract void a(f_2 statement, T entity);

    /** Runs the statement for entity and returns the number of rows changed. */
    public final int a(T entity) {
        f_2 statement = a();
        try {
            a(statement, entity);
            return statement.d();
        } finally {
            a(statement);
        }
    }
}
