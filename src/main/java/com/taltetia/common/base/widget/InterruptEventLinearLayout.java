/*
 * Takes over vertical drags from its children and reports them as step distances to an
 * OnDragListener. onInterceptTouchEvent tracks a gesture from ACTION_DOWN and claims it once the
 * raw Y distance reaches half the scaled touch slop. After that the framework routes the remaining
 * moves to onTouchEvent, which reports each step. Both methods share mLastY.
 */
package com.taltetia.common.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.fenledex.jj.util.Logger;

public class InterruptEventLinearLayout extends LinearLayout {

    private int                   mTouchSlop;
    private int                   mMarginTop;
    private OnDragListener        mOnDragListener;
    float mLastY = 0;

    public InterruptEventLinearLayout(Context context) {
        super(context);
        init();
    }

    public InterruptEventLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public InterruptEventLinearLayout(Context context, AttributeSet attrs,
                        int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    private void init() {
        // Halved, so a shorter vertical movement is enough to start a drag.
        mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop() / 2;
    }

    public void setOnDragListener(OnDragListener listener) {
        this.mOnDragListener = listener;
    }

    public void setChildMargin(int margin) {
        this.mMarginTop = margin;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        boolean intercept = false;

        switch (ev.getAction()) {

            case MotionEvent.ACTION_DOWN:
                // Raw screen Y keeps distances independent of this layout's own position.
                mLastY = ev.getRawY();
            break;

            case MotionEvent.ACTION_MOVE:

                float diff = ev.getRawY() - mLastY;

                Logger.d("MOVE mLastY=" + mLastY + ",RawY=" + ev.getRawY());

                // Only vertical distance counts; horizontal movement never causes an intercept.
                if (Math.abs(diff) >= mTouchSlop) {
                    intercept = true;
                }
            break;

            case MotionEvent.ACTION_UP:
            break;

            default:
            break;

        }

        return intercept;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        boolean intercept = false;

        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                mLastY = event.getRawY();
            break;

            case MotionEvent.ACTION_MOVE:

                float diff = event.getRawY() - mLastY;

                Logger.d("MOVE mLastY=" + mLastY + ",RawY=" + event.getRawY());

                // Example: slop 8 and mLastY 100: a move to 105 reports nothing, a move to 110
                // reports onDrag(10) and sets mLastY to 110, so each report covers at least the
                // slop.
                if (Math.abs(diff) >= mTouchSlop) {
                    intercept = true;

                    if (mOnDragListener != null) {
                        mOnDragListener.onDrag(diff);
                    }

                    mLastY = event.getRawY();
                }
            break;

            case MotionEvent.ACTION_UP:
            break;

        }

        // Returning false for ACTION_DOWN means that, if no child takes the gesture, this layout
        // gets no further events from it.
        return intercept;
    }

    public interface OnDragListener {

        void onDrag(float diff);
    }


}
