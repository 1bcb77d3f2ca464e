/*
 * Provides one lazily built Room database for the app and exposes the history DAO from it. The
 * first call's context builds the database, and later calls return the same instance whatever
 * context they pass.
 */
package dev.com.barcodescanner.data.room;

import android.content.Context;

import androidx.room.Room;

public abstract class RoomDatabase extends androidx.room.RoomDatabase {
    private static RoomDatabase instance;

    public static RoomDatabase getInstance(Context context) {
        if (instance == null) {
            androidx.room.RoomDatabase.Builder builder = Room.databaseBuilder(
                    context,
                    RoomDatabase.class,
                    "databae_name_qrcode");
            builder.allowMainThreadQueries();
            // No migrations are supplied, so a schema version change drops and recreates the
            // tables, and stored history is lost.
            builder.fallbackToDestructiveMigration();
            instance = (RoomDatabase) builder.build();
        }
        return instance;
    }

    public abstract HistoryDao historyDao();
}
