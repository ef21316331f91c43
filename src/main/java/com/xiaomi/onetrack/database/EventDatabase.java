/*
 * Keeps analytics event records in one SQLite table, reached through a nested SQLiteOpenHelper and
 * a lazily created process-wide instance. Inserting, querying, updating status, deleting by id and
 * trimming each lock on the helper object, so they never run at the same time within this class.
 * queryEvents walks the table in a fixed order and keeps only rows whose retry stage has waited
 * long enough according to isExpired. It returns at most 100 of them, along with a flag saying
 * whether the cursor reached the end. Creating the instance schedules a cleanup task to run a
 * short time later.
 */
package com.xiaomi.onetrack.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteBlobTooBigException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.xiaomi.onetrack.core.AppContext;
import com.xiaomi.onetrack.core.InsertCallback;
import com.xiaomi.onetrack.database.executor.TaskExecutor;
import com.xiaomi.onetrack.database.model.EventRecord;
import com.xiaomi.onetrack.scheduler.EventQueryResult;
import com.xiaomi.onetrack.policy.RetryPolicy;
import com.xiaomi.onetrack.util.Logger2;

import ijiami_1011.s.s.s;

import java.util.ArrayList;

public class EventDatabase {
    private static final String TAG = s.d(new byte[]{}, "");
    private static EventDatabase instance;
    private static final int MAX_DB_SIZE = 200 * 1024;
    /**
     * Retry stage ceiling: isExpired never releases a row at this stage or above, and trimRecords
     * binds this value as its query argument.
     */
    private static final int MAX_LEVEL = 4;

    private static final String ORDER_BY = s.d(new byte[]{}, "");
    private final DatabaseHelper dbHelper;
    /**
     * Caps how many records a single queryEvents call returns, so callers page through the table
     * one batch at a time.
     */
    private static final int MAX_BATCH_SIZE = 100;

    private static final int CLEANUP_INTERVAL = 5 * 60;

    private static final int KEY_LENGTH = 7;

    /**
     * Because cleanup is scheduled here, the first getInstance or init call in a process is what
     * starts it.
     */
    private EventDatabase() {
        Context context = AppContext.getContext();
        this.dbHelper = new DatabaseHelper(context);
        scheduleCleanup();
    }

    /**
     * Static entry point to the private insert, returning the new row id or -1.
     */
    public static long insertRecord(EventDatabase database, EventRecord record) {
        return database.insert(record);
    }

    /**
     * The unlocked null check is only a fast path; init repeats the check under the class lock, so
     * only one instance is created.
     */
    public static EventDatabase getInstance() {
        if (instance == null) {
            init(AppContext.getContext());
        }
        return instance;
    }

    /**
     * The context argument is not used; the constructor reads its context from AppContext instead.
     */
    public static void init(Context context) {
        if (instance == null) {
            synchronized (EventDatabase.class) {
                if (instance == null) {
                    instance = new EventDatabase();
                }
            }
        }
    }

    /**
     * A null where clause makes delete remove every row in the table; failures are printed and
     * otherwise ignored. queryEvents calls this while it already holds the helper lock.
     */
    private void deleteAll() {
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            db.delete(s.d(new byte[]{}, ""), null, null);
            Logger2.debug(TAG, s.d(new byte[]{}, ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the number of rows deleted, or 0 for a null or empty list or when any exception is
     * caught.
     */
    public int deleteByIds(ArrayList<Integer> ids) {
        synchronized (dbHelper) {
            if (ids == null || ids.size() == 0) {
                return 0;
            }
            try {
                // The builder's starting capacity assumes every id is as long as the first. For
                // ids 7, 12, 305 it starts at (1+1)*3+16 = 22 chars and grows if needed.
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                //初始容量估算：(首个id长度+1)*id个数+16
                StringBuilder sb = new StringBuilder((Long.toString(ids.get(0))
                        .length() + 1) * ids.size() + 16);
                sb.append(s.d(new byte[]{}, "")).append(s.d(new byte[]{}, ""));
                // The first id is appended before the loop so that each later id gets its
                // separator in front of it, leaving no trailing separator.
                sb.append(ids.get(0));
                int size = ids.size();
                for (int i = 1; i < size; i++) {
                    sb.append(s.d(new byte[]{}, "")).append(ids.get(i));
                }

                sb.append(s.d(new byte[]{}, ""));
                // 执行删除
                int deleted = db.delete(s.d(new byte[]{}, ""), sb.toString(), null);

                Logger2.debug(TAG, s.d(new byte[]{}, "") + deleted);
                // getCount runs an extra count query, so it is only done when debug logging is on.
                if (Logger2.debugEnabled) {
                    Logger2.debug(TAG, s.d(new byte[]{}, "") + getCount());
                }
                return deleted;
            } catch (Exception e) {
                Logger2.error(TAG, s.d(new byte[]{}, "") + e);
                return 0;
            }
        }
    }

    /**
     * The insert runs later on the TaskExecutor. If submission throws, the error is only logged
     * and the callback is not called from here.
     */
    public void insertAsync(final InsertCallback callback) {
        try {
            TaskExecutor.execute(new InsertTask(this, callback));
        } catch (Throwable e) {
            Logger2.debug(TAG, s.d(new byte[]{}, "") + e.getMessage());
        }
    }

    /**
     * Invalid records are logged and skipped, and so is any thrown error; both cases return -1,
     * which is also what SQLiteDatabase.insert returns when it fails. Only status, time, data,
     * type and extra are written; the remaining columns are left to the table definition.
     */
    private long insert(EventRecord record) {
        synchronized (dbHelper) {
            try {
                if (record.isValid()) {
                    SQLiteDatabase db = dbHelper.getWritableDatabase();
                    ContentValues values = new ContentValues();
                    values.put(s.d(new byte[]{}, ""), record.getStatus());
                    values.put(s.d(new byte[]{}, ""), record.getTime());
                    values.put(s.d(new byte[]{}, ""), record.getData());
                    values.put(s.d(new byte[]{}, ""), record.getType());
                    values.put(s.d(new byte[]{}, ""), record.getExtra());

                    long rowId = db.insert(s.d(new byte[]{}, ""), null, values);
                    Logger2.debug(TAG, s.d(new byte[]{}, "") + rowId);

                    if (Logger2.debugEnabled) {
                        Logger2.debug(TAG, s.d(new byte[]{}, "") + getCount());
                    }
                    return rowId;
                } else {
                    Logger2.info(TAG, s.d(new byte[]{}, "") + record.getData());
                }
            } catch (Throwable e) {
                Logger2.debug(TAG, s.d(new byte[]{}, "") + e.getMessage());
            }
        }
        return -1;
    }

    /**
     * A stage of zero or below is ready at once, and stages from 4 up never are. For stages 1 to
     * 3, the retry interval at index stage-1 is compared with the absolute difference in ms.
     * Example: now 10000, timestamp 4000, stage 2 gives delta 6000, so the row is ready if
     * interval 1 is at most 6000.
     */
    public boolean isExpired(long now, long timestamp, int stage) {
        if (stage <= 0) {
            return true;
        }
        if (stage < MAX_LEVEL) {
            int expire = RetryPolicy.getRetryInterval(stage - 1);
            long delta = Math.abs(now - timestamp);
            return delta >= expire;
        } else {
            return false;
        }
    }

    /**
     * Returns null when reading fails, so callers must check for null before using the result.
     */
    public EventQueryResult queryEvents() {
        synchronized (dbHelper) {
            Cursor cursor = null;
            try {
                SQLiteDatabase db = dbHelper.getReadableDatabase();
                //执行查询
                cursor = db.query(s.d(new byte[]{84, 10, 15, 12, 76, 95, 19}, ""), null, null, null, null, null, ORDER_BY);

                int idIdx = cursor.getColumnIndex(s.d(new byte[]{62, 15, 80}, ""));
                //以下三列的索引未被使用
                cursor.getColumnIndex(s.d(new byte[]{3, 17, 18, 11, 82}, ""));
                cursor.getColumnIndex(s.d(new byte[]{70, 7, 84, 93, 83, 1, 4}, ""));
                cursor.getColumnIndex(s.d(new byte[]{3, 20, 6, 8, 18, 60, 15, 5, 11, 7}, ""));
                int timeIdx = cursor.getColumnIndex(s.d(new byte[]{77, 8, 14, 84, 16, 70, 0, 9, 22}, ""));
                int dataIdx = cursor.getColumnIndex(s.d(new byte[]{65, 67, 9}, ""));
                int statusIdx = cursor.getColumnIndex(s.d(new byte[]{69, 7, 11, 0, 103, 87, 14, 17, 8, 22}, ""));

                //结果集
                ArrayList<EventRecord> resultList = new ArrayList<>();
                long now = System.currentTimeMillis();
                int resultCount = 0;
                // Rows that are not yet due are skipped without counting toward the batch limit.
                while (cursor.moveToNext()) {
                    int status = cursor.getInt(statusIdx);
                    long timestamp = cursor.getLong(timeIdx);
                    boolean process = isExpired(now, timestamp, status);
                    if (!process) {
                        continue;
                    }
                    int id = cursor.getInt(idIdx);
                    String data = cursor.getString(dataIdx);
                    EventRecord record = new EventRecord();
                    record.setData(data);
                    record.setId(id);
                    record.setTime(timestamp);
                    record.setStatus(status);
                    resultList.add(record);
                    resultCount++;
                    // Breaking here leaves the cursor on the last row taken. If that row was the
                    // final one, finished is false, and the next call then returns an empty batch
                    // marked finished.
                    if (resultCount >= MAX_BATCH_SIZE) {
                        break;
                    }
                }
                //判断是否遍历完
                int size = resultList.size();
                boolean finished;
                if (size > 0) {
                    //如果大于0，需要继续确认是否遍历结束
                    Logger2.debug(TAG, s.d(new byte[]{85, 6, 21, 23, 4, 85, 65, 9, 9, 12, 88, 17, 93, 17, 65, 68, 12, 75, 4, 68, 92}, "") + resultList.size());
                    finished = cursor.isAfterLast();
                    if (finished) {
                        Logger2.debug(TAG, s.d(new byte[]{1, 19, 23, 65, 89, 19, 65, 13, 21, 35, 87, 17, 7, 20, 41, 83, 69, 21}, ""));
                    }
                } else {
                    // An empty batch counts as finished, whether the table is empty or no row is
                    // due yet.
                    finished = true;
                }

                // resultCount always equals resultList.size(), because both grow together in the
                // loop.
                return new EventQueryResult(resultCount, resultList, finished);
            } catch (SQLiteBlobTooBigException ex) {
                Logger2.error(TAG, s.d(new byte[]{80, 95, 95, 86, 67, 16, 14, 11, 70, 0, 88, 2, 18, 25, 26, 30}, ""), ex);
                deleteAll();
                //删除所有记录
            } catch (Exception e) {
                // Any other failure is logged and falls through to return null.
                Logger2.debug(TAG, "", e);
            } finally {
                // The cursor is closed on every path, including the early returns inside the try
                // block.
                if (cursor != null) {
                    cursor.close();
                }
            }
            return null;
        }
    }

    /**
     * Each id gets its own formatted statement inside one transaction. If any statement throws,
     * setTransactionSuccessful is skipped and endTransaction rolls all of them back.
     */
    public void updateStatus(ArrayList<Integer> ids) {
        synchronized (dbHelper) {
            try {
                if (ids == null || ids.size() <= 0) {
                    return;
                }
                SQLiteDatabase db = null;
                try {
                    db = dbHelper.getWritableDatabase();
                    db.beginTransaction();
                    for (int id : ids) {
                        db.execSQL(String.format(s.d(new byte[]{}, ""), s.d(new byte[]{}, ""), s.d(new byte[]{}, ""),
                                s.d(new byte[]{}, ""), s.d(new byte[]{}, ""), id));
                    }
                    db.setTransactionSuccessful();
                } catch (Exception e) {
                    Logger2.error(TAG, s.d(new byte[]{}, "") + e.getMessage());
                } finally {
                    if (db != null) {
                        try {
                            db.endTransaction();
                            // Closing releases the helper's shared connection; a later
                            // getWritableDatabase or getReadableDatabase call reopens it.
                            db.close();
                        } catch (Exception e) {
                            Logger2.error(TAG, s.d(new byte[]{}, "") + e.getMessage());
                        }
                    }
                }
            } catch (Throwable e) {
                Logger2.debug(TAG, s.d(new byte[]{}, "") + e.getMessage());
            }
        }
    }

    /**
     * Counts all rows with DatabaseUtils.queryNumEntries. An error also yields 0, so 0 does not
     * prove that the table is empty.
     */
    public long getCount() {
        try {
            return DatabaseUtils.queryNumEntries(dbHelper.getReadableDatabase(), s.d(new byte[]{}, ""));
        } catch (Exception e) {
            Logger2.error(TAG, s.d(new byte[]{}, "") + e.getMessage());
        }
        return 0;
    }

    /**
     * Schedules OldRecordCleaner once, passing a delay of 1000L to TaskExecutor.schedule.
     */
    public void scheduleCleanup() {
        TaskExecutor.schedule(new OldRecordCleaner(this), 1000L);
    }

    /**
     * The query only checks whether matching rows exist; the delete then uses the same clause and
     * argument. Errors are logged as warnings.
     */
    public void trimRecords() {
        synchronized (dbHelper) {
            Cursor cursor = null;
            try {
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                String whereClause = s.d(new byte[]{}, "");
                // MAX_LEVEL becomes the string "4", which is bound to the clause's placeholder.
                String[] whereArgs = {Long.toString(MAX_LEVEL)};
                String table = s.d(new byte[]{}, "");
                cursor = db.query(table, new String[]{s.d(new byte[]{}, "")}, whereClause, whereArgs, null, null, ORDER_BY);
                if (cursor.getCount() != 0) {
                    int deleted = db.delete(s.d(new byte[]{}, ""), whereClause, whereArgs);
                    String msg = s.d(new byte[]{}, "") + deleted;
                    Logger2.debug(TAG, msg);
                }
                if (Logger2.debugEnabled) {
                    Logger2.debug(TAG, s.d(new byte[]{}, "") + getCount());
                }
            } catch (Exception e) {
                Logger2.warn(TAG, s.d(new byte[]{}, "") + e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
    }

    /**
     * Exposes the helper to other code; synchronizing on the returned object excludes this class's
     * locked sections.
     */
    public static DatabaseHelper getHelper(EventDatabase database) {
        return database.dbHelper;
    }

    /**
     * 主要用来进行数据库的创建和更新
     */
    public static class DatabaseHelper extends SQLiteOpenHelper {
        /**
         * onUpgrade is empty, so raising this version would leave an existing table unchanged.
         */
        private static final int DATABASE_VERSION = 1;
        public static final String TABLE_NAME = s.d(new byte[]{}, "");
        public static final String COLUMN_ID = s.d(new byte[]{}, "");
        public static final String COLUMN_STATUS = s.d(new byte[]{}, "");
        public static final String COLUMN_TIME = s.d(new byte[]{}, "");
        public static final String COLUMN_DATA = s.d(new byte[]{}, "");
        public static final String COLUMN_TYPE = s.d(new byte[]{}, "");
        public static final String COLUMN_EXTRA = s.d(new byte[]{}, "");
        public static final String COLUMN_RETRY = s.d(new byte[]{}, "");
        public static final String COLUMN_KEY = s.d(new byte[]{}, "");

        private static final String CREATE_TABLE_SQL = s.d(new byte[]{}, "");

        /**
         * A null cursor factory selects SQLite's default cursors.
         */
        public DatabaseHelper(Context context) {
            super(context, s.d(new byte[]{}, ""), null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // SQLiteOpenHelper calls this only when the database file is first created, so later
            // changes to CREATE_TABLE_SQL do not reach existing installs.
            db.execSQL(CREATE_TABLE_SQL);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        }
    }
}
