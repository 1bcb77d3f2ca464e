/*
 * A mutable row of the history table: an integer key, plus a date and a code that are both held as
 * strings. getAll fills each row through the no-argument constructor and the setters.
 */
package dev.com.barcodescanner.data.room.model;

public class History {
    private int keyId;
    private String date;
    private String code;

    public History() {
    }

    public History(int keyId, String date, String code) {
        this.keyId = keyId;
        this.date = date;
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public void setKeyId(int keyId) {
        this.keyId = keyId;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getKeyId() {
        return keyId;
    }
}
