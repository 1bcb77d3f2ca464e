/*
 * Callbacks from the loader and the adapter: a finished file list, and a file path to share.
 */
package dev.com.barcodescanner.feature.savedgenerate;

import dev.com.barcodescanner.data.room.model.HistoryRecord;

import java.util.ArrayList;

public interface SavedFilesListener {
    void onFilesLoaded(ArrayList<HistoryRecord> items);
    void onShare(String path);
}
