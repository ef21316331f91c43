/*
 * Handles a tap on a page number in the chapter drawer. It converts the 1-based number to an
 * index, notifies the mAnalysis observable on tab 0 or the mMyHomework observable on any other
 * tab, broadcasts the current fragment's class name and closes the drawer.
 */
package com.fenledex.jj.act;

import android.view.Gravity;

import com.fenledex.jj.interf.OnItemClickListener;

class ChapterPageClickListener implements OnItemClickListener<Integer> {
    private final BookAnalysisActivity activity;

    ChapterPageClickListener(BookAnalysisActivity act) {
        activity = act;
    }

	@Override
	public void onItemClick(Integer value, int pos) {
		// Numbers outside the range 1 to mPageSize are ignored and the drawer stays open. For
		// example, tapping 5 with mPageSize 4 does nothing.
		if (value > 0 && value <= activity.mPageSize) {
			int currentIndex = activity.mViewPager.getCurrentItem();
			if (currentIndex == 0) {
				if (activity.mAnalysis != null) {
					if (activity.mAnalysis.mObservable != null) {
						activity.mAnalysis.mObservable.setChanged();
						activity.mAnalysis.mObservable.notifyObservers(value - 1);
					}
				}
			} else {
				if (activity.mMyHomework != null) {
					if (activity.mMyHomework.mObservable != null) {
						activity.mMyHomework.mObservable.setChanged();
						activity.mMyHomework.mObservable.notifyObservers(value - 1);
					}
				}
			}
			activity.mFragmentChangedObservable.setChanged();
			activity.mFragmentChangedObservable.notifyObservers(activity.mFragments.get(currentIndex).getClass().getSimpleName());
			activity.mDrawer.closeDrawer(Gravity.RIGHT);
		}
	}
}
