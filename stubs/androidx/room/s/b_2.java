// Stand-in for Room's CursorUtil (androidx.room.s.b_2 in the obfuscated build).
package androidx.room.s;

import android.database.Cursor;

public final class b_2 {
    private b_2() {
    }

    /** The index of the named column; a missing one throws, as the generated reads need them all. */
    public static int a(Cursor cursor, String name) {
        return cursor.getColumnIndexOrThrow(name);
    }
}
