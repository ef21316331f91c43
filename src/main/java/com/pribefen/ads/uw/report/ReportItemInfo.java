/*
 * One report event, held as strings so ReportDb can encrypt and store it, with context and
 * properties as JSON text. The four-argument constructor makes a new event stamped with the
 * current time; the no-argument one is filled field by field from a database row. buildJson turns
 * it into one entry of an upload batch.
 */
package com.pribefen.ads.uw.report;

import android.text.TextUtils;

import com.pribefen.ads.uw.config.utils.DeviceUtil;
import com.pribefen.ads.uw.config.utils.LogcatUtil;

import java.util.UUID;

import org.json.JSONObject;

public class ReportItemInfo {

    public String event = "";
    public String properties = "";
    public String context = "";
    public String type;
    public long timestamp;
    public int id;

    public ReportItemInfo() {

    }

    public ReportItemInfo(String event, String type, JSONObject context, JSONObject properties) {
        this.event = event;
        // A null JSON object leaves the field at "", which buildJson then skips.
        if (context != null) {
            this.context = context.toString();
        }
        if (properties != null) {
            this.properties = properties.toString();
        }
        this.type = type;
        this.timestamp = System.currentTimeMillis();
    }

    /**
     * receivedAt and messageId are made fresh on each call, so an event re-sent after a failed
     * upload gets a new messageId; on any error, such as context text that is not a JSON object,
     * an empty object is returned and still placed in the batch.
     */
    public JSONObject buildJson() {
        try {
            JSONObject object = new JSONObject();
            if (!TextUtils.isEmpty(context)) {
                object.put("context", new JSONObject(context));
            }
            if (!TextUtils.isEmpty(properties)) {
                object.put("properties", new JSONObject(properties));
            }
            if (!TextUtils.isEmpty(event)) {
                object.put("event", event);
            }
            object.put("timestamp", DeviceUtil.getDateISO(timestamp));
            object.put("receivedAt", DeviceUtil.getDateISO(System.currentTimeMillis()));
            object.put("type", type);
            object.put("messageId", UUID.randomUUID().toString());
            object.put("userId", DeviceUtil.getCustomizeId());
            return object;
        } catch (Throwable e) {
            LogcatUtil.debug(e);
        }
        return new JSONObject();
    }
}
