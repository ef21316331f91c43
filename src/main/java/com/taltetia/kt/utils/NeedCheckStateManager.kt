/*
 * Records, per bookid and typeId pair, the time a show happened in the FILE store through SpUtil,
 * and reports whether such a record exists. show must run before isShown returns true for that
 * pair.
 */
package com.taltetia.kt.utils

import com.fenledex.jj.app.MyApp
import com.fenledex.jj.util.SpUtil

/**
 * 按 bookid_typeId 记录展示时间，用于判断是否已展示过
 */
class NeedCheckStateManager private constructor() {

    fun isShown(bookid: Int, typeId: Int): Boolean {
        // The key joins the ids with an underscore, so bookid 12 and typeId 3 give "12_3". show
        // must build the same key.
        val key = "${bookid}_${typeId}"
        val value =
                SpUtil.get(MyApp.getAppContext(), key, 0L, FILE) as? Long
        // A null from the safe cast, or a stored time of 0 or less, reads as not shown.
        return value != null && value > 0
    }

    fun show(bookid: Int, typeId: Int) {
        val key = "${bookid}_${typeId}"
        SpUtil.put(
                MyApp.getAppContext(),
                key,
                System.currentTimeMillis(),
                FILE
        )
    }

    companion object {
        private const val FILE = "sp_book_show_check"
        private val manager: Lazy<NeedCheckStateManager> =
                lazy(LazyThreadSafetyMode.SYNCHRONIZED) { NeedCheckStateManager() }

        fun getInstance(): NeedCheckStateManager {
            return manager.value
        }
    }
}
