// Stand-in for androidx.sqlite's SupportSQLiteDatabase (b.q.a.b_2 in the obfuscated build): an open
// database, handing each call on to the framework's SQLiteDatabase.
package b.q.a;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.CancellationSignal;

public final class b_2 {
    private final SQLiteDatabase database;

    b_2(SQLiteDatabase database) {
        this.database = database;
    }

    /** Runs one SQL statement that returns no rows. */
    public void a(String sql) {
        database.execSQL(sql);
    }

    /** Runs a query with its ? arguments bound; the caller closes the cursor. */
    public Cursor query(String sql, String[] args, CancellationSignal signal) {
        return database.rawQuery(sql, args, signal);
    }

    public f_2 compileStatement(String sql) {
        return new f_2(database.compileStatement(sql));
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
