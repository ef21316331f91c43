/*
 * Shared constants for the event reporting code: event names and types, the batch upload endpoint,
 * the local table and database file names, the age and batch limits, and millisecond time units.
 * ReportDb reads the table, file, age and batch values, ReportEngine joins host and path, and
 * ReportService uses the delay and minute units.
 */
package com.pribefen.ads.uw.report;

public class ReportConstant {
    //event
    public static final String EVENT_SDK_INIT = "evt_s_it";

    public static final String EVENT_CRASH = "event_crash";
    public static final String EVENT_BTN_CLICK = "event_btn_click";

    public static final String EVENT_THROWABLE = "event_throwable";
    public static final String EVENT_REAL_TIME_THROWABLE = "event_real_time_throwable";
    public static final String EVENT_DYNAMIC_RESULT = "evt_dnm_rst";
    public static final String EVENT_LIBDEX_START_ACTIVITY = "event_libdex_start_activity";

    public static final String EVENT_TYPE_IDENTIFY = "identify";
    public static final String EVENT_TYPE_TRACK = "track";

    public static final String WRITE_KEY = "YOUR_WRITE_KEY";

    //request url
    public static final String REQUEST_HOST = "https://report.example/";
    public static final String REQUEST_PLUGIN_REPORT = "v1/batch";

    //main report in, filter
    public static final int TIMEOUT_DAYS = 7;
    /**
     * Largest number of rows ReportDb.getReportData returns per read; ReportService also treats a
     * shorter read as the last batch.
     */
    public static final int UPLOAD_NUMBER_LIMIT = 50;

    //r
    public static final String TABLE_REPORT = "r";
    public static final String DATABASE_REPORT_NAME = "mdl_adx_r.db";

    /**
     * Millisecond units kept as int: DAY is 86,400,000, so 7 * DAY = 604,800,000 still fits, and
     * REPORT_DELAY_TIME is 10,800,000 (3 hours).
     */
    public static final int DAY = 24 * 3600 * 1000;
    public static final int HOUR = 3600 * 1000;
    public static final int MINUTE = 60 * 1000;
    public static final int REPORT_DELAY_TIME = 3 * HOUR;



}
