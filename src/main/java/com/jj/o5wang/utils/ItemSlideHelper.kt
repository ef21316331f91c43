package com.jj.o5wang.utils

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

/**
 * 列表项左滑显示菜单: a row is dragged left by up to callback.getHorizontalRange(holder) pixels (its itemView is
 * scrolled); on release it opens fully past half of the range, else closes. Only one row stays open; a touch on
 * another row, or a tap, closes it.
 */
open class ItemSlideHelper(context: Context, private val callback: Callback) : RecyclerView.OnItemTouchListener {

    interface Callback {
        fun getHorizontalRange(holder: RecyclerView.ViewHolder): Int
        fun getChildViewHolder(childView: View): RecyclerView.ViewHolder?
        fun findTargetView(x: Float, y: Float): View?
        fun touched()
    }

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var targetView: View? = null
    private var openedView: View? = null
    private var range = 0
    private var downX = 0f
    private var downY = 0f
    private var lastX = 0f
    private var dragging = false

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                callback.touched()
                downX = e.x
                downY = e.y
                lastX = e.x
                dragging = false
                val view = callback.findTargetView(e.x, e.y)
                if (openedView != null && openedView != view) {
                    closeOpenedItem()
                    targetView = null
                    return true
                }
                targetView = view
                range = view?.let { callback.getChildViewHolder(it) }?.let { callback.getHorizontalRange(it) } ?: 0
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = e.x - downX
                if (targetView != null && range > 0 && abs(dx) > touchSlop && abs(dx) > abs(e.y - downY)) {
                    dragging = true
                    rv.parent?.requestDisallowInterceptTouchEvent(true)
                    return true
                }
            }
        }
        return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
        val view = targetView ?: return
        when (e.actionMasked) {
            MotionEvent.ACTION_MOVE -> {
                if (dragging) {
                    val scroll = (view.scrollX + (lastX - e.x)).toInt().coerceIn(0, range)
                    view.scrollTo(scroll, 0)
                }
                lastX = e.x
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (view.scrollX > range / 2) {
                    view.scrollTo(range, 0)
                    openedView = view
                } else {
                    view.scrollTo(0, 0)
                    if (openedView == view) openedView = null
                }
                dragging = false
                targetView = null
            }
        }
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
    }

    /** Closes the opened row, if any. */
    fun closeOpenedItem() {
        openedView?.scrollTo(0, 0)
        openedView = null
    }

    /** Rows are being rebound: the open row is closed and no drag goes on. */
    fun resetState() {
        closeOpenedItem()
        targetView?.scrollTo(0, 0)
        targetView = null
        dragging = false
    }
}
