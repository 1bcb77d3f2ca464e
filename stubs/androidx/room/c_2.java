// Stand-in for Room's EntityInsertionAdapter (androidx.room.c_2 in the obfuscated build).
package androidx.room;

import b.q.a.f_2;

/** Inserts entities with the generated INSERT, whose ? the generated a(f_2, T) binds. */
public abstract class c_2<T> extends p {
    public c_2(j database) {
        super(database);
    }

    /** Binds entity's fields to the statement's ?. */
    protected abstract void a(f_2 statement, T entity);

    /** Inserts each entity in turn. */
    public final void a(T[] entities) {
        f_2 statement = a();
        try {
            for (T entity : entities) {
                a(statement, entity);
                statement.d();
            }
        } finally {
            a(statement);
        }
    }
}
