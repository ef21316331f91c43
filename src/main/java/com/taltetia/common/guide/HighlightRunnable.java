/*
 * Runnable that registers the scan view as a target on the background view, passing true, 0, 8dp
 * and an empty click listener, and then calls initViewPager so the pager guide is set up after
 * layout.
 */
package com.taltetia.common.guide;

import android.view.View;

import com.fenledex.jj.util.ScreenUtil;

class HighlightRunnable implements Runnable {
    final GuideLayoutTestActivity activity;

    HighlightRunnable(final GuideLayoutTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.mGbv.addTargetView(
                activity.mV2Scan,

                true,

                0,

                ScreenUtil.dp2px(8),

                new View.OnClickListener() {
                    @Override public void onClick(View v) {

                    }
                });

        activity.initViewPager();
    }
}
