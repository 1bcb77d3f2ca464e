package dev.com.barcodescanner.data.room;

import androidx.room.g_2;
import androidx.room.j;
import androidx.room.l;
import androidx.room.s.e_2;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Declares the history table and, on open, checks that the stored table matches that declaration.
 */
public final class RoomDatabase_Impl extends RoomDatabase {
  private volatile HistoryDao _historyDao;

  @Override
  protected b.q.a.c_2 a(androidx.room.a_2 configuration) {
    final l _openCallback = new l(configuration, new l.a_2(1) {
      @Override
      public void a(b.q.a.b_2 _db) {
        // These columns must match the description built in g(). Any difference in name, type or
        // NOT NULL makes the open check fail.
        _db.a("CREATE TABLE IF NOT EXISTS `history` (`keyId` INTEGER NOT NULL, `date` TEXT, `code` TEXT, PRIMARY KEY(`keyId`))");
        _db.a("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This hash literal appears again as an argument after the callback, and both copies must
        // stay identical.
        _db.a("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9a1a0d887e744daa2b9f414b638e97be')");
      }

      @Override
      public void b(b.q.a.b_2 _db) {
        // Drops only the history table, so every stored scan record is lost.
        _db.a("DROP TABLE IF EXISTS `history`");
        if (RoomDatabase_Impl.this.g != null) {
          for (int _i = 0, _size = RoomDatabase_Impl.this.g.size(); _i < _size; _i++) {
            ((j.b_2) RoomDatabase_Impl.this.g.get(_i)).b(_db);
          }
        }
      }

      @Override
      protected void c(b.q.a.b_2 _db) {
        if (RoomDatabase_Impl.this.g != null) {
          for (int _i = 0, _size = RoomDatabase_Impl.this.g.size(); _i < _size; _i++) {
            ((j.b_2) RoomDatabase_Impl.this.g.get(_i)).a(_db);
          }
        }
      }

      @Override
      public void d(b.q.a.b_2 _db) {
        RoomDatabase_Impl.this.a = _db;
        RoomDatabase_Impl.this.a(_db);
        if (RoomDatabase_Impl.this.g != null) {
          for (int _i = 0, _size = RoomDatabase_Impl.this.g.size(); _i < _size; _i++) {
            ((j.b_2) RoomDatabase_Impl.this.g.get(_i)).c(_db);
          }
        }
      }

      @Override
      public void e(b.q.a.b_2 _db) {
      }

      @Override
      public void f(b.q.a.b_2 _db) {
        androidx.room.s.c_2.a(_db);
      }

      @Override
      protected l.b_2 g(b.q.a.b_2 _db) {
        // Capacity 3 matches the three columns. keyId is the only column flagged true and given 1,
        // matching its NOT NULL and PRIMARY KEY in the CREATE TABLE.
        final HashMap<String, e_2.a_2> _columnsHistory = new HashMap<String, e_2.a_2>(3);
        _columnsHistory.put("keyId", new e_2.a_2("keyId", "INTEGER", true, 1, null, 1));
        _columnsHistory.put("date", new e_2.a_2("date", "TEXT", false, 0, null, 1));
        _columnsHistory.put("code", new e_2.a_2("code", "TEXT", false, 0, null, 1));
        final HashSet<e_2.b_2> _foreignKeysHistory = new HashSet<e_2.b_2>(0);
        final HashSet<e_2.d_2> _indicesHistory = new HashSet<e_2.d_2>(0);
        final e_2 _infoHistory = new e_2("history", _columnsHistory, _foreignKeysHistory, _indicesHistory);
        final e_2 _existingHistory = e_2.a(_db, "history");
        // A mismatch does not throw here. It returns false with the expected and found table
        // descriptions joined into the message.
        if (! _infoHistory.equals(_existingHistory)) {
          return new l.b_2(false, "history(dev.com.barcodescanner.data.room.model.History).\n"
                  + " Expected:\n" + _infoHistory + "\n"
                  + " Found:\n" + _existingHistory);
        }
        return new l.b_2(true, null);
      }
    }, "9a1a0d887e744daa2b9f414b638e97be", "7cc037bfbd65662d5b9ccc1482a33143");
    final b.q.a.c_2.b_2.a_2 _sqliteConfigBuilder = b.q.a.c_2.b_2.a(configuration.b);
    _sqliteConfigBuilder.a(configuration.c);
    _sqliteConfigBuilder.a(_openCallback);
    final b.q.a.c_2.b_2 _sqliteConfig = _sqliteConfigBuilder.a();
    final b.q.a.c_2 _helper = configuration.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  protected g_2 d() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // history is the only table name passed, so any added table has to appear here too.
    return new g_2(this, _shadowTablesMap, _viewTables, "history");
  }

  @Override
  public HistoryDao historyDao() {
    // Double-checked creation. The volatile field lets the unlocked read see a fully built
    // instance, and the lock ensures only one HistoryDao_Impl is created.
    if (_historyDao != null) {
      return _historyDao;
    } else {
      synchronized(this) {
        if(_historyDao == null) {
          _historyDao = new HistoryDao_Impl(this);
        }
        return _historyDao;
      }
    }
  }
}
