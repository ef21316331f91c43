/*
 * Toggles the right-hand chapter drawer of BookAnalysisActivity. A click while the drawer is open
 * closes it. Otherwise the analysed-page list is requested, or the already loaded list highlights
 * the last page, and the drawer opens.
 */
package com.fenledex.jj.act;

import android.view.Gravity;
import android.view.View;

class AnalysisMenuClickListener implements View.OnClickListener {
    private final BookAnalysisActivity activity;

    AnalysisMenuClickListener(BookAnalysisActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View v) {
                if (activity.mDrawer.isDrawerOpen(Gravity.RIGHT)) {
                    activity.mDrawer.closeDrawer(Gravity.RIGHT);
                } else {
                    // A null list means no fetch has completed yet. The mInFetching flag stops
                    // repeated clicks from starting a second request while the loading view stays
                    // visible.
                    if (activity.mAnalysedPages == null) {
                        activity.mRlMenuLoading.setVisibility(View.VISIBLE);
                        if (!activity.mInFetching) {
                            activity.fetchAnalysedPages();
                            activity.mInFetching = true;
                        }
                    } else {
                        activity.mRlMenuLoading.setVisibility(View.GONE);
                        activity.mRlMenuError.setVisibility(View.GONE);
                        if (activity.mAdapter != null) {
                            activity.mAdapter.pageChanged(activity.mLastPageIndex);
                        }
                    }
                    activity.mDrawer.openDrawer(Gravity.RIGHT);
                }
    }
}
