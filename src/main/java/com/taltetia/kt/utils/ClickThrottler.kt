/*
 * Applies the same per-target click throttling as Click but keys on any object, with debug logging
 * in the Boolean path. Keys go through WeakHashMap equality, so two equal objects share one
 * timestamp, and an entry stays only while its key is strongly held elsewhere. Accepting a click
 * stores the current time; a rejected click leaves the old time in place.
 */
package com.taltetia.kt.utils

import com.fenledex.jj.util.Logger

import java.util.WeakHashMap

object ClickThrottler {
    private val target_container = WeakHashMap<Any, Long>()
    private const val CLICK_THRESHOLD = 1000L
    fun throttle(target: Any?): Boolean {
        return throttle(target, CLICK_THRESHOLD)

    }
    fun throttle(target: Any?, threshold: Long): Boolean {
        if (target == null) {
            Logger.d("throttle : target == null click:true")
            // A null target is rejected and nothing is stored.
            return false
        }
        val lastClickTime = target_container[target]
        val shouldClick = lastClickTime == null || System.currentTimeMillis() - lastClickTime > threshold
        Logger.d("throttle : enable click= $shouldClick")
        if (shouldClick) {
            Logger.d("throttle : update click time")
            target_container[target] = System.currentTimeMillis()
        }
        return shouldClick
    }
    fun throttle(target: Any?, threshold: Long, block: () -> Unit) {
        if (target == null) return
        // No entry counts as time 0, so the first call for a target runs block.
        val lastClickTime = target_container[target] ?: 0L
        val shouldClick = System.currentTimeMillis() - lastClickTime > threshold
        if (shouldClick) {
            target_container[target] = System.currentTimeMillis()
            block.invoke()
        }
    }
    fun throttle(target: Any?, block: () -> Unit) {
        throttle(target, CLICK_THRESHOLD, block)
    }

}
