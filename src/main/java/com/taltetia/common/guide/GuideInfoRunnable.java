/*
 * Runnable that fills the test activity's GuideViewLayout with one page per image and title pair,
 * sets a 909:960 image ratio, gives each highlight target a page range and then makes the layout
 * visible and shows it.
 */
package com.taltetia.common.guide;

import android.view.View;

import java.util.List;

class GuideInfoRunnable implements Runnable {

    final GuideLayoutTestActivity activity;
    final List imageRes;
    final List titles;

    GuideInfoRunnable(final GuideLayoutTestActivity activity, final List imageRes, final List titles) {
        this.activity = activity;
        this.imageRes = imageRes;
        this.titles = titles;
    }

    @Override
    public void run() {
        for (int i = 0; i < imageRes.size(); i++) {
            activity.mGuideLayout.addGuideInfo((int) imageRes.get(i), (String) titles.get(i));
        }
        activity.mGuideLayout.setGuideImageRatio(909, 960);
        // Both lists are read by the same index, so titles must be at least as long as imageRes.
        // With five images, the scan view gets the range 0..3 and the by-name view gets 4..4.
        activity.mGuideLayout.addHighLightInfo(activity.mV2Scan, 0, imageRes.size() - 1 - 1);
        activity.mGuideLayout.addHighLightInfo(activity.mV2ByName, imageRes.size() - 1, imageRes.size() - 1);
        activity.mGuideLayout.setVisibility(View.VISIBLE);
        activity.mGuideLayout.show();
    }
}
