/*
 * Keeps pending report events in a local SQLite table, passing each text field through
 * AesUtils.encrypt on insert and AesUtils.decrypt on read. One shared instance, from getInstance,
 * opens the writable database when it is built, and every later call uses that handle.
 * ReportService inserts events, reads them back newest first in batches of UPLOAD_NUMBER_LIMIT,
 * deletes uploaded ids in one transaction and purges rows older than TIMEOUT_DAYS. Errors are
 * logged, not thrown, and failed deletes set ReportService.sFailTime, which pauses uploads.
 */
package com.pribefen.ads.uw.report;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.pribefen.ads.uw.config.utils.AesUtils;
import com.pribefen.ads.uw.config.utils.LogcatUtil;

import java.util.ArrayList;
import java.util.List;

public class ReportDb {

    /**
     * R_ID is the autoincrement key; getReportData copies it into ReportItemInfo.id and
     * deleteEvent matches on it.
     */
    private static final String R_ID = "a";
    private static final String EVENT_BASE = "b";

    private static final String EVENT_TYPE = "i";
    private static final String EVENT_NAME = "k";
    private static final String EVENT_DATA = "h";
    /**
     * EVENT_TIME holds epoch milliseconds unencrypted, so SQL can sort and compare on it.
     */
    private static final String EVENT_TIME = "d";

    public static final int DATABASE_REPORT_VERSION = 1;

    private static final String CREATE_TABLE_RECORD = "create table if not exists " + ReportConstant.TABLE_REPORT + "("
            + R_ID + " integer primary key autoincrement, "
            + EVENT_BASE + " text, "
            + EVENT_DATA + " text, "
            + EVENT_TYPE + " text, "
            + EVENT_NAME + " text, "
            + EVENT_TIME + " long);";

    private SQLiteDatabase mDB;
    private static ReportDb sInstance;
    private final ReportDataBaseHelper mDBHelper;

    public static class ReportDataBaseHelper extends SQLiteOpenHelper {

        public ReportDataBaseHelper(Context context) {
            super(context, ReportConstant.DATABASE_REPORT_NAME, null, DATABASE_REPORT_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase sqLiteDatabase) {
            sqLiteDatabase.execSQL(CREATE_TABLE_RECORD);
        }

        @Override
        public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

        }

    }

    /**
     * Synchronized so two first calls cannot build two instances; the context matters only on the
     * first call.
     */
    public static synchronized ReportDb getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new ReportDb(context);
        }
        return sInstance;
    }

    private ReportDb(Context context) {
        // The application context lets the long-lived singleton avoid holding an activity.
        Context appContext = context.getApplicationContext();
        mDBHelper = new ReportDataBaseHelper(appContext);
        initDBSafely();
    }

    /**
     * If opening fails, mDB stays null; each later method then throws inside its own try block and
     * returns its failure value (-1, 0 or an empty list).
     */
    private void initDBSafely() {
        try {
            mDB = mDBHelper.getWritableDatabase();
        } catch (Throwable e) {
            LogcatUtil.debug(e);
        }
    }

    /**
     * 根据id删除event
     *
     * @param id 上报数据库的event的id
     */
    public int deleteEvent(int id) {
        // Returns the number of rows removed: 1 when the id exists, 0 when it does not, -1 on
        // error.
        try {
            return mDB.delete(ReportConstant.TABLE_REPORT,
                    R_ID + "=?", new String[]{id + ""});
        } catch (Throwable e) {
            LogcatUtil.debug(e);
        }
        return -1;
    }

    /**
     * 批量删除记录
     *
     * @param idList
     */
    public void deleteEvent(List<Integer> idList) {
        // All single deletes run in one transaction so the batch commits together; any id that
        // removes nothing, or any error, sets sFailTime, so checkReportFail holds off uploads for
        // five minutes.
        try {
            mDB.beginTransaction();
            for (Integer id : idList) {
                int result = deleteEvent(id);
                if (result <= 0) {
                    ReportService.sFailTime = System.currentTimeMillis();
                }
            }
            mDB.setTransactionSuccessful();
        } catch (Throwable e) {
            ReportService.sFailTime = System.currentTimeMillis();
            LogcatUtil.debug(e);
        } finally {
            try {
                // endTransaction commits only if setTransactionSuccessful was reached; otherwise
                // every delete in the batch rolls back.
                mDB.endTransaction();
            } catch (Throwable e) {
                ReportService.sFailTime = System.currentTimeMillis();
                LogcatUtil.debug(e);
            }
        }
    }

    /**
     * 删掉超过时间的event
     */
    public void deleteOverTimeData() {
        long currTime = System.currentTimeMillis();
        // Cutoff is now minus 7 days; e.g. at 1,000,000,000,000 ms it is 999,395,200,000, and rows
        // stamped at or before it are removed whether sent or not.
        long endTime = currTime - ReportConstant.TIMEOUT_DAYS * ReportConstant.DAY;
        try {
            String[] args = {String.valueOf(endTime)};
            mDB.delete(ReportConstant.TABLE_REPORT, EVENT_TIME + " <= ?", args);
        } catch (Throwable e) {
            LogcatUtil.debug(e);
        }
    }

    /**
     * 记录总数
     *
     * @return
     */
    public int getAllReportInfoSize() {
        try {
            // An error gives 0; callers use the size only for logging.
            return (int) DatabaseUtils.queryNumEntries(mDB, ReportConstant.TABLE_REPORT);
        } catch (Throwable e) {
            LogcatUtil.debug(e);
            return 0;
        }
    }

    /**
     * 获取待上报数据
     *
     * @return
     */
    public List<ReportItemInfo> getReportData() {
        List<ReportItemInfo> reportInfoArrayList = new ArrayList<>();
        Cursor cursor = null;
        try {
            // Newest first, at most 50 rows; rows stay until deleteEvent removes them, so a second
            // call without deletion returns the same rows.
            cursor = mDB.query(ReportConstant.TABLE_REPORT, null, null, null, null, null, EVENT_TIME + " desc", Integer.toString(ReportConstant.UPLOAD_NUMBER_LIMIT));
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    ReportItemInfo reportItemInfo = new ReportItemInfo();
                    reportItemInfo.id = cursor.getInt(cursor.getColumnIndexOrThrow(R_ID));
                    reportItemInfo.context = AesUtils.decrypt(cursor.getString(cursor.getColumnIndexOrThrow(EVENT_BASE)));
                    reportItemInfo.type = AesUtils.decrypt(cursor.getString(cursor.getColumnIndexOrThrow(EVENT_TYPE)));
                    reportItemInfo.event = AesUtils.decrypt(cursor.getString(cursor.getColumnIndexOrThrow(EVENT_NAME)));
                    reportItemInfo.timestamp = cursor.getLong(cursor.getColumnIndexOrThrow(EVENT_TIME));
                    reportItemInfo.properties = AesUtils.decrypt(cursor.getString(cursor.getColumnIndexOrThrow(EVENT_DATA)));
                    reportInfoArrayList.add(reportItemInfo);
                }
            }
        } catch (Exception e) {
            LogcatUtil.debug(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return reportInfoArrayList;
    }

    /**
     * 插入event
     *
     * @param reportItemInfo self的数据
     */
    public void insertEvent(ReportItemInfo reportItemInfo) {
        // The four text fields go through AesUtils.encrypt before storage, while timestamp stays
        // numeric for ordering and age purging.
        ContentValues values = new ContentValues();
        String base = AesUtils.encrypt(reportItemInfo.context);
        String properties = AesUtils.encrypt(reportItemInfo.properties);
        String type = AesUtils.encrypt(reportItemInfo.type);
        String event = AesUtils.encrypt(reportItemInfo.event);
        values.put(EVENT_DATA, properties);
        values.put(EVENT_BASE, base);
        values.put(EVENT_TYPE, type);
        values.put(EVENT_NAME, event);
        values.put(EVENT_TIME, reportItemInfo.timestamp);
        try {
            mDB.insert(ReportConstant.TABLE_REPORT, null, values);
            // The log line shows the unencrypted values.
            LogcatUtil.d("ReportEngine report insert: eventName=" + reportItemInfo.event + " type=" + reportItemInfo.type + " property=" + reportItemInfo.properties);
        } catch (Throwable e) {
            LogcatUtil.debug(e);
        }
    }

}
