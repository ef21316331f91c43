/*
 * Throttles repeated clicks per View by remembering the last accepted click time in a WeakHashMap,
 * so an entry disappears once its view is garbage collected. A click passes only when more than
 * the threshold (1000 ms by default) has elapsed, and passing records the new time. The Boolean
 * overloads leave the action to the caller, the block overloads run it themselves.
 */
package com.taltetia.kt.utils

import android.view.View

import java.util.WeakHashMap

object Click {
    private val view_container = WeakHashMap<View, Long>()
    private const val CLICK_THRESHOLD = 1000L
    fun throttle(target: View?): Boolean {
        return throttle(target, CLICK_THRESHOLD)

    }
    fun throttle(target: View?, threshold: Long): Boolean {
        // A null view is never accepted and nothing is recorded.
        if (target == null) return false
        val lastClickTime = view_container[target]
        val shouldClick = lastClickTime == null || System.currentTimeMillis() - lastClickTime > threshold
        if (shouldClick) {
            view_container[target] = System.currentTimeMillis()
        }
        return shouldClick
    }
    fun throttle(target: View?, threshold: Long, block: () -> Unit) {
        if (target == null) return
        // A missing entry counts as time 0, so a view's first click passes for any realistic
        // threshold.
        val lastClickTime = view_container[target] ?: 0L
        val shouldClick = System.currentTimeMillis() - lastClickTime > threshold
        if (shouldClick) {
            view_container[target] = System.currentTimeMillis()
            block.invoke()
        }
    }
    fun throttle(target: View?, block: () -> Unit) {
        throttle(target, CLICK_THRESHOLD, block)
    }

}
