package com.fenledex.jj.widget.swipbackhelper;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

/**
 * The swipe-back settings of one activity. The setters chain.
 */
public class SwipeBackPage {
    final Activity mActivity;
    private SwipeBackLayout mSwipeBackLayout;
    private RelateSlider mRelateSlider;
    private boolean mEnable = true;
    private float mEdgePercent = 0.1f;
    private float mSensitivity = 1f;
    private float mClosePercent = 0.4f;
    private boolean mDisallowIntercept;

    SwipeBackPage(Activity activity) {
        mActivity = activity;
    }

    void onCreate() {
        mActivity.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mActivity.getWindow().getDecorView().setBackgroundDrawable(null);
        mSwipeBackLayout = new SwipeBackLayout(mActivity, mSensitivity);
        mSwipeBackLayout.addSwipeListener(new SwipeListener() {
            @Override
            public void onScroll(float percent, int edgeFlag) {
            }

            @Override
            public void onEdgeTouch() {
                // The page below shows through only while this one is translucent.
                Utils.convertActivityToTranslucent(mActivity);
            }

            @Override
            public void onScrollToClose() {
            }
        });
        applySettings();
    }

    void onPostCreate() {
        mSwipeBackLayout.attachToActivity(mActivity);
    }

    SwipeBackLayout getSwipeBackLayout() {
        return mSwipeBackLayout;
    }

    private void applySettings() {
        if (mSwipeBackLayout == null) {
            return;
        }
        mSwipeBackLayout.setEnableGesture(mEnable);
        mSwipeBackLayout.setEdgePercent(mEdgePercent);
        mSwipeBackLayout.setSensitivity(mSensitivity);
        mSwipeBackLayout.setClosePercent(mClosePercent);
        mSwipeBackLayout.setDisallowInterceptTouchEvent(mDisallowIntercept);
    }

    public SwipeBackPage setSwipeBackEnable(boolean enable) {
        mEnable = enable;
        applySettings();
        return this;
    }

    public SwipeBackPage setSwipeEdgePercent(float percent) {
        mEdgePercent = percent;
        applySettings();
        return this;
    }

    public SwipeBackPage setSwipeSensitivity(float sensitivity) {
        mSensitivity = sensitivity;
        applySettings();
        return this;
    }

    public SwipeBackPage setClosePercent(float percent) {
        mClosePercent = percent;
        applySettings();
        return this;
    }

    /** While this page is dragged, the page below it slides along from the left. */
    public SwipeBackPage setSwipeRelateEnable(boolean enable) {
        if (enable && mRelateSlider == null) {
            mRelateSlider = new RelateSlider(this);
            mSwipeBackLayout.addSwipeListener(mRelateSlider);
        } else if (!enable && mRelateSlider != null) {
            mSwipeBackLayout.removeSwipeListener(mRelateSlider);
            mRelateSlider = null;
        }
        return this;
    }

    public SwipeBackPage setSwipeRelateOffset(int offset) {
        if (mRelateSlider != null) {
            mRelateSlider.setOffset(offset);
        }
        return this;
    }

    public SwipeBackPage setDisallowInterceptTouchEvent(boolean disallow) {
        mDisallowIntercept = disallow;
        applySettings();
        return this;
    }

    void scrollToFinishActivity() {
        mSwipeBackLayout.scrollToFinishActivity();
    }
}
