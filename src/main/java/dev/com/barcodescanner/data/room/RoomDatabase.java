package dev.com.barcodescanner.data.room;

import android.content.Context;

import androidx.room.i;
import androidx.room.j;

public abstract class RoomDatabase extends j {
    private static RoomDatabase instance;

    /**
     * Builds the database once and caches it. Later calls return that same instance and ignore
     * their context argument.
     */
    public static RoomDatabase getInstance(Context context) {
        if (instance == null) {
            j.a_2 builder = i.a(
                    context,
                    RoomDatabase.class,
                    "databae_name_qrcode");
            builder.a();
            builder.c();
            instance = (RoomDatabase) builder.b();
        }
        return instance;
    }

    public abstract HistoryDao historyDao();
}
