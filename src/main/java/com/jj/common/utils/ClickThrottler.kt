/*
 * Applies the same debounce as Click but is keyed by any object, uses a 1000 ms default and logs
 * each decision through Logger. The Boolean overloads and the block overloads share one weak map,
 * so a target accepted by either form blocks both until the window passes.
 */
package com.jj.common.utils

import java.util.WeakHashMap

object ClickThrottler {
    private const val CLICK_THRESHOLD = 1000L
    private val target_container = WeakHashMap<Any,Long>()
    fun throttle(target: Any?): Boolean {
        return throttle(target,CLICK_THRESHOLD)
    }

    fun throttle(target: Any?,threshold:Long): Boolean {
        // A null target gets false here, and the block overloads simply skip block.
        if (target == null) {
            Logger.d("throttle : target == null click:true")
            return false
        }
        val lastClickTime = target_container[target]
        var enableClick = lastClickTime == null || System.currentTimeMillis() - lastClickTime > threshold
        Logger.d("throttle : enable click= $enableClick")
        if(enableClick){
            Logger.d("throttle : update click time")
            target_container[target] = System.currentTimeMillis()
        }
        return enableClick
    }

    fun throttle(target: Any?,threshold:Long, block: () -> Unit){
        if (target == null) {
            return
        }
        // A target never seen counts as last clicked at time 0, so its first click passes.
        val lastClickTime = target_container[target] ?: 0
        if(System.currentTimeMillis() - lastClickTime > threshold){
            target_container[target] = System.currentTimeMillis()
            block()
        }
    }

    fun throttle(target: Any?, block: () -> Unit) {
        throttle(target,CLICK_THRESHOLD,block)
    }

}
