package com.jj.o5wang.add_question.widget

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.webkit.WebView
import kotlin.math.abs

/**
 * WebView that reports horizontal flings, so the page showing it can switch to the next or the
 * previous item; vertical scrolling stays with the page.
 */
class HorizontalSwipeWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : WebView(context, attrs) {

    interface OnHorizontalSwipeListener {
        fun onSwipeLeft()
        fun onSwipeRight()
    }

    private var listener: OnHorizontalSwipeListener? = null

    private val detector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            val start = e1 ?: return false
            val dx = e2.x - start.x
            val dy = e2.y - start.y
            if (abs(dx) < SWIPE_MIN_DISTANCE || abs(dx) < abs(dy) * 2) return false
            if (dx < 0) listener?.onSwipeLeft() else listener?.onSwipeRight()
            return true
        }
    })

    fun setOnHorizontalSwipeListener(listener: OnHorizontalSwipeListener?) {
        this.listener = listener
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        detector.onTouchEvent(event)
        return super.onTouchEvent(event)
    }

    companion object {
        private const val SWIPE_MIN_DISTANCE = 120
    }
}
