// Stand-in for Room's DBUtil: runs a generated query and tidies the schema after a migration.
package androidx.room.util;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public final class DBUtil {
    private DBUtil() {
    }

    /**
     * Runs query on db. maybeCopy only allows the rows to be copied into memory first; they are the
     * same either way, so the database's cursor is returned as it is.
     */
    public static Cursor query(RoomDatabase db, RoomSQLiteQuery query, boolean maybeCopy,
            CancellationSignal signal) {
        // maybeCopy is ignored here; with it true, Room copies a windowed cursor whose rows fit in
        // one window into memory.
        return db.query(query, signal);
    }

    /**
     * Drops the triggers that keep full-text-search tables in step with their content tables
     * (named room_fts_content_sync_...): a migration may have left them pointing at old tables.
     */
    public static void dropFtsSyncTriggers(SupportSQLiteDatabase db) {
        List<String> triggers = new ArrayList<>();
        try (Cursor cursor = db.query("SELECT name FROM sqlite_master WHERE type = ?",
                new String[] {"trigger"}, null)) {
            while (cursor.moveToNext()) {
                if (cursor.getString(0).startsWith("room_fts_content_sync_")) {
                    triggers.add(cursor.getString(0));
                }
            }
        }
        for (String trigger : triggers) {
            // A trigger's name is an identifier, which SQL cannot bind as a parameter.
            db.execSQL("DROP TRIGGER IF EXISTS `" + trigger + "`");
        }
    }
}
