// Stand-in for Room's RoomDatabase (androidx.room.j in the obfuscated build): the base of the
// generated database, working on the database file through its open helper.
package androidx.room;

import android.content.Context;
import android.database.Cursor;
import android.os.CancellationSignal;
import android.os.Looper;

import java.util.List;

import b.q.a.f_2;

public abstract class j {
    /** The open database; the generated open callback sets it. */
    protected volatile b.q.a.b_2 a;

    /** Told of creation, destructive migration and opening; the builder adds none, so null. */
    protected List<b_2> g;

    private b.q.a.c_2 helper;
    private boolean allowMainThreadQueries;

    /** Called by the builder. The file itself is opened on first use. */
    void init(androidx.room.a_2 configuration) {
        helper = a(configuration);
        allowMainThreadQueries = configuration.allowMainThreadQueries;
        // Made as the generated code declares it; nothing observes tables, so it is not kept.
        d();
    }

    /** Makes the open helper that creates, upgrades and checks the schema. */
    protected abstract b.q.a.c_2 a(androidx.room.a_2 configuration);

    protected abstract g_2 d();

    /**
     * Called by the generated open callback once the database is open. Table observers would start
     * here; the app has none, so there is nothing to start.
     */
    protected void a(b.q.a.b_2 db) {
    }

    /** Refuses database work on the main thread, where it stalls the UI, unless the builder allowed it. */
    public void b() {
        if (!allowMainThreadQueries && Looper.getMainLooper().isCurrentThread()) {
            throw new IllegalStateException("Cannot access the database on the main thread");
        }
    }

    /** Begins a transaction. */
    public void c() {
        helper.getWritableDatabase().beginTransaction();
    }

    /** Marks the current transaction successful, so that e() commits it. */
    public void k() {
        helper.getWritableDatabase().setTransactionSuccessful();
    }

    /** Ends the current transaction: commits it after k(), rolls it back otherwise. */
    public void e() {
        helper.getWritableDatabase().endTransaction();
    }

    /** Runs query; the caller closes the cursor. */
    public Cursor query(m query, CancellationSignal signal) {
        return helper.getWritableDatabase().query(query.sql, null, signal);
    }

    f_2 compileStatement(String sql) {
        return helper.getWritableDatabase().compileStatement(sql);
    }

    /** Builds the database; made by i.a(...). */
    public static class a_2<T extends j> {
        private final Context context;
        private final Class<T> databaseClass;
        private final String name;
        private boolean allowMainThreadQueries;
        private boolean fallbackToDestructiveMigration;

        a_2(Context context, Class<T> databaseClass, String name) {
            // The database outlives any screen, so it keeps the application, not an activity.
            this.context = context.getApplicationContext();
            this.databaseClass = databaseClass;
            this.name = name;
        }

        /** Lets queries run on the main thread. */
        public a_2<T> a() {
            allowMainThreadQueries = true;
            return this;
        }

        /** On a version change, drops and recreates the tables (losing their rows) instead of failing. */
        public a_2<T> c() {
            fallbackToDestructiveMigration = true;
            return this;
        }

        /** Creates the generated class (the database class's name plus _Impl) and configures it. */
        public T b() {
            String implName = databaseClass.getName() + "_Impl";
            T database;
            try {
                database = databaseClass.cast(Class.forName(implName, true, databaseClass.getClassLoader())
                        .getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Cannot create " + implName, e);
            }
            database.init(new androidx.room.a_2(b.q.a.c_2::new, context, name, allowMainThreadQueries,
                    fallbackToDestructiveMigration));
            return database;
        }
    }

    /** Hears of the database's creation (a), destructive migration (b) and opening (c). */
    public abstract static class b_2 {
        public void a(b.q.a.b_2 db) {
        }

        public void b(b.q.a.b_2 db) {
        }

        public void c(b.q.a.b_2 db) {
        }
    }
}
