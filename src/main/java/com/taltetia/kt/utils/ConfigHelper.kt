/*
 * Holds one MMKV store opened under a fixed ID when the object is first used; edit and get run the
 * caller's lambda against it inside runCatching, so a failed open or a throwing lambda is silently
 * swallowed.
 */
package com.taltetia.kt.utils

import com.fenledex.jj.util.Logger
import com.tencent.mmkv.MMKV

object ConfigHelper {
    private var mmkv: MMKV? = null

    init {
        runCatching {
            mmkv = MMKV.mmkvWithID("zyjl_global_config")
            Logger.d("ConfigHelper init")
        }
    }

    fun edit(setter: MMKV.()->Unit) {
        runCatching {
            mmkv?.setter()
        }
    }
    /**
     * Returns null both when the store is missing and when getter throws, so callers cannot tell
     * those cases apart from a stored null.
     */
    fun <T> get(getter:MMKV.()->T): T? {
        return  runCatching {
            mmkv?.run {
                getter()
            }
        }.getOrNull()

    }
    fun mmkv(): MMKV? {
        return mmkv
    }
}
