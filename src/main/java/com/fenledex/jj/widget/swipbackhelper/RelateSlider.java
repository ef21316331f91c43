package com.fenledex.jj.widget.swipbackhelper;

/**
 * Moves the page below along while a page is swiped back: it starts offset to the left and reaches
 * its place as the swipe completes.
 */
class RelateSlider implements SwipeListener {
    private final SwipeBackPage mCurrent;
    private int mOffset = 500;

    RelateSlider(SwipeBackPage current) {
        mCurrent = current;
    }

    void setOffset(int offset) {
        mOffset = offset;
    }

    @Override
    public void onScroll(float percent, int edgeFlag) {
        SwipeBackPage previous = SwipeBackHelper.getPrePage(mCurrent);
        if (previous != null && previous.getSwipeBackLayout() != null) {
            previous.getSwipeBackLayout().setX(percent <= 0 ? 0 : Math.min(-mOffset * Math.max(1 - percent, 0), 0));
        }
    }

    @Override
    public void onEdgeTouch() {
    }

    @Override
    public void onScrollToClose() {
        SwipeBackPage previous = SwipeBackHelper.getPrePage(mCurrent);
        if (previous != null && previous.getSwipeBackLayout() != null) {
            previous.getSwipeBackLayout().setX(0);
        }
    }
}
