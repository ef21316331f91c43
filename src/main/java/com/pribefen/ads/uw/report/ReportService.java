/*
 * Queues report work on one background HandlerThread so database and network calls run off the
 * caller's thread, one message at a time. start posts INIT, which schedules DELAY three hours
 * ahead and posts DATA; DELAY does the same, so a batch upload runs at start and every three hours
 * after. DATA uploads stored events in batches, RECORD stores one event, and REALTIME_LOG sends
 * one event at once, storing it only if the send fails. Batch uploads pause five minutes after a
 * failure through the static sFailTime and stop once the daily count reaches
 * Reporter.reportNumMaxPerDay.
 */
package com.pribefen.ads.uw.report;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.text.TextUtils;

import com.pribefen.ads.uw.config.utils.DeviceUtil;
import com.pribefen.ads.uw.config.utils.LogcatUtil;
import com.pribefen.ads.uw.config.utils.SPUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReportService {

    // 上一次上报失败的时间
    public static long sFailTime = 0;

    public static final int ACTION_REPORT_RECORD = 1;

    public static final int ACTION_REPORT_DATA = 2;

    public static final int ACTION_REPORT_INIT = 3;

    public static final int ACTION_REPORT_DELAY = 4;

    public static final int ACTION_REPORT_REALTIME_LOG = 5;

    /**
     * An inner class so handleMessage can reach mContext, mEngine and the service's helpers.
     */
    public class ReportHandler extends Handler {

        public ReportHandler(Looper threadLooper) {
            super(threadLooper);
        }

        @Override
        public void handleMessage(Message msg) {
            try {
                LogcatUtil.d("ReportEngine report ReportService handleMessage:" + msg.what);
                switch (msg.what) {
                    case ACTION_REPORT_RECORD:
                        // RECORD and REALTIME_LOG expect a ReportItemInfo in msg.obj; anything
                        // else fails the cast and is only logged.
                        ReportItemInfo reportInfo = (ReportItemInfo) msg.obj;
                        ReportDb.getInstance(mContext).insertEvent(reportInfo);
                        break;
                    case ACTION_REPORT_DATA:
                        reportData();
                        break;
                    case ACTION_REPORT_INIT:
                    case ACTION_REPORT_DELAY:
                        // Scheduling the next DELAY before posting DATA keeps the three-hour cycle
                        // going even when reportData stops early.
                        resetDelayReport();
                        Message reportMsg = new Message();
                        reportMsg.what = ACTION_REPORT_DATA;
                        sendMessage(reportMsg);
                        break;
                    case ACTION_REPORT_REALTIME_LOG:
                        ReportItemInfo reportItemInfo = (ReportItemInfo) msg.obj;
                        // A realtime event skips the failure pause and the daily limit and is not
                        // added to today's count; if the send fails it goes to the database for
                        // the next batch upload.
                        JSONArray jsonItemArray = new JSONArray();
                        jsonItemArray.put(reportItemInfo.buildJson());
                        JSONObject itemReportJson = createReportJson(jsonItemArray);
                        boolean reportSuccess = mEngine.report(itemReportJson.toString());
                        if (!reportSuccess) {
                            ReportDb.getInstance(mContext).insertEvent(reportItemInfo);
                        }
                        break;
                }
            } catch (Throwable e) {
                LogcatUtil.debug(e);
            }
        }
    }

    /**
     * Builds {"batch": [...], "writeKey": WRITE_KEY}; on error returns an empty object.
     */
    private JSONObject createReportJson(JSONArray jsonArray) {
        JSONObject json = new JSONObject();
        try {
            json.put("batch", jsonArray);
            json.put("writeKey", ReportConstant.WRITE_KEY);
        } catch (Throwable e) {
            LogcatUtil.debug(e);
            return new JSONObject();
        }
        return json;
    }

    private final Context mContext;
    private final ReportHandler mReportHandler;
    private final ReportEngine mEngine;

    public ReportService(Context context) {
        mContext = context.getApplicationContext();
        HandlerThread rpThread = new HandlerThread("fL_rp_th", Process.THREAD_PRIORITY_BACKGROUND);
        // The thread must be started before getLooper, which waits until the looper exists.
        rpThread.start();
        mReportHandler = new ReportHandler(rpThread.getLooper());
        mEngine = new ReportEngine();
    }

    /**
     * Callers post RECORD or REALTIME_LOG through this with the item in obj.
     */
    public void sendMessage(Message message) {
        mReportHandler.sendMessage(message);
    }

    public void start() {
        Message msg = new Message();
        msg.what = ACTION_REPORT_INIT;
        sendMessage(msg);
    }

    /**
     * 批量上报
     */
    private void reportData() {
        //判断失败记录
        if (checkReportFail()) {
            LogcatUtil.d("ReportEngine report reportData return by checkReportFail");
            return;
        }
        //判断今日总上报数量
        if (checkTodayMax()) {
            LogcatUtil.d("ReportEngine report reportData return by checkTodayMax");
            return;
        }

        ReportDb reportDB = ReportDb.getInstance(mContext);
        LogcatUtil.d("ReportEngine report reportData total size=" + reportDB.getAllReportInfoSize());
        List<ReportItemInfo> reportArray;
        // Each pass reads up to 50 newest rows and uploads them; a read shorter than 50 means the
        // table is drained, e.g. 120 rows go as 50, 50, then 20 and the loop ends. Rows sent are
        // deleted, so the next read gets the following rows; a failed upload or delete sets
        // sFailTime, and the check below ends the loop instead of resending the same rows.
        while (true) {
            reportArray = reportDB.getReportData();
            if (reportArray == null || reportArray.isEmpty()) {
                return;
            }
            reportDetailData(reportArray);
            if (reportArray.size() < ReportConstant.UPLOAD_NUMBER_LIMIT) {
                break;
            }
            //防止重复上报因为别的条件判断失败还卡住
            if (checkReportFail()) {
                LogcatUtil.d("ReportEngine report reportData break loop by checkReportFail");
                return;
            }
            if (checkTodayMax()) {
                LogcatUtil.d("ReportEngine report reportData break loop by checkTodayMax");
                return;
            }
        }
    }

    private void reportDetailData(List<ReportItemInfo> reportArray) {
        // Ids are gathered with the JSON so that only the rows actually sent are deleted on
        // success.
        List<Integer> sortId = new ArrayList<>();
        JSONArray jsonArray = new JSONArray();
        for (ReportItemInfo reportItemInfo : reportArray) {
            sortId.add(reportItemInfo.id);
            JSONObject json = reportItemInfo.buildJson();
            jsonArray.put(json);
        }
        //封装上报数据
        JSONObject reportJson = createReportJson(jsonArray);
        LogcatUtil.d("ReportEngine report reportDetailData size=" + reportArray.size() + "reportJson = ");
        boolean success = mEngine.report(reportJson.toString());
        if (success) {
            //删除数据库记录
            ReportDb.getInstance(mContext).deleteEvent(sortId);
            //今日上报数加
            int count = SPUtil.getInstance().getInt("report_today_count", 0);
            count += reportArray.size();
            SPUtil.getInstance().putInt("report_today_count", count);
        } else {
            sFailTime = System.currentTimeMillis();
            LogcatUtil.e("ReportEngine report fail,sFailTime = " + sFailTime);
        }
        //清除7天前数据
        ReportDb.getInstance(mContext).deleteOverTimeData();
    }

    /**
     * 判断上报是否失败
     *
     * @return true:失败action
     */
    private boolean checkReportFail() {
        LogcatUtil.d("ReportEngine report checkReportFail,sFailTime=" + sFailTime);
        // Returns true, meaning paused, within five minutes of a failure; e.g. a failure at time t
        // still pauses at t + 4 minutes, and at t + 5 minutes sFailTime resets to 0 and uploads
        // resume.
        if (sFailTime > 0) {
            //判断失败记录时间是否在5分钟内 失败5分钟后重置值
            if (System.currentTimeMillis() - sFailTime < 5 * ReportConstant.MINUTE) {
                LogcatUtil.d("ReportEngine report checkReportFail:false");
                return true;
            } else {
                sFailTime = 0;
            }
        }
        LogcatUtil.d("ReportEngine report checkReportFail:true");
        return false;
    }

    private boolean checkTodayMax() {
        // A stored date that differs from DeviceUtil.getDate() starts a new day with the count
        // reset to 0; a limit of -1 means no limit, and e.g. with a limit of 500 a count of 500
        // stops uploads.
        String reportDate = SPUtil.getInstance().getString("report_today_date", "");
        String today = DeviceUtil.getDate();
        if (!TextUtils.equals(reportDate, today)) { //更新日期
            SPUtil.getInstance().putString("report_today_date", today);
            SPUtil.getInstance().putInt("report_today_count", 0);
        }

        int count = SPUtil.getInstance().getInt("report_today_count", 0);
        //判断超限
        if (Reporter.reportNumMaxPerDay != -1 && count >= Reporter.reportNumMaxPerDay) {
            return true;
        }
        return false;
    }


    private void resetDelayReport() {
        // Handling DELAY calls this again, so the three-hour cycle repeats while the thread runs.
        mReportHandler.sendEmptyMessageDelayed(ACTION_REPORT_DELAY, ReportConstant.REPORT_DELAY_TIME);
    }


}
