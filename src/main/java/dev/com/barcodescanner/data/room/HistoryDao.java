/*
 * Declares the history-table operations: insert rows, read them all, delete one row by key, and
 * clear the table.
 */
package dev.com.barcodescanner.data.room;

import dev.com.barcodescanner.data.room.model.History;

import java.util.List;

public interface HistoryDao {
    void insert(History... historys);

    List<History> getAll();

    void delete(History history);

    void deleteAll();
}
