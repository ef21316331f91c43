/*
 * Custom view that acts as a vertical nested-scrolling child and tracks a simulated scroll offset
 * over 1500 units of content. Every nested-scrolling call goes to a NestedScrollingChildHelper,
 * and most of them also log what they pass on. onTouchEvent drives the whole exchange. ACTION_DOWN
 * starts a touch-type nested scroll. Each ACTION_MOVE first offers the delta to the parent, then
 * applies what is left to the internal offset, and then reports both the consumed and the
 * unconsumed parts back. ACTION_UP or ACTION_CANCEL ends the nested scroll.
 */
package com.jj.o5wang.test.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.view.NestedScrollingChild3
import androidx.core.view.NestedScrollingChildHelper
import androidx.core.view.ViewCompat
import com.jj.common.utils.Logger

class NestedScrollableView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttrs: Int = 0,
) : View(context, attrs, defStyleAttrs), NestedScrollingChild3 {
    /**
     * Last touch Y in view pixels, reset on DOWN and after every MOVE, so each move yields only
     * the delta since the previous event.
     */
    private var mLastY: Int = 0
    /**
     * Simulated scroll offset, kept between 0 and mContentHeight - height by the clamping in
     * onTouchEvent.
     */
    private var mScrollY: Int = 0
    private val mChildHelper = NestedScrollingChildHelper(this)

    /**
     * When the view is taller than this, the lower bound mContentHeight - height is negative, and
     * the internal offset can then never grow.
     */
    private val mContentHeight = 1500  //模拟滑动、滚动的高度

    /**
     * The helper forwards dispatch calls to a parent only while nested scrolling has been enabled
     * through this setter.
     */
    override fun setNestedScrollingEnabled(enabled: Boolean) {
        mChildHelper.isNestedScrollingEnabled = enabled
    }

    override fun isNestedScrollingEnabled(): Boolean {
        return mChildHelper.isNestedScrollingEnabled
    }

    override fun startNestedScroll(axes: Int, type: Int): Boolean {
        Logger.d("ChildView.startNestedScroll:开始嵌套滑动，方向=$axes")
        return mChildHelper.startNestedScroll(axes, type)
    }

    override fun stopNestedScroll(type: Int) {
        Logger.d("ChildView.stopNestedScroll:结束嵌套滑动")
        mChildHelper.stopNestedScroll(type)
    }

    override fun hasNestedScrollingParent(type: Int): Boolean {
        return mChildHelper.hasNestedScrollingParent(type)
    }

    /**
     * NestedScrollingChild3 overload whose consumed array is filled by the parent with the part of
     * the unconsumed distance it took; onTouchEvent uses this one.
     */
    override fun dispatchNestedScroll(
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        offsetInWindow: IntArray?,
        type: Int,
        consumed: IntArray,
    ) {
        Logger.d("ChildView.dispatchNestedScroll(3):通知父容器剩余滑动")
        Logger.d("子View已消耗:$dyConsumed,未消耗:$dyUnconsumed")
        mChildHelper.dispatchNestedScroll(
            dxConsumed,
            dyConsumed,
            dxUnconsumed,
            dyUnconsumed,
            offsetInWindow,
            type,
            consumed
        )
    }


    override fun dispatchNestedScroll(
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        offsetInWindow: IntArray?,
        type: Int,
    ): Boolean {
        Logger.d("ChildView.dispatchNestedScroll(2):通知父容器剩余滑动")
        Logger.d("子View已消耗:$dyConsumed,未消耗:$dyUnconsumed")
        return mChildHelper.dispatchNestedScroll(
            dxConsumed,
            dyConsumed,
            dxUnconsumed,
            dyUnconsumed,
            offsetInWindow,
            type
        )
    }

    override fun dispatchNestedFling(velocityX: Float, velocityY: Float, consumed: Boolean): Boolean {
        return mChildHelper.dispatchNestedFling(velocityX, velocityY, consumed)
    }

    override fun dispatchNestedPreFling(velocityX: Float, velocityY: Float): Boolean {
        return mChildHelper.dispatchNestedPreFling(velocityX, velocityY)
    }

    override fun dispatchNestedPreScroll(
        dx: Int,
        dy: Int,
        consumed: IntArray?,
        offsetInWindow: IntArray?,
        type: Int
    ): Boolean {
        Logger.d("ChildView.dispatchNestedPreScroll:询问父容器是否预消耗")
        Logger.d("请求滑动距离${dy}")
        return mChildHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, type)
    }


    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                mLastY = event.y.toInt()
                // Returning true for DOWN is what makes the view receive the following MOVE and UP
                // events.
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL, ViewCompat.TYPE_TOUCH)
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                // Positive when the finger moved up the screen, since the last Y minus the current
                // Y gives the delta.
                val dy = mLastY - event.y.toInt()
                if (dy == 0) return true
                //先询问父View是否要预消耗
                val consume = intArrayOf(0, 0)
                // consume[1] receives the part of dy the parent takes before this view scrolls.
                dispatchNestedPreScroll(0, dy, consume, null, ViewCompat.TYPE_TOUCH)
                var canReallyScrollDis = 0
                // Example: dy 30 with the parent taking 10 leaves 20. A positive remainder lowers
                // mScrollY toward 0 and a negative one raises it toward the bottom bound.
                val needScrollDis = dy - consume[1]
                if (needScrollDis != 0) {
                    val oldY = mScrollY
                    if (needScrollDis > 0) {
                        if (mScrollY <= 0) {
                            canReallyScrollDis = 0  //已经滚动到顶了，不用再滑动了
                        } else {
                            // Example: mScrollY 100 and needScrollDis 150 gives -50, which is
                            // clamped to 0, so canReallyScrollDis is 100.
                            mScrollY = (mScrollY - needScrollDis).coerceAtLeast(0)  //防止滚动过头
                            canReallyScrollDis = oldY - mScrollY
                        }
                    } else {
                        // Example: height 1000 gives a bound of 500. With mScrollY 450 and
                        // needScrollDis -80 the offset would be 530, so it is clamped to 500 and
                        // canReallyScrollDis is -50.
                        if (mScrollY >= mContentHeight - height) {
                            canReallyScrollDis = 0  //已经滚动到底了，不用再滑动了
                        } else {
                            mScrollY = (mScrollY - needScrollDis).coerceAtMost(mContentHeight - height) //防止滚动过头
                            canReallyScrollDis = oldY - mScrollY
                        }
                    }
                    if (canReallyScrollDis != 0) {
                        invalidate()
                    }
                }
                //构造剩余滑动距离
                val remainsDis = dy - consume[1] - canReallyScrollDis
                //一厘米没动时不用再嵌套滑动了
                if (remainsDis != 0 || consume[1] != 0) {
                    // Reports the parent's pre-consumption plus this view's own scroll as
                    // consumed, and the rest as unconsumed, so the parent can take what remains.
                    val dyConsumed = consume[1] + canReallyScrollDis
                    val consumeRemains = intArrayOf(0, 0)
                    dispatchNestedScroll(0, dyConsumed, 0, remainsDis, null, ViewCompat.TYPE_TOUCH, consumeRemains)
                    Logger.d("容器额外消耗：${consumeRemains[1]}")
                }

                // Updated only after both dispatches, so the next MOVE measures from this event's
                // position.
                mLastY = event.y.toInt()

                return true
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                stopNestedScroll(ViewCompat.TYPE_TOUCH)
                return true
            }

            else -> return super.onTouchEvent(event)
        }
    }


}
