// Stand-in for Room's EntityInsertionAdapter.
package androidx.room;

import androidx.sqlite.db.SupportSQLiteStatement;

/** Inserts entities with the generated INSERT, whose ? the generated bind(...) binds. */
public abstract class EntityInsertionAdapter<T> extends SharedSQLiteStatement {
    public EntityInsertionAdapter(RoomDatabase database) {
        super(database);
    }

    /** Binds entity's fields to the statement's ?. */
    protected abstract void bind(SupportSQLiteStatement statement, T entity);

    /** Inserts each entity in turn. */
    public final void insert(T[] entities) {
        SupportSQLiteStatement statement = acquire();
        try {
            for (T entity : entities) {
                bind(statement, entity);
                // Room runs executeInsert here; the row id is discarded either way.
                statement.executeUpdateDelete();
            }
        } finally {
            release(statement);
        }
    }
}
