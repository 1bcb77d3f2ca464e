/*
 * Holds one code string and its note, both set once in the constructor and exposed only through
 * getters with no setters.
 */
package dev.com.barcodescanner.feature.generateqr.codes;

public class CodeItem {

    private String code;
    private String note;

    public CodeItem(String code, String note) {
        this.code = code;
        this.note = note;
    }

    public String getNote() {
        return note;
    }

    public String getCode() {
        return code;
    }
}
