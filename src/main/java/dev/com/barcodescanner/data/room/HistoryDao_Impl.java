/*
 * Runs the history-table operations on a Room database by executing SQLite statements directly.
 * The constructor builds the reusable statement adapters once. Each write method then checks the
 * thread, opens a transaction, runs its adapter or shared statement and commits. getAll maps each
 * cursor row into a new History through its setters. Rows are keyed by keyId, so replacing and
 * deleting match on that column alone.
 */
package dev.com.barcodescanner.data.room;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import dev.com.barcodescanner.data.room.model.History;

import java.util.ArrayList;
import java.util.List;

public final class HistoryDao_Impl implements HistoryDao {
  private final androidx.room.RoomDatabase __db;

  private final EntityInsertionAdapter<History> __insertionAdapterOfHistory;

  private final EntityDeletionOrUpdateAdapter<History> __deletionAdapterOfHistory;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public HistoryDao_Impl(androidx.room.RoomDatabase __db) {
    this.__db = __db;
    // A duplicate keyId replaces the existing row. Inserting History(5, d, x) when row 5 exists
    // overwrites that row's date and code instead of failing.
    this.__insertionAdapterOfHistory = new EntityInsertionAdapter<History>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `history` (`keyId`,`date`,`code`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, History value) {
        // Placeholders bind in column order: keyId, date, code. A null date or code is stored as
        // SQL NULL.
        stmt.bindLong(1, value.getKeyId());
        if (value.getDate() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDate());
        }
        if (value.getCode() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCode());
        }
      }
    };
    this.__deletionAdapterOfHistory = new EntityDeletionOrUpdateAdapter<History>(__db) {
      @Override
      public String createQuery() {
        // Only keyId is compared, so a History with the right key but a different date or code
        // still deletes that row. A key that is not present deletes nothing and raises no error.
        return "DELETE FROM `history` WHERE `keyId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, History value) {
        stmt.bindLong(1, value.getKeyId());
      }
    };
    // Update adapter: created but never stored or used
    new EntityDeletionOrUpdateAdapter<History>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `history` SET `keyId` = ?,`date` = ?,`code` = ? WHERE `keyId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, History value) {
        stmt.bindLong(1, value.getKeyId());
        if (value.getDate() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDate());
        }
        if (value.getCode() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCode());
        }
        stmt.bindLong(4, value.getKeyId());
      }
    };
    // One compiled statement is shared across calls, so each use must acquire it and release it
    // afterwards.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM history";
        return _query;
      }
    };
  }

  @Override
  public void insert(final History... historys) {
    // This throws on the main thread only when the database was built without main-thread queries
    // allowed.
    __db.assertNotMainThread();
    // The write sits between beginTransaction() and endTransaction(), with endTransaction() in
    // finally so it runs even when the adapter throws. setTransactionSuccessful() is reached only
    // after every row succeeded.
    __db.beginTransaction();
    try {
      __insertionAdapterOfHistory.insert(historys);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final History history) {
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // The delete is rolled back only if handle throws, because endTransaction without
      // setTransactionSuccessful discards the work.
      __deletionAdapterOfHistory.handle(history);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotMainThread();
    // The statement is obtained before beginTransaction() and handed back in finally after
    // endTransaction(), so it is returned even when the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Empties the whole table in one statement; running it on an already empty table is not an
      // error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<History> getAll() {
    final String _sql = "Select * from history";
    // The second argument is zero because the query has no placeholders to bind.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name rather than position, and a missing column throws instead of
      // reading the wrong data.
      final int _cursorIndexOfKeyId = CursorUtil.getColumnIndexOrThrow(_cursor, "keyId");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      // The list is pre-sized to the row count; an empty table gives an empty list, never null.
      final List<History> _result = new ArrayList<History>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final History _item;
        _item = new History();
        final int _tmpKeyId;
        _tmpKeyId = _cursor.getInt(_cursorIndexOfKeyId);
        _item.setKeyId(_tmpKeyId);
        final String _tmpDate;
        // A SQL NULL date or code comes back as a null string, matching how insert stored it.
        _tmpDate = _cursor.getString(_cursorIndexOfDate);
        _item.setDate(_tmpDate);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _item.setCode(_tmpCode);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query returned even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
