/*
 * Saves, reads and clears the answer time for one book, type and page in its own MMKV store. Each
 * record is two keys built from the same four values: the total seconds and a deadline in epoch
 * seconds.
 */
package com.taltetia.common.help

import com.fenledex.jj.util.Logger
import com.tencent.mmkv.MMKV

object RemainTimeHelper {

    /**
     * Stays null if opening fails; then every call does nothing and loadTime returns (0, 0).
     */
    var mmkv: MMKV? = null

    init {
        runCatching {
            mmkv = MMKV.mmkvWithID("homework_record4_answer_remain_time")
            Logger.d("RemainTimeHelper init")
        }
    }

    fun loadTime(
        bookid: Int,
        bookid2: String = "",
        typeid: Int,
        page: Int
    ): Pair<Int, Long> { // <所有作答时长,超时时间戳>
        var sumTime = 0
        var timeOutTime: Long = 0
        val SUM_TIME_PRE = "sum_time_"
        val TIME_OUT_PRE = "time_out_"
        // For example, bookid 12, the default bookid2, typeid 3 and page 5 give sum_time_12__3_5.
        val sumTimeKey = "${SUM_TIME_PRE}${bookid}_${bookid2}_${typeid}_${page}"
        val timeOutKey = "${TIME_OUT_PRE}${bookid}_${bookid2}_${typeid}_${page}"
        mmkv?.also {
            // Keys that are absent decode as 0.
            sumTime = it.decodeInt(sumTimeKey)
            timeOutTime = it.decodeLong(timeOutKey)
        }
        return Pair(sumTime, timeOutTime)
    }

    fun saveTime(
        bookid: Int,
        bookid2: String = "",
        typeid: Int,
        page: Int,
        allTime: Int // 总秒数
    ) {
        val SUM_TIME_PRE = "sum_time_"
        val TIME_OUT_PRE = "time_out_"
        val sumTimeKey = "${SUM_TIME_PRE}${bookid}_${bookid2}_${typeid}_${page}"
        val timeOutKey = "${TIME_OUT_PRE}${bookid}_${bookid2}_${typeid}_${page}"
        mmkv?.also {
            it.encode(sumTimeKey, allTime)
            // The deadline is now plus allTime, so at 1000 s with allTime 600 it is 1600.
            it.encode(timeOutKey, System.currentTimeMillis() / 1000 + allTime)
        }
    }

    fun resetTime(
        bookid: Int,
        bookid2: String = "",
        typeid: Int,
        page: Int
    ) {
        val SUM_TIME_PRE = "sum_time_"
        val TIME_OUT_PRE = "time_out_"
        val sumTimeKey = "${SUM_TIME_PRE}${bookid}_${bookid2}_${typeid}_${page}"
        val timeOutKey = "${TIME_OUT_PRE}${bookid}_${bookid2}_${typeid}_${page}"
        mmkv?.also {
            it.removeValueForKey(sumTimeKey)
            it.removeValueForKey(timeOutKey)
        }
    }

}
