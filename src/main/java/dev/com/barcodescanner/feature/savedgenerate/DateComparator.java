/*
 * Comparator that puts history records in date order for the saved-files list, comparing the
 * second record's date with the first's.
 */
package dev.com.barcodescanner.feature.savedgenerate;

import dev.com.barcodescanner.data.room.model.HistoryRecord;

import java.util.Comparator;

// Orders records newest first
public class DateComparator implements Comparator<HistoryRecord>
{
    @Override
    public int compare(HistoryRecord o1, HistoryRecord o2) {
        return o2.getDate().compareTo(o1.getDate());
    }
}
