package com.taltetia.kt.utils

import com.fenledex.jj.app.MyApp
import com.tencent.mmkv.MMKV

class MMKVWrapper private constructor() {
    companion object {
        private var mmkv: MMKV? = null

        init {
            // Runs once, when the companion is first used.
            MMKV.initialize(MyApp.getAppContext())
        }

        /** 首次调用时按 id 创建实例，之后始终返回同一实例 */
        fun with(id: String): MMKV? {
            if (mmkv == null) {
                // The double check under the lock makes concurrent first calls create only one
                // instance.
                synchronized(MMKVWrapper::class) {
                    if (mmkv == null) {
                        mmkv = MMKV.mmkvWithID(id)
                    }
                }
            }
            return mmkv
        }

    }
}
