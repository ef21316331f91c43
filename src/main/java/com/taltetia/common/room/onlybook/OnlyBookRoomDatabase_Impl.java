// Written by Room's annotation processor (androidx.room:room-compiler 2.6.1) from OnlyBookRoomDatabase: the tree holds
// this database's DAO implementation (OnlyBookDao_Impl) but not the database's, and the build's Room run would write both.
package com.taltetia.common.room.onlybook;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import javax.annotation.processing.Generated;

@Generated("androidx.room.RoomProcessor")
@SuppressWarnings({"unchecked", "deprecation"})
public final class OnlyBookRoomDatabase_Impl extends OnlyBookRoomDatabase {
  private volatile OnlyBookDao _onlyBookDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `ONLY_BOOK` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `BOOKNAME` TEXT, `COVER` TEXT, `GRADE_NAME` TEXT, `GRADE_ID` INTEGER NOT NULL, `ONLYID` TEXT, `ADDTIME` INTEGER NOT NULL, `SORT_ID` INTEGER NOT NULL, `SUBJECT_NAME` TEXT, `SUBJECT_ID` INTEGER NOT NULL, `CHANGETIME` INTEGER NOT NULL, `BID` INTEGER NOT NULL, `UID` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '508d7c12b38447977c4b7552504b325b')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `ONLY_BOOK`");
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsONLYBOOK = new HashMap<String, TableInfo.Column>(13);
        _columnsONLYBOOK.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsONLYBOOK.put("BOOKNAME", new TableInfo.Column("BOOKNAME", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsONLYBOOK.put("COVER", new TableInfo.Column("COVER", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsONLYBOOK.put("GRADE_NAME", new TableInfo.Column("GRADE_NAME", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsONLYBOOK.put("GRADE_ID", new TableInfo.Column("GRADE_ID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsONLYBOOK.put("ONLYID", new TableInfo.Column("ONLYID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsONLYBOOK.put("ADDTIME", new TableInfo.Column("ADDTIME", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsONLYBOOK.put("SORT_ID", new TableInfo.Column("SORT_ID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsONLYBOOK.put("SUBJECT_NAME", new TableInfo.Column("SUBJECT_NAME", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsONLYBOOK.put("SUBJECT_ID", new TableInfo.Column("SUBJECT_ID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsONLYBOOK.put("CHANGETIME", new TableInfo.Column("CHANGETIME", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsONLYBOOK.put("BID", new TableInfo.Column("BID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsONLYBOOK.put("UID", new TableInfo.Column("UID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysONLYBOOK = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesONLYBOOK = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoONLYBOOK = new TableInfo("ONLY_BOOK", _columnsONLYBOOK, _foreignKeysONLYBOOK, _indicesONLYBOOK);
        final TableInfo _existingONLYBOOK = TableInfo.read(db, "ONLY_BOOK");
        if (!_infoONLYBOOK.equals(_existingONLYBOOK)) {
          return new RoomOpenHelper.ValidationResult(false, "ONLY_BOOK(com.taltetia.common.room.onlybook.OnlyBook).\n"
                  + " Expected:\n" + _infoONLYBOOK + "\n"
                  + " Found:\n" + _existingONLYBOOK);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "508d7c12b38447977c4b7552504b325b", "c925a2205a32e723cbd2fd4cf5a54591");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ONLY_BOOK");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `ONLY_BOOK`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(OnlyBookDao.class, OnlyBookDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public OnlyBookDao onlyBookDao() {
    if (_onlyBookDao != null) {
      return _onlyBookDao;
    } else {
      synchronized(this) {
        if(_onlyBookDao == null) {
          _onlyBookDao = new OnlyBookDao_Impl(this);
        }
        return _onlyBookDao;
      }
    }
  }
}
