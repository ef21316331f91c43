package com.jj.o5wang.clazz.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.jj.common.utils.Logger

/**
 * Pager whose swiping can be switched off; touch failures inside the pager are logged and the
 * event is reported as unhandled.
 */
class FixedLazyViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LazyViewPager(context, attrs) {

    private var isCanScroll = true

    // While set (e.g. while marks are edited on a page), the pager leaves touches to its pages.
    private var disallowIntercept = false

    fun setScanScroll(isCanScroll: Boolean) {
        this.isCanScroll = isCanScroll
    }

    fun disallowIntercept(disallow: Boolean) {
        disallowIntercept = disallow
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (!isCanScroll) return false
        return try {
            super.onTouchEvent(ev)
        } catch (e: Exception) {
            Logger.d("参考答案页面出了故障了:" + e.message)
            false
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (!isCanScroll || disallowIntercept) return false
        return try {
            super.onInterceptTouchEvent(ev)
        } catch (e: IllegalArgumentException) {
            Logger.d("参考答案页面出了故障了:" + e.message)
            false
        }
    }
}
