// Stand-in for androidx.sqlite's SupportSQLiteDatabase: an open database, handing each call on to
// the framework's SQLiteDatabase.
package androidx.sqlite.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.CancellationSignal;

/**
 * A final class over one SQLiteDatabase here; in androidx.sqlite SupportSQLiteDatabase is an
 * interface.
 */
public final class SupportSQLiteDatabase {
    private final SQLiteDatabase database;

    SupportSQLiteDatabase(SQLiteDatabase database) {
        this.database = database;
    }

    /** Runs one SQL statement that returns no rows. */
    public void execSQL(String sql) {
        database.execSQL(sql);
    }

    /** Runs a query with its ? arguments bound; the caller closes the cursor. */
    public Cursor query(String sql, String[] args, CancellationSignal signal) {
        return database.rawQuery(sql, args, signal);
    }

    public SupportSQLiteStatement compileStatement(String sql) {
        return new SupportSQLiteStatement(database.compileStatement(sql));
    }

    public void beginTransaction() {
        database.beginTransaction();
    }

    public void setTransactionSuccessful() {
        database.setTransactionSuccessful();
    }

    public void endTransaction() {
        database.endTransaction();
    }
}
