/*
 * Wraps one private SharedPreferences file, named after the package plus _preferences, behind a
 * lazily created shared instance. The instance reads and writes ints and booleans.
 */
package dev.com.barcodescanner.feature.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsHelper {
    public static PrefsHelper instance;

    private SharedPreferences prefs;

    private PrefsHelper(Context context) {
        this.prefs = context.getSharedPreferences(context.getPackageName() + "_preferences",
                Context.MODE_PRIVATE);
    }

    public static PrefsHelper getInstance(Context context) {
        if (instance == null) {
            // Keeping the application context means the shared instance never holds on to an
            // Activity that was passed in.
            instance = new PrefsHelper(context.getApplicationContext());
        }

        return instance;
    }

    /**
     * Put and get methods to store and retrieve data types you commonly use.
     */
    public int getInt(String key, int def) {
        return this.prefs.getInt(key, def);
    }


    public boolean getBoolean(String key, boolean def) {
        return this.prefs.getBoolean(key, def);
    }


    public void putInt2(String key, int value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // following get already sees the new value.
        this.prefs.edit().putInt(key, value).apply();
    }


    public void putBoolean2(String key, boolean value) {
        this.prefs.edit().putBoolean(key, value).apply();
    }
}
