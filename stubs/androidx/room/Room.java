// Stand-in for Room's entry point, Room: starts building a database.
package androidx.room;

import android.content.Context;

public final class Room {
    private Room() {
    }

    /** A builder for the database class, kept in the file name under the app's databases. */
    public static <T extends RoomDatabase> RoomDatabase.Builder<T> databaseBuilder(Context context,
            Class<T> databaseClass, String name) {
        // Room rejects a null or blank name here; this stub does not.
        return new RoomDatabase.Builder<>(context, databaseClass, name);
    }
}
