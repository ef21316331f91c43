/*
 * Turns a two-child row into a swipe-to-reveal item: the first child fills the row, the second
 * sits past its right edge, and a horizontal drag moves both so the second slides into view. A
 * ViewDragHelper drives the drag through the callback, which clamps positions, shifts the partner
 * child by the same amount and, on release, settles to open or closed; computeScroll advances that
 * settle frame by frame. updateState notifies the listener only when the state actually differs,
 * and an optional down listener can stop the row from taking touches.
 */
package com.fenledex.jj.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

public class ComplentLayout extends LinearLayout {

    private View leftView;
    private View rightView;

    private ViewDragHelper viewDragHelper;

    /**
     * Fling speed in pixels per second above which a release opens or closes regardless of
     * position; init sets it to 160 dp per second, e.g. 480 at density 3.
     */
    private float criticalVel;
    private GestureDetector gestureDetector;

    OnSwipeStateChangeListener mOnSwipeStateChangeListener;
    OnDownListener mOnDownListener;
    boolean intercept = true;

    public enum SwipeState {
        Open, Close, Dragging
    }

    public ComplentLayout(Context context) {
        super(context);
        init();
    }

    public ComplentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private ViewDragHelper.Callback callback = new ViewDragHelper.Callback() {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return true;
        }

        // A non-zero range lets the helper's slop check treat a child as draggable, so children
        // that consume clicks can still be captured.
        public int getViewHorizontalDragRange(View child) {
            return 1;
        }

        public int getViewVerticalDragRange(View child) {
            return 1;
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            if (child == leftView) {
                if (left > 0) {
                    left = 0;
                } else if (left < -rightView.getWidth()) {
                    left = -rightView.getWidth();
                }
            } else if (child == rightView) {
                if (left > getWidth()) {
                    left = getWidth();
                } else if (left < getWidth() - rightView.getWidth()) {
                    left = getWidth() - rightView.getWidth();
                }
            }
            return left;
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            // The helper moves only the touched child, so the other is offset by the same dx to
            // keep their edges joined.
            if (changedView == leftView) {
                rightView.offsetLeftAndRight(dx);
            } else if (changedView == rightView) {
                leftView.offsetLeftAndRight(dx);
            }

            // Ends are not reported here; Open and Close come from onViewDragStateChanged once the
            // helper is idle.
            if (leftView.getLeft() == 0 || leftView.getLeft() == -rightView.getWidth()) {

            } else {
                updateState(SwipeState.Dragging);
            }
        }

        @Override
        public void onViewDragStateChanged(int state) {
            if (state == ViewDragHelper.STATE_IDLE) {
                if (leftView.getLeft() == -rightView.getWidth()) {
                    updateState(SwipeState.Open);
                } else if (leftView.getLeft() == 0) {
                    updateState(SwipeState.Close);
                } else {
                    updateState(SwipeState.Dragging);
                }
            }

        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            // 如果向右划出 临界速度
            if (xvel > criticalVel) {
                close();
            } else if (xvel < -criticalVel) {
                open();
            } else {
                // On a slow release, past half the panel opens: with a 200 px panel a left of -120
                // opens and -80 closes.
                if (leftView.getLeft() < -rightView.getWidth() / 2) {
                    open();
                } else {
                    close();
                }

            }
        }
    };
    SwipeState currentState = SwipeState.Close;

    private void init() {
        // Sensitivity 0.1 makes the helper's touch slop ten times the default, so a drag starts
        // only after a longer move.
        viewDragHelper = ViewDragHelper.create(this, 0.1f, callback);
        criticalVel = getResources().getDisplayMetrics().density * 160;
        gestureDetector = new GestureDetector(getContext(), gestureListener);
    }

    public void setOnSwipeStateChangeListener(OnSwipeStateChangeListener mOnSwipeStateChangeListener) {
        this.mOnSwipeStateChangeListener = mOnSwipeStateChangeListener;
    }

    public void setOnDownListener(OnDownListener mOnDownListener) {
        this.mOnDownListener = mOnDownListener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mOnDownListener != null)
            intercept = !mOnDownListener.onDown(this);
        return intercept && viewDragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!intercept) {
            requestDisallowInterceptTouchEvent(true);
        } else {
            gestureDetector.onTouchEvent(event);
            viewDragHelper.processTouchEvent(event);
        }
        return true;
    }

    private GestureDetector.OnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // A scroll more horizontal than vertical stops the parent, such as a scrolling list,
            // from taking the gesture; returning false leaves the event to the drag helper.
            if (Math.abs(distanceX) > Math.abs(distanceY)) {
                requestDisallowInterceptTouchEvent(true);
            }
            return false;
        }
    };

    private void updateState(SwipeState newState) {
        if (currentState == newState) {
            return;
        }
        currentState = newState;
        if (mOnSwipeStateChangeListener != null) {
            mOnSwipeStateChangeListener.onStateChanged(this, newState);
        }
    }

    public void open() {
        // smoothSlideViewTo returns true when movement is needed; the posted frame reaches
        // computeScroll, which keeps scheduling frames until continueSettling reports the settle
        // done.
        if (viewDragHelper.smoothSlideViewTo(leftView, -rightView.getWidth(), 0)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    public void close() {
        if (viewDragHelper.smoothSlideViewTo(leftView, 0, 0)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    public void computeScroll() {
        if (viewDragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children exist only after inflation, so the row must come from XML with at least two
        // children before any drag, open or close.
        leftView = getChildAt(0);
        rightView = getChildAt(1);
    }

    public interface OnSwipeStateChangeListener {
        void onStateChanged(ComplentLayout complentLayout, SwipeState swipeState);
    }

    public interface OnDownListener {
        boolean onDown(ComplentLayout complentLayout);
    }
}
