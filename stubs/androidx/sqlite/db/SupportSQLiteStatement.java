// Stand-in for androidx.sqlite's SupportSQLiteStatement: a compiled statement on the framework's
// SQLiteStatement.
package androidx.sqlite.db;

import android.database.sqlite.SQLiteStatement;

/**
 * A final class over one SQLiteStatement here; in androidx.sqlite SupportSQLiteStatement is an
 * interface.
 */
public final class SupportSQLiteStatement {
    private final SQLiteStatement statement;

    SupportSQLiteStatement(SQLiteStatement statement) {
        this.statement = statement;
    }

    /** Binds a number to the ? at index (from 1). */
    public void bindLong(int index, long value) {
        statement.bindLong(index, value);
    }

    /** Binds a text to the ? at index (from 1). */
    public void bindString(int index, String value) {
        statement.bindString(index, value);
    }

    /** Binds SQL NULL to the ? at index (from 1). */
    public void bindNull(int index) {
        statement.bindNull(index);
    }

    /** Executes the statement with its current bindings and returns the number of rows changed. */
    public int executeUpdateDelete() {
        return statement.executeUpdateDelete();
    }
}
