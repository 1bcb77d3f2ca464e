/*
 * Holds one string key, set only through the constructor; after the no-argument constructor it
 * stays null.
 */
package dev.com.barcodescanner.data.room.model;

public class HistoryKey {
    private String key;

    public HistoryKey() {}

    public HistoryKey(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
