// Stand-in for Room's entry point (androidx.room.i in the obfuscated build): starts building a
// database.
package androidx.room;

import android.content.Context;

public final class i {
    private i() {
    }

    /** A builder for the database class, kept in the file name under the app's databases. */
    public static <T extends j> j.a_2<T> a(Context context, Class<T> databaseClass, String name) {
        return new j.a_2<>(context, databaseClass, name);
    }
}
