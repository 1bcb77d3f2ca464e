/*
 * Checks that a scan stays in the history database across a simulated process end. It also checks
 * that opening a file whose history table differs from the declared schema fails. restart clears
 * RoomDatabase's static instance around every test, so getInstance opens the file again after it.
 */
package dev.com.barcodescanner.data.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import dev.com.barcodescanner.data.room.model.History;
import dev.com.barcodescanner.feature.result.ResultActivity;

import java.io.File;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class RoomDatabaseTest {
    private final Context app = RuntimeEnvironment.getApplication();

    /** Stands for the app's process ending: the next getInstance opens the file afresh. */
    @Before
    @After
    public void restart() {
        ReflectionHelpers.setStaticField(RoomDatabase.class, "instance", null);
    }

    @Test
    public void aScanSurvivesARestart() {
        // Launching ResultActivity with a code extra is what writes the history row; the test
        // itself never inserts through the DAO.
        Robolectric.buildActivity(ResultActivity.class,
                new Intent(app, ResultActivity.class).putExtra("EXTRA_QRCODE", "kept code")).setup();
        // Dropping the instance makes the read below come from the file rather than from the
        // connection already open.
        restart();
        List<History> rows = RoomDatabase.getInstance(app).historyDao().getAll();
        assertEquals(1, rows.size());
        assertEquals("kept code", rows.get(0).getCode());
        // "hh:mm aa dd/MM/yyyy": the hour and the date that the history row shows.
        assertTrue(rows.get(0).getDate(), rows.get(0).getDate().matches("\\d\\d:\\d\\d \\S+ \\d\\d/\\d\\d/\\d{4}"));
    }

    @Test
    public void aFileWhoseHistoryTableDiffersFromTheDeclaredOneIsRefused() {
        // The test relies on this being the file that getInstance opens.
        File file = app.getDatabasePath("databae_name_qrcode");
        file.getParentFile().mkdirs();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
        // Same version and identity hash, but the history table lacks its code column.
        db.execSQL("CREATE TABLE history (keyId INTEGER NOT NULL, date TEXT, PRIMARY KEY(keyId))");
        db.execSQL("CREATE TABLE room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT INTO room_master_table VALUES(42, '9a1a0d887e744daa2b9f414b638e97be')");
        db.setVersion(1);
        db.close();
        try {
            // The check may fail in getInstance or in the first query; both calls sit inside the
            // try.
            RoomDatabase.getInstance(app).historyDao().getAll();
            fail("opened a file with another history table");
        } catch (IllegalStateException e) {
            String message = e.getMessage();
            // The message names both tables with their columns in name order: code, date, keyId
            // declared against date, keyId found.
            assertTrue(message, message.contains(" Expected:\nhistory [code TEXT, date TEXT, keyId"));
            assertTrue(message, message.contains(" Found:\nhistory [date TEXT, keyId"));
        }
    }
}
