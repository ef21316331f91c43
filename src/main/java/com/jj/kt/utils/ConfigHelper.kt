/*
 * Wraps one MMKV store for global config. edit and get run a block on it and swallow any
 * exception. get returns null on failure or when the store did not open.
 */
package com.jj.kt.utils

import com.tencent.mmkv.MMKV

object ConfigHelper {
    private var mmkv: MMKV? = null
    init {
        runCatching {
            mmkv = MMKV.mmkvWithID("zyjl_global_config")
        }
    }
    fun edit(setter: MMKV.() -> Unit) {
        runCatching {
            mmkv?.setter()
        }
    }
    fun <T> get(getter: MMKV.() -> T): T? {
        return runCatching {
            mmkv?.getter()
        }.getOrNull()
    }
    /**
     * 返回底层 MMKV 实例
     */
    fun mmkv(): MMKV? = mmkv
}
