/*
 * Keeps the debug-toast flag in its own MMKV store, opened on first use; reads and writes fail
 * quietly if the store did not open.
 */
package com.fenledex.jj.test

import com.fenledex.jj.util.Logger
import com.tencent.mmkv.MMKV

object DebugConfig {
    private var mmkv: MMKV? = null

    init {
        runCatching {
            mmkv = MMKV.mmkvWithID("debug_config")
            Logger.d("DebugConfig init")
        }
    }

    /**
     * A missing key reads as true, but a store that failed to open makes !! throw inside
     * runCatching, so the result is false.
     */
    fun debugToastShowingState() = runCatching {
        mmkv!!.decodeBool("debug_config_show_debug_toast", true)
    }.getOrNull() ?: false

    fun debugToastShowingStateChanged(newState: Boolean) {
        runCatching {
            mmkv!!.encode("debug_config_show_debug_toast", newState)
        }
    }
}
