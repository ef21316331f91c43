/*
 * Opens the SQLite database for the single BOOK_RECORD table. Its open helper callback creates,
 * drops and validates the schema at version 11 and records an identity hash in room_master_table.
 * The invalidation tracker watches BOOK_RECORD. clearAllTables wipes that table, and bookRecordDao
 * hands out one shared DAO that is created lazily.
 */
package com.taltetia.common.room.book_record;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BookRecordRoomDatabase_Impl extends BookRecordRoomDatabase {
  // volatile lets threads that read this field without the lock see a fully built DAO once it is
  // published under the lock.
  private volatile BookRecordDao _bookRecordDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate declares schema version 11. The first hash passed after it must equal the
    // identity hash written into room_master_table, which RoomOpenHelper compares on open to
    // detect a schema mismatch.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(11) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // This DDL must match what onValidateSchema expects column for column, or opening reports
        // a mismatch.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `BOOK_RECORD` (`_id` INTEGER, `BOOK_ID` INTEGER NOT NULL, `TYPE_ID` INTEGER NOT NULL, `CHAPTER_ID` INTEGER NOT NULL, `PAGE_INDEX` INTEGER NOT NULL, `FUN_TYPE` INTEGER NOT NULL, `DATE` INTEGER NOT NULL, PRIMARY KEY(`_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Records the identity hash that later opens compare against.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '528a110316fe071e14b8aee995b05b20')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Used for destructive migration; registered callbacks are told only after the table is
        // gone.
        _db.execSQL("DROP TABLE IF EXISTS `BOOK_RECORD`");
        // mCallbacks is null when no callbacks were registered.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The handle is stored before the invalidation tracker is set up on it and before
        // callbacks see the open database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Drops full-text-search sync triggers before any migration step runs.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each column entry records its name, type, NOT NULL flag, primary-key position, default
        // value and origin. _id is nullable at key position 1, and the other six are NOT NULL with
        // position 0.
        final HashMap<String, TableInfo.Column> _columnsBOOKRECORD = new HashMap<String, TableInfo.Column>(7);
        _columnsBOOKRECORD.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBOOKRECORD.put("BOOK_ID", new TableInfo.Column("BOOK_ID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBOOKRECORD.put("TYPE_ID", new TableInfo.Column("TYPE_ID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBOOKRECORD.put("CHAPTER_ID", new TableInfo.Column("CHAPTER_ID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBOOKRECORD.put("PAGE_INDEX", new TableInfo.Column("PAGE_INDEX", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBOOKRECORD.put("FUN_TYPE", new TableInfo.Column("FUN_TYPE", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBOOKRECORD.put("DATE", new TableInfo.Column("DATE", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBOOKRECORD = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBOOKRECORD = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBOOKRECORD = new TableInfo("BOOK_RECORD", _columnsBOOKRECORD, _foreignKeysBOOKRECORD, _indicesBOOKRECORD);
        // Reads the table as it exists on disk; any difference from the expected layout yields a
        // failed result that carries both descriptions.
        final TableInfo _existingBOOKRECORD = TableInfo.read(_db, "BOOK_RECORD");
        if (! _infoBOOKRECORD.equals(_existingBOOKRECORD)) {
          return new RoomOpenHelper.ValidationResult(false, "BOOK_RECORD(com.taltetia.common.room.book_record.BookRecord).\n"
                  + " Expected:\n" + _infoBOOKRECORD + "\n"
                  + " Found:\n" + _existingBOOKRECORD);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "528a110316fe071e14b8aee995b05b20", "3bf4cd489a36699024e7e39003dc2a9b");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The helper factory comes from the configuration, so the SQLite implementation can be swapped
    // without touching this class.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no full-text shadow tables and no views, so only BOOK_RECORD is tracked for change
    // notifications.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "BOOK_RECORD");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the configuration allows main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // The delete runs inside a transaction so that it either removes every row or none.
      _db.execSQL("DELETE FROM `BOOK_RECORD`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint runs first. VACUUM follows only when no
      // outer transaction is still open, because VACUUM cannot run inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Maps the DAO class to its converter list, which is empty here.
    _typeConvertersMap.put(BookRecordDao.class, BookRecordDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return Arrays.asList();
  }

  @Override
  public BookRecordDao bookRecordDao() {
    // The fast path reads without locking; the second check inside synchronized stops two threads
    // from each building a DAO.
    if (_bookRecordDao != null) {
      return _bookRecordDao;
    } else {
      synchronized(this) {
        if(_bookRecordDao == null) {
          _bookRecordDao = new BookRecordDao_Impl(this);
        }
        return _bookRecordDao;
      }
    }
  }
}
