/*
 * Lets the user drag a floating container around the screen by changing its margins, and passes a
 * tap on to an inner view. It takes every touch from its children, so all gestures land in
 * onTouchEvent. ACTION_DOWN records the raw start point. ACTION_MOVE shifts leftMargin and
 * topMargin once the slop is passed, clamps them inside the screen and saves them to preferences.
 * ACTION_UP without a drag clicks the inner view under the finger. The size captured at first
 * layout bounds the clamping.
 */
package com.fenledex.jj.newwidget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.ScreenUtil;
import com.fenledex.jj.util.SpUtil;

/**
 * 可拖动的容器
 */
public class DragViewGroup extends LinearLayout {
    /**
     * 12dp in pixels: the minimum gap kept between the container and the screen edges.
     */
    private static int DP12 = ScreenUtil.dp2px(12);
    private int lastX;
    private int lastY;
    /**
     * Captured on the first layout that measures a non-zero value; later size changes do not
     * update it.
     */
    private int mOriginalWidth;
    private int mOriginalHeight;
    private int mMiniWidth;
    private int mMiniHeight;
    /**
     * If this is 0, onTouchEvent substitutes 44dp when the first drag step is applied.
     */
    private int mStatusHeight = ScreenUtil.getStatusHeight2();//状态栏的高度
    private int mTouchSlop = ViewConfiguration.get(MyApp.getAppContext()).getScaledTouchSlop();
    /**
     * Set once a drag step is applied in the current gesture, so ACTION_UP does not treat the
     * gesture as a tap.
     */
    boolean moved = false;
    private int screenWidth = ScreenUtil.getScreenWidth();
    private int screenHeight = ScreenUtil.getScreenHeight();
    public DragViewGroup(Context context) {
        this(context, null);
    }


    /**
     * Stores both values converted from dp to pixels.
     */
    public void setMiniWidthAndHeight(int miniWidth, int miniHeight) {
        this.mMiniHeight = ScreenUtil.dp2px(miniHeight);
        this.mMiniWidth = ScreenUtil.dp2px(miniWidth);
    }

    public DragViewGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (mOriginalWidth == 0) {
            mOriginalWidth = getMeasuredWidth();
        }
        if (mOriginalHeight == 0) {
            mOriginalHeight = getMeasuredHeight();
        }
    }

    /**
     * Returns the view's screen coordinates, which can be compared directly with MotionEvent raw
     * coordinates.
     */
    private static RectF calcViewScreenLocation(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);// 获取在屏幕上的坐标
        return new RectF(location[0], location[1], location[0]
                + view.getWidth(), location[1] + view.getHeight());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Always returns true, so children never receive touches directly. They are reached only
        // through performClick in onTouchEvent.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Rect frame = new Rect();
        int action = event.getAction();//获取触摸事件
        if (action == MotionEvent.ACTION_DOWN) { //按下
            lastX = (int) event.getRawX();
            lastY = (int) event.getRawY();
            moved = false;

        } else if (action == MotionEvent.ACTION_MOVE) {
            // Deltas are measured in raw screen coordinates from the last applied point. That
            // point only advances when a step is applied, so small moves add up. With an 8px slop,
            // three 3px moves apply a 9px step on the third move.
            int dx = (int) (event.getRawX()) - lastX;
            int dy = (int) (event.getRawY()) - lastY;
            if (Math.abs(dx) >= mTouchSlop || Math.abs(dy) >= mTouchSlop) {
                moved = true;
                int left = getLeft() + dx;
                int top = getTop() + dy;
                int right = getRight() + dx;
                if (left < 0) {
                    left = 0;
                    right = left + getWidth();
                }
                if (right > screenWidth) {
                    right = screenWidth;
                    left = right - getWidth();
                }
                int bottom = getBottom() + dy;
                if (top < 0) {
                    top = 0;
                    bottom = top + getHeight();
                }
                if (bottom > screenHeight) {
                    bottom = screenHeight;
                    top = bottom - getHeight();
                }
                // The parent's layout params are cast to margin params here.
                ViewGroup.MarginLayoutParams lp = (MarginLayoutParams) this.getLayoutParams();
                lp.leftMargin += dx;
                lp.topMargin += dy;
                int padding = DP12;
                if (mStatusHeight == 0) {
                    mStatusHeight = ScreenUtil.dp2px(44);

                }
                // leftMargin is clamped to [12dp, screenWidth - 12dp - original width]. topMargin
                // is clamped to [12dp + status height, screenHeight - 12dp - original height -
                // status height]. For example, a 1080px screen with 12dp = 36px and a 300px width
                // allows a leftMargin of at most 744.
                if (lp.leftMargin < padding) {
                    lp.leftMargin = padding;
                }
                if (lp.topMargin < padding + mStatusHeight) {
                    lp.topMargin = padding + mStatusHeight;
                }

                if (lp.leftMargin > screenWidth - padding - mOriginalWidth) {
                    lp.leftMargin = screenWidth - padding - mOriginalWidth;
                }
                if (lp.topMargin > screenHeight - padding - mOriginalHeight - mStatusHeight) {
                    lp.topMargin = screenHeight - padding - mOriginalHeight - mStatusHeight;
                }
                setLayoutParams(lp);

                // Saved under these two keys on every applied step.
                SpUtil.put(MyApp.getAppContext(), "MARK_VIEW_LEFT_MARGIN", lp.leftMargin, "file_simple_data");
                SpUtil.put(MyApp.getAppContext(), "MARK_VIEW_TOP_MARGIN", lp.topMargin, "file_simple_data");

                lastX = (int) event.getRawX();//获取触摸事件触摸位置的原始X坐标
                lastY = (int) event.getRawY();
            }

        } else if (action == MotionEvent.ACTION_UP) {

            // Picks the first child, or the second if the first is GONE or INVISIBLE. It then
            // clicks the first of that child's own children whose screen rect contains the raw
            // point. If the picked child is not a ViewGroup, nothing is clicked.
            if (!moved) {
                //未拖动时，把点击交给触摸位置下的子View
                int childCount = getChildCount();
                if (childCount >= 1) {
                    View itemView = getChildAt(0);
                    if (itemView.getVisibility() == View.GONE || itemView.getVisibility() == View.INVISIBLE) {
                        if (childCount >= 2) {
                            itemView = getChildAt(1);
                        }
                    }

                    if (itemView instanceof ViewGroup) {
                        ViewGroup itemViewGroup = (ViewGroup) itemView;
                        int optionCount = itemViewGroup.getChildCount();
                        for (int i = 0; i < optionCount; i++) {
                            View childView = itemViewGroup.getChildAt(i);
                            RectF itemPosition = calcViewScreenLocation(childView);
                            if (itemPosition.contains(event.getRawX(), event.getRawY())) {
                                childView.performClick();
                                break;
                            }
                        }
                    }
                }
            }
        }
        Logger.d("(x,y)=(" + event.getX() + "," + event.getY() + ")");
        Logger.d("(rawX,rawY)=(" + event.getRawX() + "," + event.getRawY() + ")");
        // Consumes every event, so the rest of the gesture keeps arriving here.
        return true;
    }

}
