/*
 * Debounces clicks per View by storing the time of the last accepted click in a WeakHashMap. A
 * click passes only if more than the threshold, 500 ms by default, has elapsed. Rejected clicks
 * leave the stored time unchanged.
 */
package com.jj.common.utils

import android.view.View
import java.util.WeakHashMap

object Click {
    private const val CLICK_THRESHOLD = 500L
    private val view_container = WeakHashMap<View,Long>()
    fun throttle(target: View?): Boolean {
        return throttle(target,CLICK_THRESHOLD)
    }

    fun throttle(target: View?,threshold:Long): Boolean {
        // A null view never gets a click.
        if (target == null) {
            return false
        }
        val lastClickTime = view_container[target]
        // Example with 500 ms: after a click accepted at 1000, a click at 1400 is refused, and one
        // at 1600 passes since 600 > 500.
        val canClick = lastClickTime == null || System.currentTimeMillis() - lastClickTime > threshold
        if (canClick) {
            view_container[target]=System.currentTimeMillis()
        }
        return canClick
    }

    fun throttle(target: View?,threshold:Long, block: () -> Unit){
        if (target == null) {
            return
        }
        val lastClickTime = view_container[target] ?: 0
        if(System.currentTimeMillis() - lastClickTime > threshold){
            view_container[target] = System.currentTimeMillis()
            block()
        }
    }

    fun throttle(target: View?, block: () -> Unit) {
        throttle(target,CLICK_THRESHOLD,block)
    }

}
