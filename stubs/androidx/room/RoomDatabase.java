// Stand-in for Room's RoomDatabase: the base of the generated database, working on the database
// file through its open helper.
package androidx.room;

import android.content.Context;
import android.database.Cursor;
import android.os.CancellationSignal;
import android.os.Looper;

import java.util.List;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteStatement;

public abstract class RoomDatabase {
    /** The open database; the generated open callback sets it. */
    protected volatile SupportSQLiteDatabase mDatabase;

    /** Told of creation, destructive migration and opening; the builder adds none, so null. */
    protected List<Callback> mCallbacks;

    private SupportSQLiteOpenHelper helper;
    private boolean allowMainThreadQueries;

    /** Called by the builder. The file itself is opened on first use. */
    void init(DatabaseConfiguration configuration) {
        helper = createOpenHelper(configuration);
        allowMainThreadQueries = configuration.allowMainThreadQueries;
        // Made as the generated code declares it; nothing observes tables, so it is not kept.
        createInvalidationTracker();
    }

    /** Makes the open helper that creates, upgrades and checks the schema. */
    protected abstract SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration);

    protected abstract InvalidationTracker createInvalidationTracker();

    /**
     * Called by the generated open callback once the database is open. Table observers would start
     * here; the app has none, so there is nothing to start.
     */
    protected void internalInitInvalidationTracker(SupportSQLiteDatabase db) {
    }

    /** Refuses database work on the main thread, where it stalls the UI, unless the builder allowed it. */
    public void assertNotMainThread() {
        if (!allowMainThreadQueries && Looper.getMainLooper().isCurrentThread()) {
            throw new IllegalStateException("Cannot access the database on the main thread");
        }
    }

    /** Begins a transaction. */
    public void beginTransaction() {
        // Room checks the thread first and syncs its invalidation triggers; this stub does
        // neither.
        helper.getWritableDatabase().beginTransaction();
    }

    /** Marks the current transaction successful, so that endTransaction() commits it. */
    public void setTransactionSuccessful() {
        helper.getWritableDatabase().setTransactionSuccessful();
    }

    /** Ends the current transaction: commits it after setTransactionSuccessful(), rolls it back otherwise. */
    public void endTransaction() {
        helper.getWritableDatabase().endTransaction();
    }

    /** Runs query; the caller closes the cursor. */
    public Cursor query(RoomSQLiteQuery query, CancellationSignal signal) {
        // Room checks the thread here; this stub does not. It also binds no arguments to the SQL.
        return helper.getWritableDatabase().query(query.sql, null, signal);
    }

    SupportSQLiteStatement compileStatement(String sql) {
        // Room checks the thread before compiling; this stub does not.
        return helper.getWritableDatabase().compileStatement(sql);
    }

    /** Builds the database; made by Room.databaseBuilder(...). */
    public static class Builder<T extends RoomDatabase> {
        private final Context context;
        private final Class<T> databaseClass;
        private final String name;
        private boolean allowMainThreadQueries;
        private boolean fallbackToDestructiveMigration;

        Builder(Context context, Class<T> databaseClass, String name) {
            // The database outlives any screen, so it keeps the application, not an activity.
            this.context = context.getApplicationContext();
            this.databaseClass = databaseClass;
            this.name = name;
        }

        /** Lets queries run on the main thread. */
        public Builder<T> allowMainThreadQueries() {
            allowMainThreadQueries = true;
            return this;
        }

        /** On a version change, drops and recreates the tables (losing their rows) instead of failing. */
        public Builder<T> fallbackToDestructiveMigration() {
            fallbackToDestructiveMigration = true;
            return this;
        }

        /** Creates the generated class (the database class's name plus _Impl) and configures it. */
        public T build() {
            String implName = databaseClass.getName() + "_Impl";
            T database;
            try {
                database = databaseClass.cast(Class.forName(implName, true, databaseClass.getClassLoader())
                        .getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Cannot create " + implName, e);
            }
            database.init(new DatabaseConfiguration(SupportSQLiteOpenHelper::new, context, name,
                    allowMainThreadQueries, fallbackToDestructiveMigration));
            return database;
        }
    }

    /** Hears of the database's creation, destructive migration and opening. */
    public abstract static class Callback {
        public void onCreate(SupportSQLiteDatabase db) {
        }

        public void onDestructiveMigration(SupportSQLiteDatabase db) {
        }

        public void onOpen(SupportSQLiteDatabase db) {
        }
    }
}
