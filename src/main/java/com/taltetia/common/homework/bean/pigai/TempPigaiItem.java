/*
 * Receives a note item whose box coordinates arrive as strings and turns it into a PigaiItem with
 * float coordinates. parse copies tzid, type and data unchanged, converts each coordinate only
 * when it is non-empty, and logs both objects as JSON through the shared Gson instance before
 * returning the new item.
 */
package com.taltetia.common.homework.bean.pigai;

import android.text.TextUtils;

import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.util.Logger;

public class TempPigaiItem {
    // 跟踪id  区分跟踪笔记
    public int tzid;
    // 笔记类型 0 对号、1 文字 2 划线 3识别笔触、4 叉号
    public int type;
    public String x;
    public String y;
    public String w;
    public String h;
    // 笔记内容 "data": "^16qei|12qfi#0-5063-283-268-380-0,0-5364-494-268-584-1,0-5630-607-191-382-2"
    public String data;

    public PigaiItem parse() {
        PigaiItem pigaiItem = new PigaiItem();
        pigaiItem.tzid = tzid;
        pigaiItem.type = type;
        pigaiItem.data = data;
        // A null or empty coordinate leaves the float at 0f. "12.5" becomes 12.5f, and text that
        // is not a number makes parseFloat throw NumberFormatException.
        if (!TextUtils.isEmpty(x)) {
            pigaiItem.x = Float.parseFloat(x);
        }
        if (!TextUtils.isEmpty(y)) {
            pigaiItem.y = Float.parseFloat(y);
        }
        if (!TextUtils.isEmpty(w)) {
            pigaiItem.w = Float.parseFloat(w);
        }
        if (!TextUtils.isEmpty(h)) {
            pigaiItem.h = Float.parseFloat(h);
        }

        Logger.d("PigaiItem " + HttpManagerNew.getInstance().getGson().toJson(pigaiItem));
        Logger.d("TempPigaiItem " + HttpManagerNew.getInstance().getGson().toJson(this));

        return pigaiItem;
    }
}
