// Stand-in for Room's EntityDeletionOrUpdateAdapter.
package androidx.room;

import androidx.sqlite.db.SupportSQLiteStatement;

/** Deletes (or updates) an entity with the generated SQL, whose ? the generated bind(...) binds. */
public abstract class EntityDeletionOrUpdateAdapter<T> extends SharedSQLiteStatement {
    public EntityDeletionOrUpdateAdapter(RoomDatabase database) {
        super(database);
    }

    /** Binds entity's fields to the statement's ?. */
    protected abstract void bind(SupportSQLiteStatement statement, T entity);

    /** Runs the statement for entity and returns the number of rows changed. */
    public final int handle(T entity) {
        SupportSQLiteStatement statement = acquire();
        try {
            bind(statement, entity);
            return statement.executeUpdateDelete();
        } finally {
            release(statement);
        }
    }
}
