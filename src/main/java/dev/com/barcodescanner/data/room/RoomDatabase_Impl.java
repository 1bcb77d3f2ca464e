/*
 * Supplies the concrete Room database: how the SQLite file is created, checked, opened and
 * migrated, which table changes are observed, and the single history DAO. createOpenHelper wraps a
 * delegate in RoomOpenHelper, which calls back into the delegate to create, drop, validate and
 * open the schema. The table created in createAllTables and the expected description in
 * onValidateSchema must describe the same table.
 */
package dev.com.barcodescanner.data.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class RoomDatabase_Impl extends RoomDatabase {
  private volatile HistoryDao _historyDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The schema version is 1. The first hash equals the one written into room_master_table below,
    // and Room reads it back on open to confirm the file holds this schema.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // These columns must match the description built in onValidateSchema(). Any difference in
        // name, type or NOT NULL makes the open check fail.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `history` (`keyId` INTEGER NOT NULL, `date` TEXT, `code` TEXT, PRIMARY KEY(`keyId`))");
        // This is Room's bookkeeping table; its single row stores the schema identity hash that is
        // read back on open.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9a1a0d887e744daa2b9f414b638e97be')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the history table is dropped, and registered callbacks are then told that a
        // destructive migration happened.
        _db.execSQL("DROP TABLE IF EXISTS `history`");
        if (RoomDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = RoomDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            RoomDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (RoomDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = RoomDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            RoomDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the open connection for the base class, sets up change tracking on it, and only
        // then notifies the callbacks.
        RoomDatabase_Impl.this.mDatabase = _db;
        RoomDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (RoomDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = RoomDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            RoomDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
        // Removes full-text-search sync triggers after a migration; this schema declares no FTS
        // tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsHistory = new HashMap<String, TableInfo.Column>(3);
        // The first five arguments are name, SQL type, not-null, primary-key position (0 means not
        // part of the key) and default value. keyId is the only key column.
        _columnsHistory.put("keyId", new TableInfo.Column("keyId", "INTEGER", true, 1, null, 1));
        _columnsHistory.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, 1));
        _columnsHistory.put("code", new TableInfo.Column("code", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHistory = new TableInfo("history", _columnsHistory, _foreignKeysHistory, _indicesHistory);
        // Reads the live table's description from the file. Any mismatch with the expected
        // description fails the open, and both descriptions go into the message.
        final TableInfo _existingHistory = TableInfo.read(_db, "history");
        if (! _infoHistory.equals(_existingHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "history(dev.com.barcodescanner.data.room.model.History).\n"
                  + " Expected:\n" + _infoHistory + "\n"
                  + " Found:\n" + _existingHistory);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "9a1a0d887e744daa2b9f414b638e97be", "7cc037bfbd65662d5b9ccc1482a33143");
    final SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
    _sqliteConfigBuilder.name(configuration.name);
    _sqliteConfigBuilder.callback(_openCallback);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _sqliteConfigBuilder.build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so only the history table is watched for
    // changes.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "history");
  }

  @Override
  public HistoryDao historyDao() {
    // Lazy creation with a double check. The volatile field lets the unlocked fast path see a
    // fully built DAO, and the lock ensures only one HistoryDao_Impl is made per database.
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
