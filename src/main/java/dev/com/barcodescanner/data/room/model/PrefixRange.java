/*
 * Holds one prefix-table entry as three values fixed by the constructor and only read afterwards
 * through the getters.
 */
package dev.com.barcodescanner.data.room.model;

/**
 * One entry of the GS1 prefix table: a range start..end, or a single prefix (start, with end 0).
 */
public class PrefixRange {
    private int start;
    private int end;
    /**
     * Decides whether end bounds a span or the entry stands for start alone.
     */
    private boolean isRange;

    public PrefixRange(int start, int end, boolean isRange) {
        this.start = start;
        this.end = end;
        this.isRange = isRange;
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }

    public boolean isRange() {
        return isRange;
    }
}
