/*
 * Posts one JSON string synchronously to REQUEST_HOST + REQUEST_PLUGIN_REPORT through AdHttpUtils
 * and counts success only when the response is exactly "ok". Empty input counts as success; any
 * other response, null or exception returns false, and ReportService reacts to false by keeping or
 * storing the events.
 */
package com.pribefen.ads.uw.report;

import android.text.TextUtils;

import com.pribefen.ads.uw.common.rest.AdHttpUtils;
import com.pribefen.ads.uw.config.utils.LogcatUtil;

public class ReportEngine {

    public boolean report(String data) {
        if (TextUtils.isEmpty(data)) {
            return true;
        }
        LogcatUtil.d("ReportEngine report:" + data);
        try {
            String url = ReportConstant.REQUEST_HOST + ReportConstant.REQUEST_PLUGIN_REPORT;
            LogcatUtil.d("ReportEngine report url:" + url);
            String response = AdHttpUtils.getInstance().doPostSync(url, null, data);
            if (TextUtils.equals(response, "ok")) {
                LogcatUtil.d("ReportEngine report success");
                return true;
            } else {
                LogcatUtil.d("ReportEngine report failed response=" + response);
            }
        } catch (Throwable e) {
            LogcatUtil.debug(e);
        }
        return false;
    }

}
