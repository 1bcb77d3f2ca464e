/*
 * Callback that HistoryActivity implements and passes to HistoryAdapter so it can react when the
 * history list changes.
 */
package dev.com.barcodescanner.feature.history;

public interface HistoryChangeListener {
    void onHistoryChanged();
}
