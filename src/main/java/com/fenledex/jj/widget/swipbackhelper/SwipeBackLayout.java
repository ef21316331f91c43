package com.fenledex.jj.widget.swipbackhelper;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds an activity's content and lets the user drag it to the right from the left edge. Let go
 * past the close percent (or flung), the content slides out and the activity finishes; otherwise
 * it slides back.
 */
class SwipeBackLayout extends FrameLayout {
    static final int EDGE_LEFT = ViewDragHelper.EDGE_LEFT;

    private final DragCallback mCallback = new DragCallback();
    private ViewDragHelper mDragHelper;
    private float mSensitivity;
    private final List<SwipeListener> mListeners = new ArrayList<>();
    private Activity mActivity;
    private View mContentView;
    private boolean mEnable = true;
    private boolean mDisallowIntercept;
    private float mEdgePercent = 0.1f;
    private float mClosePercent = 0.4f;
    private float mScrollPercent;
    private int mContentLeft;

    SwipeBackLayout(Context context, float sensitivity) {
        super(context);
        setSensitivity(sensitivity);
    }

    void attachToActivity(Activity activity) {
        mActivity = activity;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View decorChild = decor.getChildAt(0);
        decor.removeView(decorChild);
        addView(decorChild);
        mContentView = decorChild;
        decor.addView(this);
    }

    void setEnableGesture(boolean enable) {
        mEnable = enable;
    }

    void setEdgePercent(float percent) {
        mEdgePercent = percent;
    }

    void setClosePercent(float percent) {
        mClosePercent = percent;
    }

    void setDisallowInterceptTouchEvent(boolean disallow) {
        mDisallowIntercept = disallow;
    }

    /** A lower sensitivity needs a longer drag before the content moves (touch slop / sensitivity). */
    void setSensitivity(float sensitivity) {
        if (mDragHelper != null && sensitivity == mSensitivity) {
            return;
        }
        mSensitivity = sensitivity;
        mDragHelper = ViewDragHelper.create(this, Math.max(0.01f, Math.min(1f, sensitivity)), mCallback);
        mDragHelper.setEdgeTrackingEnabled(EDGE_LEFT);
    }

    void addSwipeListener(SwipeListener listener) {
        mListeners.add(listener);
    }

    void removeSwipeListener(SwipeListener listener) {
        mListeners.remove(listener);
    }

    /** Slides the content out to the right, then finishes the activity. */
    void scrollToFinishActivity() {
        if (mContentView == null) {
            mActivity.finish();
            return;
        }
        mDragHelper.smoothSlideViewTo(mContentView, getWidth(), 0);
        invalidate();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!mEnable || mDisallowIntercept) {
            return super.onInterceptTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDragHelper.setEdgeSize((int) Math.max(1, getWidth() * mEdgePercent));
        }
        try {
            return mDragHelper.shouldInterceptTouchEvent(event);
        } catch (ArrayIndexOutOfBoundsException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mEnable) {
            return super.onTouchEvent(event);
        }
        mDragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (mContentView != null) {
            mContentView.layout(mContentLeft, 0, mContentLeft + mContentView.getMeasuredWidth(), mContentView.getMeasuredHeight());
        } else {
            super.onLayout(changed, left, top, right, bottom);
        }
    }

    @Override
    public void computeScroll() {
        if (mDragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {
        private boolean mEdgeTouched;

        @Override
        public boolean tryCaptureView(@NonNull View child, int pointerId) {
            boolean edge = mDragHelper.isEdgeTouched(EDGE_LEFT, pointerId);
            if (edge && !mEdgeTouched) {
                mEdgeTouched = true;
                for (SwipeListener listener : mListeners) {
                    listener.onEdgeTouch();
                }
            }
            return child == mContentView && edge;
        }

        @Override
        public int getViewHorizontalDragRange(@NonNull View child) {
            return 1;
        }

        @Override
        public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
            return Math.min(child.getWidth(), Math.max(left, 0));
        }

        @Override
        public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
            mContentLeft = left;
            mScrollPercent = Math.abs((float) left / mContentView.getWidth());
            invalidate();
            for (SwipeListener listener : mListeners) {
                listener.onScroll(mScrollPercent, EDGE_LEFT);
            }
            if (mScrollPercent >= 1f && !mActivity.isFinishing()) {
                for (SwipeListener listener : mListeners) {
                    listener.onScrollToClose();
                }
                mActivity.finish();
                mActivity.overridePendingTransition(0, 0);
            }
        }

        @Override
        public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
            mEdgeTouched = false;
            int left = xvel > 0 || mScrollPercent > mClosePercent ? releasedChild.getWidth() : 0;
            mDragHelper.settleCapturedViewAt(left, 0);
            invalidate();
        }
    }
}
