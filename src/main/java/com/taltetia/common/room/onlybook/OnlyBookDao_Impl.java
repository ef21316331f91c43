/*
 * Stores and reads OnlyBook records in the ONLY_BOOK table through Room, as an implementation of
 * OnlyBookDao. The constructor builds one reusable statement holder per write (insert-or-replace,
 * delete by key, update by key, delete by ONLYID/BID/UID, delete all), and each public write
 * method runs its holder inside its own database transaction. The three read methods bind their
 * filter values into a pooled RoomSQLiteQuery, run it, and copy every cursor row into a fresh
 * OnlyBook through the same column-by-column mapping. Every method is blocking and rejects being
 * called from inside a suspending (coroutine) transaction.
 */
package com.taltetia.common.room.onlybook;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Each entity-based write maps OnlyBook getters to numbered placeholders, and each read maps named
 * cursor columns back to setters, so the column list, the placeholder numbers and the OnlyBook
 * accessors must stay in step.
 */
@SuppressWarnings(value = {"unchecked","deprecation"})
public final class OnlyBookDao_Impl implements OnlyBookDao {
  // Database shared by every adapter and query below; all transactions begin and end on it.
  private final RoomDatabase __db;

  // Holds the insert-or-replace statement and the rule for binding all thirteen OnlyBook fields to
  // it.
  private final EntityInsertionAdapter<OnlyBook> __insertionAdapterOfOnlyBook;

  // Holds the delete-by-_id statement; only the id is bound, so other fields of the passed object
  // are ignored.
  private final EntityDeletionOrUpdateAdapter<OnlyBook> __deletionAdapterOfOnlyBook;

  // Holds the full-row update keyed on _id; it binds fourteen values, the thirteen columns plus
  // the key for the WHERE clause.
  private final EntityDeletionOrUpdateAdapter<OnlyBook> __updateAdapterOfOnlyBook;

  // Shared statement for deleting by the ONLYID, BID and UID triple, acquired and released on each
  // call to delete(String, int, int).
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  // Shared statement that empties the table; it has no placeholders to bind.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Only builds the holders; none of them touches the database until a DAO method is called.
  public OnlyBookDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The insertion adapter compiles this SQL, calls bind for the entity and runs the insert when
    // insert(OnlyBook) is called.
    this.__insertionAdapterOfOnlyBook = new EntityInsertionAdapter<OnlyBook>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row whose _id (or any other unique column) collides with an existing
        // row replaces it instead of failing, so insert can also overwrite a stored book.
        return "INSERT OR REPLACE INTO `ONLY_BOOK` (`_id`,`BOOKNAME`,`COVER`,`GRADE_NAME`,`GRADE_ID`,`ONLYID`,`ADDTIME`,`SORT_ID`,`SUBJECT_NAME`,`SUBJECT_ID`,`CHANGETIME`,`BID`,`UID`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OnlyBook value) {
        // Nullable fields (boxed Long id and Strings) get an explicit bindNull, because the
        // statement's bindLong and bindString take non-null values.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getBookname() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getBookname());
        }
        if (value.getCover() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCover());
        }
        if (value.getGrade_name() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getGrade_name());
        }
        // Primitive int and long fields are bound directly with no null branch; placeholder
        // numbers follow the column order in the SQL above, so GRADE_ID is 5 and ONLYID is 6.
        stmt.bindLong(5, value.getGrade_id());
        if (value.getOnlyid() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getOnlyid());
        }
        stmt.bindLong(7, value.getAddtime());
        stmt.bindLong(8, value.getSort_id());
        if (value.getSubject_name() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSubject_name());
        }
        stmt.bindLong(10, value.getSubject_id());
        stmt.bindLong(11, value.getChangetime());
        stmt.bindLong(12, value.getBid());
        stmt.bindLong(13, value.getUid());
      }
    };
    // The adapter's handle method binds the entity and executes this DELETE, affecting at most the
    // row whose key matches.
    this.__deletionAdapterOfOnlyBook = new EntityDeletionOrUpdateAdapter<OnlyBook>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `ONLY_BOOK` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OnlyBook value) {
        // With a null id the clause becomes _id = NULL, which SQL never treats as true, so nothing
        // is deleted.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    // UPDATE OR ABORT makes a constraint violation stop the statement and raise an error instead
    // of replacing or skipping rows.
    this.__updateAdapterOfOnlyBook = new EntityDeletionOrUpdateAdapter<OnlyBook>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `ONLY_BOOK` SET `_id` = ?,`BOOKNAME` = ?,`COVER` = ?,`GRADE_NAME` = ?,`GRADE_ID` = ?,`ONLYID` = ?,`ADDTIME` = ?,`SORT_ID` = ?,`SUBJECT_NAME` = ?,`SUBJECT_ID` = ?,`CHANGETIME` = ?,`BID` = ?,`UID` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OnlyBook value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getBookname() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getBookname());
        }
        if (value.getCover() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCover());
        }
        if (value.getGrade_name() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getGrade_name());
        }
        stmt.bindLong(5, value.getGrade_id());
        if (value.getOnlyid() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getOnlyid());
        }
        stmt.bindLong(7, value.getAddtime());
        stmt.bindLong(8, value.getSort_id());
        if (value.getSubject_name() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSubject_name());
        }
        stmt.bindLong(10, value.getSubject_id());
        stmt.bindLong(11, value.getChangetime());
        stmt.bindLong(12, value.getBid());
        stmt.bindLong(13, value.getUid());
        // The same id is bound twice: at 14 for the WHERE clause and at 1 to rewrite _id. For an
        // OnlyBook with id 7 both are 7, so the row keeps its key; with a null id the WHERE clause
        // matches no row and nothing changes.
        if (value.getId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getId());
        }
      }
    };
    // A SharedSQLiteStatement compiles its SQL once and hands the same statement back on later
    // acquires while no other caller holds it.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Unquoted column names are used here, unlike the entity adapters above; SQLite resolves
        // them to the same columns.
        final String _query = "DELETE FROM ONLY_BOOK WHERE ONLYID=? AND BID=? AND UID=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ONLY_BOOK";
        return _query;
      }
    };
  }

  // Runs the insert-or-replace in a transaction of its own, or joins one the caller already
  // opened.
  @Override
  public void insert(final OnlyBook onlyBook) {
    // Throws if called from within a suspending Room transaction, where this blocking call could
    // run on the wrong thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfOnlyBook.insert(onlyBook);
      // Marking success before endTransaction lets the work commit; if insert throws, this line is
      // skipped and endTransaction rolls back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes by the entity's _id only; the other fields of onlyBook play no part in matching.
  @Override
  public void delete(final OnlyBook onlyBook) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfOnlyBook.handle(onlyBook);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Overwrites every column of the row whose _id equals onlyBook's id; a row that is not found is
  // left as is and no error is raised here.
  @Override
  public void update(final OnlyBook onlyBook) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfOnlyBook.handle(onlyBook);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes every row matching all three values, so duplicates sharing the same ONLYID, BID and
  // UID are all removed together.
  @Override
  public void delete(final String onlyid, final int bid, final int uid) {
    __db.assertNotSuspendingTransaction();
    // Acquiring takes the shared statement (or a new one if another caller holds it); values are
    // bound before the transaction starts.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    // A null onlyid binds NULL, and ONLYID=NULL is never true in SQL, so the call deletes nothing
    // in that case.
    if (onlyid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, onlyid);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, bid);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, uid);
    // Only the execution is inside the transaction; binding cannot change the database.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release runs in finally after endTransaction so the shared statement is handed back even
      // when the delete throws, letting later calls reuse it.
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  // Removes all rows of ONLY_BOOK in one statement inside its own transaction.
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Returns all rows matching the ONLYID, BID and UID triple; more than one can come back since
  // nothing here enforces that the triple is unique.
  @Override
  public List<OnlyBook> query(final String onlyid, final int bid, final int uid) {
    final String _sql = "SELECT * FROM ONLY_BOOK WHERE ONLYID=? AND BID=? AND UID=?";
    // Takes a pooled query object sized for three arguments; it must be released afterwards, which
    // the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // As in delete, a null onlyid binds NULL and the query returns an empty list.
    if (onlyid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, onlyid);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, bid);
    _argIndex = 3;
    _statement.bindLong(_argIndex, uid);
    // The check runs after binding but before any database access, so a rejected call reads
    // nothing.
    __db.assertNotSuspendingTransaction();
    // The false argument means the cursor is used as returned rather than copied, and the null
    // means no cancellation signal is passed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name before the loop; if any column is missing,
      // getColumnIndexOrThrow throws before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfBookname = CursorUtil.getColumnIndexOrThrow(_cursor, "BOOKNAME");
      final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "COVER");
      final int _cursorIndexOfGradeName = CursorUtil.getColumnIndexOrThrow(_cursor, "GRADE_NAME");
      final int _cursorIndexOfGradeId = CursorUtil.getColumnIndexOrThrow(_cursor, "GRADE_ID");
      final int _cursorIndexOfOnlyid = CursorUtil.getColumnIndexOrThrow(_cursor, "ONLYID");
      final int _cursorIndexOfAddtime = CursorUtil.getColumnIndexOrThrow(_cursor, "ADDTIME");
      final int _cursorIndexOfSortId = CursorUtil.getColumnIndexOrThrow(_cursor, "SORT_ID");
      final int _cursorIndexOfSubjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "SUBJECT_NAME");
      final int _cursorIndexOfSubjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "SUBJECT_ID");
      final int _cursorIndexOfChangetime = CursorUtil.getColumnIndexOrThrow(_cursor, "CHANGETIME");
      final int _cursorIndexOfBid = CursorUtil.getColumnIndexOrThrow(_cursor, "BID");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "UID");
      // getCount sizes the list up front; for an empty result the loop below never runs and an
      // empty list is returned, never null.
      final List<OnlyBook> _result = new ArrayList<OnlyBook>(_cursor.getCount());
      // Each row produces a fresh OnlyBook filled only through setters, so the entity must have a
      // no-argument constructor.
      while(_cursor.moveToNext()) {
        final OnlyBook _item;
        _item = new OnlyBook();
        final Long _tmpId;
        // Nullable columns are checked with isNull so a stored NULL reaches the object as null
        // instead of a default value.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpBookname;
        if (_cursor.isNull(_cursorIndexOfBookname)) {
          _tmpBookname = null;
        } else {
          _tmpBookname = _cursor.getString(_cursorIndexOfBookname);
        }
        _item.setBookname(_tmpBookname);
        final String _tmpCover;
        if (_cursor.isNull(_cursorIndexOfCover)) {
          _tmpCover = null;
        } else {
          _tmpCover = _cursor.getString(_cursorIndexOfCover);
        }
        _item.setCover(_tmpCover);
        final String _tmpGrade_name;
        if (_cursor.isNull(_cursorIndexOfGradeName)) {
          _tmpGrade_name = null;
        } else {
          _tmpGrade_name = _cursor.getString(_cursorIndexOfGradeName);
        }
        _item.setGrade_name(_tmpGrade_name);
        final int _tmpGrade_id;
        // Primitive columns are read without a null check, since their fields cannot hold null.
        _tmpGrade_id = _cursor.getInt(_cursorIndexOfGradeId);
        _item.setGrade_id(_tmpGrade_id);
        final String _tmpOnlyid;
        if (_cursor.isNull(_cursorIndexOfOnlyid)) {
          _tmpOnlyid = null;
        } else {
          _tmpOnlyid = _cursor.getString(_cursorIndexOfOnlyid);
        }
        _item.setOnlyid(_tmpOnlyid);
        final long _tmpAddtime;
        _tmpAddtime = _cursor.getLong(_cursorIndexOfAddtime);
        _item.setAddtime(_tmpAddtime);
        final int _tmpSort_id;
        _tmpSort_id = _cursor.getInt(_cursorIndexOfSortId);
        _item.setSort_id(_tmpSort_id);
        final String _tmpSubject_name;
        if (_cursor.isNull(_cursorIndexOfSubjectName)) {
          _tmpSubject_name = null;
        } else {
          _tmpSubject_name = _cursor.getString(_cursorIndexOfSubjectName);
        }
        _item.setSubject_name(_tmpSubject_name);
        final int _tmpSubject_id;
        _tmpSubject_id = _cursor.getInt(_cursorIndexOfSubjectId);
        _item.setSubject_id(_tmpSubject_id);
        final long _tmpChangetime;
        _tmpChangetime = _cursor.getLong(_cursorIndexOfChangetime);
        _item.setChangetime(_tmpChangetime);
        final int _tmpBid;
        _tmpBid = _cursor.getInt(_cursorIndexOfBid);
        _item.setBid(_tmpBid);
        final int _tmpUid;
        _tmpUid = _cursor.getInt(_cursorIndexOfUid);
        _item.setUid(_tmpUid);
        _result.add(_item);
      }
      // The list is returned from inside try, so the finally block still closes the cursor and
      // releases the query after the return value is built.
      return _result;
    } finally {
      // The cursor is closed before the query goes back to the pool, so that pooled object is not
      // reused while rows are still being read.
      _cursor.close();
      _statement.release();
    }
  }

  // Same mapping as the three-argument query, but filters only on BID and UID, so every ONLYID for
  // that pair comes back.
  @Override
  public List<OnlyBook> query(final int bid, final int uid) {
    final String _sql = "SELECT * FROM ONLY_BOOK WHERE BID=? AND UID=?";
    // Two placeholders, so the pooled query is acquired with an argument count of 2; both values
    // are primitives and need no null branch.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, bid);
    _argIndex = 2;
    _statement.bindLong(_argIndex, uid);
    __db.assertNotSuspendingTransaction();
    // Reads run outside any explicit transaction here; each query sees whatever was committed when
    // it ran.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfBookname = CursorUtil.getColumnIndexOrThrow(_cursor, "BOOKNAME");
      final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "COVER");
      final int _cursorIndexOfGradeName = CursorUtil.getColumnIndexOrThrow(_cursor, "GRADE_NAME");
      final int _cursorIndexOfGradeId = CursorUtil.getColumnIndexOrThrow(_cursor, "GRADE_ID");
      final int _cursorIndexOfOnlyid = CursorUtil.getColumnIndexOrThrow(_cursor, "ONLYID");
      final int _cursorIndexOfAddtime = CursorUtil.getColumnIndexOrThrow(_cursor, "ADDTIME");
      final int _cursorIndexOfSortId = CursorUtil.getColumnIndexOrThrow(_cursor, "SORT_ID");
      final int _cursorIndexOfSubjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "SUBJECT_NAME");
      final int _cursorIndexOfSubjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "SUBJECT_ID");
      final int _cursorIndexOfChangetime = CursorUtil.getColumnIndexOrThrow(_cursor, "CHANGETIME");
      final int _cursorIndexOfBid = CursorUtil.getColumnIndexOrThrow(_cursor, "BID");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "UID");
      final List<OnlyBook> _result = new ArrayList<OnlyBook>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final OnlyBook _item;
        _item = new OnlyBook();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpBookname;
        if (_cursor.isNull(_cursorIndexOfBookname)) {
          _tmpBookname = null;
        } else {
          _tmpBookname = _cursor.getString(_cursorIndexOfBookname);
        }
        _item.setBookname(_tmpBookname);
        final String _tmpCover;
        if (_cursor.isNull(_cursorIndexOfCover)) {
          _tmpCover = null;
        } else {
          _tmpCover = _cursor.getString(_cursorIndexOfCover);
        }
        _item.setCover(_tmpCover);
        final String _tmpGrade_name;
        if (_cursor.isNull(_cursorIndexOfGradeName)) {
          _tmpGrade_name = null;
        } else {
          _tmpGrade_name = _cursor.getString(_cursorIndexOfGradeName);
        }
        _item.setGrade_name(_tmpGrade_name);
        final int _tmpGrade_id;
        _tmpGrade_id = _cursor.getInt(_cursorIndexOfGradeId);
        _item.setGrade_id(_tmpGrade_id);
        final String _tmpOnlyid;
        if (_cursor.isNull(_cursorIndexOfOnlyid)) {
          _tmpOnlyid = null;
        } else {
          _tmpOnlyid = _cursor.getString(_cursorIndexOfOnlyid);
        }
        _item.setOnlyid(_tmpOnlyid);
        final long _tmpAddtime;
        _tmpAddtime = _cursor.getLong(_cursorIndexOfAddtime);
        _item.setAddtime(_tmpAddtime);
        final int _tmpSort_id;
        _tmpSort_id = _cursor.getInt(_cursorIndexOfSortId);
        _item.setSort_id(_tmpSort_id);
        final String _tmpSubject_name;
        if (_cursor.isNull(_cursorIndexOfSubjectName)) {
          _tmpSubject_name = null;
        } else {
          _tmpSubject_name = _cursor.getString(_cursorIndexOfSubjectName);
        }
        _item.setSubject_name(_tmpSubject_name);
        final int _tmpSubject_id;
        _tmpSubject_id = _cursor.getInt(_cursorIndexOfSubjectId);
        _item.setSubject_id(_tmpSubject_id);
        final long _tmpChangetime;
        _tmpChangetime = _cursor.getLong(_cursorIndexOfChangetime);
        _item.setChangetime(_tmpChangetime);
        final int _tmpBid;
        _tmpBid = _cursor.getInt(_cursorIndexOfBid);
        _item.setBid(_tmpBid);
        final int _tmpUid;
        _tmpUid = _cursor.getInt(_cursorIndexOfUid);
        _item.setUid(_tmpUid);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Reads the whole table with the same column-to-setter mapping as the filtered queries.
  @Override
  public List<OnlyBook> queryAll() {
    final String _sql = "SELECT * FROM ONLY_BOOK";
    // Zero arguments are bound, but the pooled query object still has to be acquired and released
    // like the others.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The whole result set is materialised into the list before returning, so memory use grows
    // with the row count of ONLY_BOOK.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfBookname = CursorUtil.getColumnIndexOrThrow(_cursor, "BOOKNAME");
      final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "COVER");
      final int _cursorIndexOfGradeName = CursorUtil.getColumnIndexOrThrow(_cursor, "GRADE_NAME");
      final int _cursorIndexOfGradeId = CursorUtil.getColumnIndexOrThrow(_cursor, "GRADE_ID");
      final int _cursorIndexOfOnlyid = CursorUtil.getColumnIndexOrThrow(_cursor, "ONLYID");
      final int _cursorIndexOfAddtime = CursorUtil.getColumnIndexOrThrow(_cursor, "ADDTIME");
      final int _cursorIndexOfSortId = CursorUtil.getColumnIndexOrThrow(_cursor, "SORT_ID");
      final int _cursorIndexOfSubjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "SUBJECT_NAME");
      final int _cursorIndexOfSubjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "SUBJECT_ID");
      final int _cursorIndexOfChangetime = CursorUtil.getColumnIndexOrThrow(_cursor, "CHANGETIME");
      final int _cursorIndexOfBid = CursorUtil.getColumnIndexOrThrow(_cursor, "BID");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "UID");
      final List<OnlyBook> _result = new ArrayList<OnlyBook>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final OnlyBook _item;
        _item = new OnlyBook();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpBookname;
        if (_cursor.isNull(_cursorIndexOfBookname)) {
          _tmpBookname = null;
        } else {
          _tmpBookname = _cursor.getString(_cursorIndexOfBookname);
        }
        _item.setBookname(_tmpBookname);
        final String _tmpCover;
        if (_cursor.isNull(_cursorIndexOfCover)) {
          _tmpCover = null;
        } else {
          _tmpCover = _cursor.getString(_cursorIndexOfCover);
        }
        _item.setCover(_tmpCover);
        final String _tmpGrade_name;
        if (_cursor.isNull(_cursorIndexOfGradeName)) {
          _tmpGrade_name = null;
        } else {
          _tmpGrade_name = _cursor.getString(_cursorIndexOfGradeName);
        }
        _item.setGrade_name(_tmpGrade_name);
        final int _tmpGrade_id;
        _tmpGrade_id = _cursor.getInt(_cursorIndexOfGradeId);
        _item.setGrade_id(_tmpGrade_id);
        final String _tmpOnlyid;
        if (_cursor.isNull(_cursorIndexOfOnlyid)) {
          _tmpOnlyid = null;
        } else {
          _tmpOnlyid = _cursor.getString(_cursorIndexOfOnlyid);
        }
        _item.setOnlyid(_tmpOnlyid);
        final long _tmpAddtime;
        _tmpAddtime = _cursor.getLong(_cursorIndexOfAddtime);
        _item.setAddtime(_tmpAddtime);
        final int _tmpSort_id;
        _tmpSort_id = _cursor.getInt(_cursorIndexOfSortId);
        _item.setSort_id(_tmpSort_id);
        final String _tmpSubject_name;
        if (_cursor.isNull(_cursorIndexOfSubjectName)) {
          _tmpSubject_name = null;
        } else {
          _tmpSubject_name = _cursor.getString(_cursorIndexOfSubjectName);
        }
        _item.setSubject_name(_tmpSubject_name);
        final int _tmpSubject_id;
        _tmpSubject_id = _cursor.getInt(_cursorIndexOfSubjectId);
        _item.setSubject_id(_tmpSubject_id);
        final long _tmpChangetime;
        _tmpChangetime = _cursor.getLong(_cursorIndexOfChangetime);
        _item.setChangetime(_tmpChangetime);
        final int _tmpBid;
        _tmpBid = _cursor.getInt(_cursorIndexOfBid);
        _item.setBid(_tmpBid);
        final int _tmpUid;
        _tmpUid = _cursor.getInt(_cursorIndexOfUid);
        _item.setUid(_tmpUid);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Reports that no type converters are needed, since every column maps to a String, int, long or
  // Long directly.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
