/*
 * Passes string results to subclasses through Util.MAIN_HANDLER.
 */
package com.pribefen.android.libs.net;

import com.pribefen.android.libs.utils.Util;

public abstract class LocationCallBack {

    protected boolean toggleMain;

    public LocationCallBack(boolean toggleMain) {
        this.toggleMain = toggleMain;
    }

    public void onResult(String data) {
        // Posting defers onResponse until after onResult returns, and it runs on that handler's
        // thread.
        Util.MAIN_HANDLER.post(() -> onResponse(data));
    }

    public abstract void onResponse(String data);
}
