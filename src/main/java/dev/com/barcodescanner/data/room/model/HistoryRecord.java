/*
 * A read-only record pairing a string key and a code with a java.util.Date. Fields are set only by
 * the constructor and stay null after the no-argument one.
 */
package dev.com.barcodescanner.data.room.model;

import java.util.Date;

public class HistoryRecord {

    private String key;

    private Date date;

    private String code;

    public HistoryRecord() {}

    public HistoryRecord(String key, Date date, String code) {
        this.key = key;
        this.date = date;
        this.code = code;
    }

    public Date getDate() {
        return date;
    }

    public String getCode() {
        return code;
    }

    public String getKey() {
        return key;
    }
}
