/*
 * Lets each visible child of a RelativeLayout be dragged within the group's bounds by changing its
 * margins, reports taps on children, and restores each child's saved top margin. Touches pass
 * through dispatchTouchEvent first. It records the child under the finger, the reference point and
 * whether the slop was passed, and fires the item click on ACTION_UP. The group intercepts only
 * touches that hit a visible child, so those gestures reach onTouchEvent, which moves and clamps
 * the active child, notifies the margin listener and saves the top margin. Positions are keyed by
 * a string tag on each child and stored in preferences; loading is posted from the constructor.
 */
package com.fenledex.jj.newwidget;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.fenledex.jj.R;
import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.interf.OnItemClickListener;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.ScreenUtil;
import com.fenledex.jj.util.SpUtil;

/**
 * 可以拖拽的组件。ViewGroup
 * 需要判断一下，哪些进行拖拽，哪些不拖拽！！！！！！
 */
public class DragableViewGroup extends RelativeLayout {
    /**
     * A slop in pixels, compared against touch coordinates local to this group.
     */
    private int mTouchSlop = ViewConfiguration.get(MyApp.getAppContext()).getScaledTouchSlop();
    private View mActiveView;//被触摸的View
    private float mLastY;
    private float mLastX;

    private OnItemClickListener<View> mOnItemListener;
    private OnItemClickListener<View> mOnMarginChangedListener;

    private boolean mMoved = false;//是否前面发生了拖动
    /**
     * Mirrors the last disallow request that passed through this group's override.
     */
    private boolean disallowInterceptTouchEven = false;

    private boolean mDirectionLeft = false;//true在左，false在右
    private boolean mDirectionTop = false;

    /**
     * Set when the current move step had to be clamped to an edge; cleared at the start of each
     * onTouchEvent call.
     */
    private boolean mOutOfEdge = false;

    public DragableViewGroup(Context context) {
        this(context, null);
    }

    public DragableViewGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragableViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Posted so loading runs on a later main-thread message, after the constructor returns and
        // children have been added.
        post(this::initLocation);
    }

    public void initLocation() {
        loadLocation();
    }

    /**
     * 触摸点落在可见的子View上时拦截事件
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Intercepting hands the gesture to onTouchEvent; touches outside every visible child go
        // to the children as usual.
        View touchView = findingTargetView(ev);
        return touchView != null;
    }


    public void setOnItemClickListener(OnItemClickListener<View> onItemClickListener) {
        mOnItemListener = onItemClickListener;
    }

    public void setOnMarginChangedListener(OnItemClickListener<View> listener) {
        mOnMarginChangedListener = listener;
    }


    private View findingTargetView(MotionEvent ev) {
        int itemCount = getChildCount();
        View targetView = null;
        //判断是否在子View的范围内
        RectF itemPosition = new RectF();
        // Walks the children from last to first, so the topmost of several overlapping children
        // wins. Each child's screen location and measured size are compared against the raw
        // coordinates.
        for (int index = itemCount - 1; index >= 0; index--) {
            targetView = getChildAt(index);
            if (targetView.getVisibility() != View.VISIBLE) {
                continue;
            }

            //判断是否在子View的范围内
            int[] only = new int[2];
            targetView.getLocationOnScreen(only);//获取在整个屏幕内的绝对坐标

            itemPosition.left = only[0];
            itemPosition.right = only[0] + targetView.getMeasuredWidth();
            itemPosition.top = only[1];
            itemPosition.bottom = only[1] + targetView.getMeasuredHeight();

            if (itemPosition.contains(ev.getRawX(), ev.getRawY())) {//(rawX,rawY)为绝对位置，(x,y)为相对于当前View的位
                return targetView;
            }
        }
        return null;
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        View targetView = null;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Null when the touch misses every visible child; onTouchEvent then does nothing
                // and returns false.
                mActiveView = findingTargetView(event);
                mLastX = event.getX();   //记录按下时x、y坐标
                mLastY = event.getY();
                Logger.d("RawX=" + event.getRawX() + ",RawY=" + event.getRawY());
                if (mActiveView != null) {
                    // Stops ancestors from taking over a drag that starts on a child; otherwise
                    // leaves them free to intercept.
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                mMoved = false;
                break;
            case MotionEvent.ACTION_MOVE: {
                boolean left = false;
                boolean top = false;
                if (getX() - mLastX < 0f) {
                    left = true;
                }
                if (getY() - mLastY < 0f) {
                    top = true;
                }
                if ((mDirectionLeft ^ left) || (mDirectionTop ^ top)) {
                    // 拉取方向发生了改变
                }
                mDirectionLeft = left;
                mDirectionTop = top;
                // A move beyond the touch slop from the reference point cancels the tap.
                if (Math.abs(event.getX() - mLastX) >= mTouchSlop || Math.abs(event.getY() - mLastY) >= mTouchSlop) {
                    mMoved = true;
                }
                // When set, the reference point moves to the current touch on every move. This
                // happens before super dispatch reaches onTouchEvent, which then measures its step
                // from this same point.
                if (disallowInterceptTouchEven) {
                    mLastY = event.getY();
                    mLastX = event.getX();
                }
            }
            break;
            case MotionEvent.ACTION_UP:
                // A tap is an ACTION_UP with no slop-exceeding move since ACTION_DOWN. The
                // listener receives the child under the up point, which may differ from the one
                // under the down point, and position 0.
                if (!mMoved) {
                    if (mOnItemListener != null) {
                        targetView = findingTargetView(event);
                        if (targetView != null && mOnItemListener != null) {
                            mOnItemListener.onItemClick(targetView, 0);
                        }
                    }
                }
        }
        // Normal dispatch still runs for every event, so onInterceptTouchEvent and the children
        // see it as well.
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        disallowInterceptTouchEven = disallowIntercept;
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
    }

    /**
     * 保存View当前的位置topMargin
     */
    private void saveLocation(View view) {
        // Only the top margin is stored, under the tag string plus "_TOP". Views without a String
        // tag are not saved.
        if (view != null) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            int top = layoutParams != null ? layoutParams.topMargin : 0;

            Object tag = view.getTag(R.id.answer2_dvg_iv_vip);
            if (tag instanceof String) {
                String sqKey = (String) tag;
                SpUtil.put(MyApp.getAppContext(), sqKey + "_TOP", top, "file_simple_data");
            }

        }

    }

    /**
     * 加载View之前的位置
     */
    private void loadLocation() {
        int childCount = getChildCount();
        if (childCount <= 0) {
            return;
        }
        for (int i = 0; i < childCount; i++) {
            View childAt = getChildAt(i);
            if (childAt != null) {
                Object tag = childAt.getTag(R.id.answer2_dvg_iv_vip);
                if (tag instanceof String) {
                    String sqKey = (String) tag;
                    int top = (int) SpUtil.get(MyApp.getAppContext(), sqKey + "_TOP", 0, "file_simple_data");
                    // A missing or non-positive saved value falls back to 56dp above the group's
                    // bottom. For example, a height of 1200 at density 3 gives 1200 - 168 = 1032.
                    // If the height is still 0, the child keeps its layout margin.
                    if (top <= 0) {
                        int measuredHeight = getMeasuredHeight();
                        Logger.d("loadLocation() measuredHeight=" + measuredHeight);
                        if (measuredHeight > 0) {
                            top = measuredHeight - ScreenUtil.dp2px(56);
                        }
                    }
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) childAt.getLayoutParams();
                    if (top > 0 && layoutParams != null) {
                        layoutParams.topMargin = top;
                        childAt.setLayoutParams(layoutParams);
                    }

                }
            }

        }

    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mOutOfEdge = false;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                break;
            case MotionEvent.ACTION_MOVE: {
                float eventY = event.getY();
                float eventX = event.getX();

                if (mActiveView != null) {
                    // Steps below the slop leave the reference point where it is, so they add up
                    // until one exceeds it.
                    if (Math.abs(eventY - mLastY) >= mTouchSlop || Math.abs(eventX - mLastX) >= mTouchSlop) {
                        float dx = eventX - mLastX;
                        float dy = eventY - mLastY;

                        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mActiveView.getLayoutParams();
                        int left = (int) (layoutParams.leftMargin + dx);
                        int top = (int) (layoutParams.topMargin + dy);
                        // 向右拉 超出边沿部分
                        if (mActiveView.getMeasuredWidth() + left > getMeasuredWidth()) {
                            left = getMeasuredWidth() - mActiveView.getMeasuredWidth();
                            mOutOfEdge = true;
                        }
                        if (left < 0) {
                            left = 0;
                            mOutOfEdge = true;
                        }
                        if (mActiveView.getMeasuredHeight() + top > getMeasuredHeight()) {
                            top = getMeasuredHeight() - mActiveView.getMeasuredHeight();
                            mOutOfEdge = true;
                        }
                        if (top < 0) {
                            top = 0;
                            mOutOfEdge = true;
                        }
                        // A clamped step releases the ancestors so an outer scroller can take the
                        // gesture; an unclamped step keeps them blocked.
                        getParent().requestDisallowInterceptTouchEvent(!mOutOfEdge);
                        Logger.d(getTag() + ":marginLeft=" + left + ",marginTop=" + top);
                        layoutParams.leftMargin = left;
                        layoutParams.topMargin = top;
                        if (mOnMarginChangedListener != null) {
                            // The margin listener receives no view, only the new top margin in the
                            // position argument.
                            mOnMarginChangedListener.onItemClick(null, top);
                        }
                        mActiveView.setLayoutParams(layoutParams);

                        // Saved on every applied step.
                        saveLocation(mActiveView);

                        mLastY = eventY;
                        mLastX = eventX;
                    }

                }

            }
            break;
        }
        // Returns true only while a child is being dragged and the last step was not clamped.
        return mActiveView != null && !mOutOfEdge;
    }

}
