/*
 * Drives a bottom panel inside a CoordinatorLayout that the user can drag down to dismiss and that
 * slides up into place when expanded. Two input paths move the panel's translationY. The first is
 * direct touches that start outside the scrollable content, handled by onInterceptTouchEvent and
 * then onTouchEvent. The second is nested scrolls from that content in onNestedPreScroll, where
 * the panel takes the scroll only when the list is at its top or the panel is already partly
 * lowered. Both paths end in snapToState, which picks expand or collapse by a distance threshold;
 * those run one shared ValueAnimator and then fire the callbacks set through onExpand, onCollapse
 * and layerState.
 */
package com.jj.o5wang.add_question.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.recyclerview.widget.RecyclerView

import kotlin.math.abs
import kotlin.math.min

/**
 * 用于实现可展开/收起的底部面板的 CoordinatorLayout.Behavior。
 * 它能处理自身手势、嵌套滚动事件以及子视图的点击命中检测，并提供阻尼回弹效果。
 *
 * @param <V> 行为作用的视图类型。
 */
class HomeworkCheckBottomSheetBehavior<V : View>(context: Context, attrs: AttributeSet?) :
    CoordinatorLayout.Behavior<V>(context, attrs) {

    // --- 配置参数 ---
    /**
     * 阻尼系数 (0.0 - 1.0)。值越小，阻力越大。
     */
    var dampingFactor = 0.85f

    /**
     * 触发收起动画的移动距离阈值（占视图高度的比例）。
     */
    var collapseThresholdRatio = 0.2f

    // --- 内部状态 ---
    private val touchSlop: Int
    /**
     * Shared by expand, collapse and snapToState; each cancels the running instance before
     * starting its own, so at most one animation drives translationY at a time.
     */
    private var animator: ValueAnimator? = null // 缓存动画实例

    // 面板状态
    var isExpanded: Boolean = false

    // 手势与拖动状态
    private var initialTouchRawY: Float = 0f
    /**
     * Captured on ACTION_DOWN so onTouchEvent applies the finger's offset relative to where the
     * panel was, not relative to zero.
     */
    private var startTranslationY: Float = 0f
    private var isDragging: Boolean = false
    /**
     * Set only when onNestedPreScroll actually moved the panel, so onStopNestedScroll snaps only
     * after the panel itself was dragged, not after a plain list scroll.
     */
    private var isNestedDragging: Boolean = false

    // 内容滚动与面板拖动的冲突处理
    private var touchStartedInContent: Boolean = false
    /**
     * Looked up on the first ACTION_DOWN and then kept for the life of this behavior, so later
     * changes to the panel's view tree are not picked up.
     */
    private var scrollingChild: View? = null

    init {
        val viewConfig = ViewConfiguration.get(context)
        // Minimum finger travel, in pixels, before a move counts as a drag rather than a tap.
        touchSlop = viewConfig.scaledTouchSlop
    }

    // 自身触摸事件处理（拖动标题栏区域）
    override fun onInterceptTouchEvent(
        parent: CoordinatorLayout,
        child: V,
        event: MotionEvent
    ): Boolean {
        if (child.visibility == View.GONE) return false

        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                initialTouchRawY = event.rawY
                startTranslationY = child.translationY
                isDragging = false
                isNestedDragging = false
                touchStartedInContent = false // 初始化触摸点位置标记
                // The search runs only while nothing has been found, so a panel without a
                // scrollable child is searched again on every down event.
                if (scrollingChild == null) {
                    scrollingChild = findScrollingChild(child)
                }

                // 检查触摸点是否在内容区域
                scrollingChild?.let {
                    val rect = Rect()
                    it.getGlobalVisibleRect(rect)
                    // The raw touch point is tested against the content's visible rect, so a touch
                    // on the list lets the list and nested scrolling handle the gesture instead of
                    // this method.
                    touchStartedInContent = rect.contains(event.rawX.toInt(), event.rawY.toInt())
                }
            }

            MotionEvent.ACTION_MOVE -> {
                // 触摸从内容区域开始时不拦截，交给内容自身滚动
                if (touchStartedInContent) return false


                // 计算垂直滑动距离
                val deltaY = event.rawY - initialTouchRawY
                // 如果垂直滑动距离超过阈值，则认为是在拖动
                if (deltaY > touchSlop) {
                    isDragging = true
                    return true
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // 这个标志会在 onTouchEvent 中被重置，但在这里拦截时也需要重置
                isDragging = false
                isNestedDragging = false
            }
        }
        return false
    }

    override fun onTouchEvent(parent: CoordinatorLayout, child: V, event: MotionEvent): Boolean {
        // Events reach this behavior only after onInterceptTouchEvent returned true and set
        // isDragging, so any other stream is left to the children.
        if (!isDragging) return false

        when (event.actionMasked) {
            MotionEvent.ACTION_MOVE -> {
                val deltaY = event.rawY - initialTouchRawY
                // 应用阻尼，并限制在可移动的范围内 (0 到 视图的实际高度)
                val newTranslationY =
                    startTranslationY + (deltaY * dampingFactor)

                val maxTranslationY = if (child.measuredHeight > 0) child.measuredHeight.toFloat() else 0f

                // Example: starting at 0 with a downward move of 100 px and dampingFactor 0.85
                // gives 85 px; on a 600 px tall panel a result of 700 would be held at 600, and
                // anything below 0 at 0.
                child.translationY = newTranslationY.coerceIn(0f, maxTranslationY)
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Releasing the finger always settles the panel through the threshold check, so it
                // never stays at an in-between offset.
                snapToState(child)
                isDragging = false
            }
        }
        return true
    }


    // --- Nested Scrolling (响应子视图的上下滑动) ---

    override fun onStartNestedScroll(
        coordinatorLayout: CoordinatorLayout, child: V,
        directTargetChild: View, target: View, axes: Int, type: Int
    ): Boolean {
        // Only touch-driven vertical scrolls are accepted, so fling momentum (non-touch type) and
        // horizontal scrolls never move the panel.
        return type == ViewCompat.TYPE_TOUCH && (axes and ViewCompat.SCROLL_AXIS_VERTICAL) != 0
    }

    override fun onNestedPreScroll(
        coordinatorLayout: CoordinatorLayout, child: V,
        target: View,
        dx: Int, dy: Int,
        consumed: IntArray, type: Int
    ) {
        // 确保行为应用的视图是可见的，避免在不可见时响应滑动。
        if (child.visibility == View.GONE || child.measuredHeight == 0) {
            return
        }

        val maxTranslationY = child.measuredHeight.toFloat()
        val currentTranslationY = child.translationY

        if (dy < 0) { // 用户向下滑动内容
            // 如果列表无法继续向下滚动，则开始展开面板
            if (!ViewCompat.canScrollVertically(target, -1)) {
                // 计算本次实际可消耗的位移量，不能超过剩余的面板高度。
                val consumedY = min(maxTranslationY - currentTranslationY, abs(dy).toFloat())
                // Example: with a 600 px panel at 590 px and dy = -30, only min(10, 30) = 10 px is
                // applied, which puts the panel at exactly its full height.
                child.translationY = currentTranslationY + consumedY

                // 报告已消耗的滑动距离给嵌套滚动系统。
                consumed[1] = consumedY.toInt()
                isNestedDragging = true
            }
        } else if (dy > 0) { // 用户向上滑动内容
            // 如果面板不是完全展开，则优先处理面板的滑动。
            if (currentTranslationY > 0f) {
                // 计算本次实际可消耗的位移量，不能超过当前已移动的距离。
                val consumedY = min(currentTranslationY, dy.toFloat())
                // Example: with the panel at 40 px and dy = 50, 40 px is taken and the panel
                // returns to 0, and the rest of the scroll is left for the list.
                child.translationY = currentTranslationY - consumedY
                // 报告已消耗的滑动距离。
                consumed[1] = consumedY.toInt()
                isNestedDragging = true
            }
            // 如果面板已经完全展开 (currentTranslationY <= 0)，则本段不消耗。
        }
    }

    override fun onStopNestedScroll(
        coordinatorLayout: CoordinatorLayout, child: V,
        target: View, type: Int
    ) {
        // Each nested scroll that moved the panel gets one snap when it ends, and the flag is
        // cleared first so that snap is not repeated.
        if (isNestedDragging) {
            isNestedDragging = false
            snapToState(child)
        }
    }

    /**
     * 根据当前位置和阈值，吸附到展开或收起状态。
     */
    private fun snapToState(child: V) {
        animator?.cancel()
        // Example: for a 1000 px panel with collapseThresholdRatio 0.2 the threshold is 200 px, so
        // a panel at 250 px collapses and one at 150 px springs back to 0.
        val maxTranslationY = if (child.measuredHeight > 0) child.measuredHeight else 0
        val movedDistance = child.translationY

        // 移动距离超过阈值则收起，否则展开
        if (movedDistance > maxTranslationY * collapseThresholdRatio) {
            collapse(child)
        } else {
            expand(child)
        }
    }


    // --- 动画控制与监听 ---

    private var expandListener: (() -> Unit)? = { }

    /**
     * Both completion callbacks start as empty lambdas; calling onExpand or onCollapse with no
     * argument sets them to null, and they are then skipped.
     */
    private var collapseListener: (() -> Unit)? = { }

    /**
     * Receives true when an expand animation starts and false when a collapse animation ends, so
     * it spans the whole time the panel is on screen.
     */
    private var layerStateCallback: ((Boolean) -> Unit)? = null

    /**
     * 展开面板
     */
    fun expand(child: V) {
        animator?.cancel()
        child.visibility = View.VISIBLE
        // When the panel is not marked expanded it starts fully lowered at its measured height and
        // slides up; when already expanded it animates from its current offset, which covers a
        // snap back after a partial drag.
        val startY = if (isExpanded) child.translationY else if (child.measuredHeight > 0) child.measuredHeight.toFloat() else 0f
        child.translationY = startY
        animator = ValueAnimator.ofFloat(startY, 0f).apply {
            duration = 250L
            interpolator = FastOutSlowInInterpolator()
            addUpdateListener { child.translationY = it.animatedValue as Float }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    super.onAnimationStart(animation)
                    layerStateCallback?.invoke(true)
                }

                override fun onAnimationEnd(animation: Animator) {
                    // The final state is set here rather than on the last animator frame, so
                    // isExpanded and the exact zero offset hold once the animator finishes.
                    isExpanded = true
                    child.translationY = 0f
                    expandListener?.invoke()
                }
            })
        }
        animator?.start()
    }

    /**
     * 收起面板
     */
    fun collapse(child: V) {
        animator?.cancel()
        // The target is the measured height, or 0 if the panel has not been measured yet.
        val endY = if (child.measuredHeight > 0) child.measuredHeight.toFloat() else 0f
        animator = ValueAnimator.ofFloat(child.translationY, endY).apply {
            duration = 250L
            interpolator = FastOutSlowInInterpolator()
            addUpdateListener { child.translationY = it.animatedValue as Float }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    isExpanded = false
                    // The panel is hidden and its offset reset to 0; a later expand call therefore
                    // sets it visible again and restarts from the measured height, because
                    // isExpanded is now false.
                    child.visibility = View.GONE
                    child.translationY = 0f
                    collapseListener?.invoke()
                    layerStateCallback?.invoke(false)
                }
            })
        }
        animator?.start()
    }

    // --- 辅助方法 ---

    /**
     * 查找可能消耗滑动事件的子视图（如 NestedScrollView, RecyclerView）
     */
    private fun findScrollingChild(view: View): View? {
        // Depth-first search in child order: the view itself wins if it is a NestedScrollView or
        // RecyclerView, otherwise the first match in its subtree is returned.
        if (view is NestedScrollView || view is RecyclerView) {
            return view
        }
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                val scrollingChild = findScrollingChild(view.getChildAt(i))
                if (scrollingChild != null) {
                    return scrollingChild
                }
            }
        }
        return null
    }

    /**
     * Sets a listener to be notified when the panel is fully collapsed.
     *
     * @param listener The listener to set.
     */
    fun onCollapse(listener: (() -> Unit)? = null) {
        collapseListener = listener
    }

    /**
     * Sets a listener to be notified when the panel is fully expanded.
     *
     * @param listener The listener to set.
     */
    fun onExpand(listener: (() -> Unit)? = null) {
        expandListener = listener
    }


    /**
     * Sets a callback invoked with true when the expand animation starts
     * and with false when the collapse animation ends.
     *
     * @param callback The callback to set.
     */
    fun layerState(callback: ((Boolean) -> Unit)? = null) {
        layerStateCallback = callback
    }

}
