// Stand-in for androidx.sqlite's SupportSQLiteStatement (b.q.a.f_2 in the obfuscated build): a
// compiled statement on the framework's SQLiteStatement.
package b.q.a;

import android.database.sqlite.SQLiteStatement;

public final class f_2 {
    private final SQLiteStatement statement;

    f_2(SQLiteStatement statement) {
        this.statement = statement;
    }

    /** Binds a number to the ? at index (from 1). */
    public void a(int index, long value) {
        statement.bindLong(index, value);
    }

    /** Binds a text to the ? at index (from 1). */
    public void a(int index, String value) {
        statement.bindString(index, value);
    }

    /** Binds SQL NULL to the ? at index (from 1). */
    public void a(int index) {
        statement.bindNull(index);
    }

    /** Executes the statement with its current bindings and returns the number of rows changed. */
    public int d() {
        return statement.executeUpdateDelete();
    }
}
