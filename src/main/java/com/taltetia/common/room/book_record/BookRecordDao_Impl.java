/*
 * Stores and reads BookRecord rows in the BOOK_RECORD table. The two writes run SQL statements
 * that are built once in the constructor, each inside its own transaction. The two reads borrow a
 * pooled query, bind their arguments and map each cursor row to a new BookRecord. They always
 * release the cursor and the query in finally. Each write adapter binds fields to placeholders in
 * the same fixed column order as its SQL text, so the two must change together.
 */
package com.taltetia.common.room.book_record;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BookRecordDao_Impl implements BookRecordDao {
  // The database that runs every statement; the RoomDatabase that builds this DAO passes itself
  // in.
  private final RoomDatabase __db;

  // INSERT OR REPLACE overwrites a row whose _id already exists instead of failing.
  private final EntityInsertionAdapter<BookRecord> __insertionAdapterOfBookRecord;

  // UPDATE OR ABORT stops the statement on a constraint conflict.
  private final EntityDeletionOrUpdateAdapter<BookRecord> __updateAdapterOfBookRecord;

  public BookRecordDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBookRecord = new EntityInsertionAdapter<BookRecord>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `BOOK_RECORD` (`_id`,`BOOK_ID`,`TYPE_ID`,`CHAPTER_ID`,`PAGE_INDEX`,`FUN_TYPE`,`DATE`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BookRecord value) {
        // _id is an INTEGER primary key, so SQLite assigns a fresh rowid when NULL is bound here.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        // Placeholders 2 to 7 follow the column list in createQuery, so reordering one requires
        // reordering the other.
        stmt.bindLong(2, value.getBookId());
        stmt.bindLong(3, value.getTypeId());
        stmt.bindLong(4, value.getChapterId());
        stmt.bindLong(5, value.getPageIndex());
        stmt.bindLong(6, value.getFunType());
        stmt.bindLong(7, value.getDate());
      }
    };
    this.__updateAdapterOfBookRecord = new EntityDeletionOrUpdateAdapter<BookRecord>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `BOOK_RECORD` SET `_id` = ?,`BOOK_ID` = ?,`TYPE_ID` = ?,`CHAPTER_ID` = ?,`PAGE_INDEX` = ?,`FUN_TYPE` = ?,`DATE` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BookRecord value) {
        // The id is bound twice, at index 1 for the SET list and again at index 8 for the WHERE
        // clause.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        stmt.bindLong(2, value.getBookId());
        stmt.bindLong(3, value.getTypeId());
        stmt.bindLong(4, value.getChapterId());
        stmt.bindLong(5, value.getPageIndex());
        stmt.bindLong(6, value.getFunType());
        stmt.bindLong(7, value.getDate());
        // WHERE _id = NULL matches no row in SQL, so updating a record with a null id changes
        // nothing.
        if (value.getId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getId());
        }
      }
    };
  }

  @Override
  public void insert(final BookRecord bookRecord) {
    // Refuses to run this blocking write inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // endTransaction in finally commits only when setTransactionSuccessful was reached, so an
    // exception from the insert rolls it back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfBookRecord.insert(bookRecord);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final BookRecord bookRecord) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle runs the UPDATE for this one entity; if no row has that id, it changes nothing and
      // raises no error.
      __updateAdapterOfBookRecord.handle(bookRecord);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<BookRecord> lastBook(final int type) {
    // Picks the newest record of one FUN_TYPE. For example, with DATE 100 and 200 under type 2, it
    // returns the 200 row. The list holds zero or one element, and a tie on DATE leaves the chosen
    // row unspecified.
    final String _sql = "SELECT * FROM BOOK_RECORD WHERE FUN_TYPE = ? ORDER BY DATE DESC LIMIT 1";
    // Borrows a pooled query with one argument slot; the finally block must release it to return
    // it to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, type);
    __db.assertNotSuspendingTransaction();
    // Passing false means the cursor is not copied, and null means there is no cancellation
    // signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Throws if a column is missing, so a schema mismatch fails at once instead of reading the
      // wrong column.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "BOOK_ID");
      final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "TYPE_ID");
      final int _cursorIndexOfChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "CHAPTER_ID");
      final int _cursorIndexOfPageIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "PAGE_INDEX");
      final int _cursorIndexOfFunType = CursorUtil.getColumnIndexOrThrow(_cursor, "FUN_TYPE");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "DATE");
      // An empty result gives an empty list, never null.
      final List<BookRecord> _result = new ArrayList<BookRecord>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Long _item;
        // Only _id is nullable, so it is read into a Long; the NOT NULL columns are read as
        // primitives.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item = null;
        } else {
          _item = _cursor.getLong(_cursorIndexOfId);
        }
        final int _tmpBookId;
        _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
        final int _tmpTypeId;
        _tmpTypeId = _cursor.getInt(_cursorIndexOfTypeId);
        final int _tmpChapterId;
        _tmpChapterId = _cursor.getInt(_cursorIndexOfChapterId);
        final int _tmpPageIndex;
        _tmpPageIndex = _cursor.getInt(_cursorIndexOfPageIndex);
        final int _tmpFunType;
        _tmpFunType = _cursor.getInt(_cursorIndexOfFunType);
        final long _tmpDate;
        // DATE is read as a long, matching bindLong on the write path.
        _tmpDate = _cursor.getLong(_cursorIndexOfDate);
        _result.add(new BookRecord(_item,_tmpBookId,_tmpTypeId,_tmpChapterId,_tmpPageIndex,_tmpFunType,_tmpDate));
      }
      return _result;
    } finally {
      // Runs even when mapping throws, so the cursor never leaks and the pooled query always goes
      // back.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<BookRecord> query(final int bookid, final int subbookid, final int type) {
    // Exact match on three columns with LIMIT 1 and no ORDER BY, so when duplicates exist, which
    // row comes back is not fixed.
    final String _sql = "SELECT * FROM BOOK_RECORD WHERE BOOK_ID=? AND TYPE_ID=? AND FUN_TYPE=? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // The bookid argument filters BOOK_ID, subbookid filters TYPE_ID and type filters FUN_TYPE,
    // bound at positions 1 to 3.
    _statement.bindLong(_argIndex, bookid);
    _argIndex = 2;
    _statement.bindLong(_argIndex, subbookid);
    _argIndex = 3;
    _statement.bindLong(_argIndex, type);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "BOOK_ID");
      final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "TYPE_ID");
      final int _cursorIndexOfChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "CHAPTER_ID");
      final int _cursorIndexOfPageIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "PAGE_INDEX");
      final int _cursorIndexOfFunType = CursorUtil.getColumnIndexOrThrow(_cursor, "FUN_TYPE");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "DATE");
      final List<BookRecord> _result = new ArrayList<BookRecord>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Long _item;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item = null;
        } else {
          _item = _cursor.getLong(_cursorIndexOfId);
        }
        final int _tmpBookId;
        _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
        final int _tmpTypeId;
        _tmpTypeId = _cursor.getInt(_cursorIndexOfTypeId);
        final int _tmpChapterId;
        _tmpChapterId = _cursor.getInt(_cursorIndexOfChapterId);
        final int _tmpPageIndex;
        _tmpPageIndex = _cursor.getInt(_cursorIndexOfPageIndex);
        final int _tmpFunType;
        _tmpFunType = _cursor.getInt(_cursorIndexOfFunType);
        final long _tmpDate;
        _tmpDate = _cursor.getLong(_cursorIndexOfDate);
        _result.add(new BookRecord(_item,_tmpBookId,_tmpTypeId,_tmpChapterId,_tmpPageIndex,_tmpFunType,_tmpDate));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // This DAO needs no type converters; the database reports this empty list under the DAO's class.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
