/*
 * Base for display caps: it holds the limit and, at construction, loads the stored record for the
 * key from DataStore under a type name the subclass supplies.
 */
package com.pribefen.android.db.inf;

import android.content.Context;
import android.text.TextUtils;

import com.pribefen.android.YFAdsManager;
import com.pribefen.android.db.DataStore;
import com.pribefen.android.utils.YFLog;

public abstract class Frequency {
    public final long frequency;
    // Stored record split on '&': [0] last ad time, [1] shown count
    public String[] history;

    public Frequency(String key, long frequency, String type) {
        this.frequency = frequency;
        Context context = YFAdsManager.getInstance().getContext();
        // Without a context, history stays null, so subclasses must treat null as having no
        // record.
        if (context != null) {
            String his = DataStore.getString(context, type, key);
            // An empty stored string also leaves history null.
            if (!TextUtils.isEmpty(his)) {
                history = his.split("&");
            }
        } else {
            YFLog.error("Frequency constructor context is null");
        }
    }
}
