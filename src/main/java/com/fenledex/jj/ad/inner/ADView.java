/*
 * Common contract for ad views: load by ad id, destroy, hide.
 */
package com.fenledex.jj.ad.inner;

import android.app.Activity;

public interface ADView {
    void loadAD(Activity ctx, String adId, ADListener listener);

    void destroy();

    /**
     * 隐藏广告
     */
    void hideAD();
}
