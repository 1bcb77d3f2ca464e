// Stand-in for Room's CursorUtil.
package androidx.room.util;

import android.database.Cursor;

public final class CursorUtil {
    private CursorUtil() {
    }

    /** The index of the named column; a missing one throws, as the generated reads need them all. */
    public static int getColumnIndexOrThrow(Cursor cursor, String name) {
        // Unlike Room's, which also tries the backtick-quoted name, this looks the name up once.
        return cursor.getColumnIndexOrThrow(name);
    }
}
