package dev.com.barcodescanner.data.room;

import android.database.Cursor;

import androidx.room.c_2;
import androidx.room.j;
import androidx.room.m;
import androidx.room.p;

import b.q.a.f_2;

import dev.com.barcodescanner.data.room.model.History;

import java.util.ArrayList;
import java.util.List;

public final class HistoryDao_Impl implements HistoryDao {
  private final j __db;

  private final c_2<History> __insertionAdapterOfHistory;

  private final androidx.room.b_2<History> __deletionAdapterOfHistory;

  private final p __preparedStmtOfDeleteAll;

  public HistoryDao_Impl(j __db) {
    this.__db = __db;
    this.__insertionAdapterOfHistory = new c_2<History>(__db) {
      @Override
      public String c() {
        // With OR REPLACE, inserting a keyId that already exists overwrites that row's date and
        // code instead of failing.
        return "INSERT OR REPLACE INTO `history` (`keyId`,`date`,`code`) VALUES (?,?,?)";
      }

      @Override
      public void a(f_2 stmt, History value) {
        stmt.a(1, value.getKeyId());
        // A null date or code takes the one-argument call rather than passing null on. Both
        // columns accept null in the table.
        if (value.getDate() == null) {
          stmt.a(2);
        } else {
          stmt.a(2, value.getDate());
        }
        if (value.getCode() == null) {
          stmt.a(3);
        } else {
          stmt.a(3, value.getCode());
        }
      }
    };
    this.__deletionAdapterOfHistory = new androidx.room.b_2<History>(__db) {
      @Override
      public String c() {
        // Only keyId is matched, so a History whose date or code differs from the stored row still
        // deletes it.
        return "DELETE FROM `history` WHERE `keyId` = ?";
      }

      @Override
      public void a(f_2 stmt, History value) {
        stmt.a(1, value.getKeyId());
      }
    };
    // Update adapter: created but never stored or used
    new androidx.room.b_2<History>(__db) {
      @Override
      public String c() {
        return "UPDATE OR ABORT `history` SET `keyId` = ?,`date` = ?,`code` = ? WHERE `keyId` = ?";
      }

      @Override
      public void a(f_2 stmt, History value) {
        stmt.a(1, value.getKeyId());
        if (value.getDate() == null) {
          stmt.a(2);
        } else {
          stmt.a(2, value.getDate());
        }
        if (value.getCode() == null) {
          stmt.a(3);
        } else {
          stmt.a(3, value.getCode());
        }
        stmt.a(4, value.getKeyId());
      }
    };
    this.__preparedStmtOfDeleteAll = new p(__db) {
      @Override
      public String c() {
        final String _query = "DELETE FROM history";
        return _query;
      }
    };
  }

  @Override
  public void insert(final History... historys) {
    __db.b();
    // The write sits between c() and e(), with e() in finally so it runs even when the adapter
    // throws. k() is reached only after every row succeeded.
    __db.c();
    try {
      __insertionAdapterOfHistory.a(historys);
      __db.k();
    } finally {
      __db.e();
    }
  }

  @Override
  public void delete(final History history) {
    __db.b();
    __db.c();
    try {
      __deletionAdapterOfHistory.a(history);
      __db.k();
    } finally {
      __db.e();
    }
  }

  @Override
  public void deleteAll() {
    __db.b();
    // The statement is obtained before c() and handed back in finally after e(), so it is returned
    // even when the delete fails.
    final f_2 _stmt = __preparedStmtOfDeleteAll.a();
    __db.c();
    try {
      _stmt.d();
      __db.k();
    } finally {
      __db.e();
      __preparedStmtOfDeleteAll.a(_stmt);
    }
  }

  @Override
  public List<History> getAll() {
    // Columns are found by name below, so their order in the table does not matter.
    final String _sql = "Select * from history";
    final m _statement = m.b(_sql, 0);
    __db.b();
    final Cursor _cursor = androidx.room.s.c_2.a(__db, _statement, false, null);
    try {
      final int _cursorIndexOfKeyId = androidx.room.s.b_2.a(_cursor, "keyId");
      final int _cursorIndexOfDate = androidx.room.s.b_2.a(_cursor, "date");
      final int _cursorIndexOfCode = androidx.room.s.b_2.a(_cursor, "code");
      // The list is sized by the row count. An empty table gives an empty list, never null.
      final List<History> _result = new ArrayList<History>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final History _item;
        _item = new History();
        final int _tmpKeyId;
        _tmpKeyId = _cursor.getInt(_cursorIndexOfKeyId);
        _item.setKeyId(_tmpKeyId);
        final String _tmpDate;
        _tmpDate = _cursor.getString(_cursorIndexOfDate);
        _item.setDate(_tmpDate);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _item.setCode(_tmpCode);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cursor and statement are both released in finally, also when reading a row throws.
      _cursor.close();
      _statement.b();
    }
  }
}
