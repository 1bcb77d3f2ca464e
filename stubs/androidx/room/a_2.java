// Stand-in for Room's DatabaseConfiguration (androidx.room.a_2 in the obfuscated build): what the
// builder hands the generated database to make its open helper.
package androidx.room;

import android.content.Context;

public class a_2 {
    /** Makes the open helper. */
    public final b.q.a.c_2.Factory a;
    public final Context b;
    /** The database file's name. */
    public final String c;
    final boolean allowMainThreadQueries;
    final boolean fallbackToDestructiveMigration;

    a_2(b.q.a.c_2.Factory factory, Context context, String name, boolean allowMainThreadQueries,
            boolean fallbackToDestructiveMigration) {
        this.a = factory;
        this.b = context;
        this.c = name;
        this.allowMainThreadQueries = allowMainThreadQueries;
        this.fallbackToDestructiveMigration = fallbackToDestructiveMigration;
    }
}
