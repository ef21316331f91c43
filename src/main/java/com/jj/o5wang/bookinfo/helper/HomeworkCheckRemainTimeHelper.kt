/*
 * Keeps a countdown per image id in MMKV as two values: the total time and the absolute expiry in
 * epoch seconds. Both are written together by saveTime and read back as a pair by loadTime. With
 * no store, loads give (0, 0).
 */
package com.jj.o5wang.bookinfo.helper

import com.jj.common.utils.Logger
import com.tencent.mmkv.MMKV

object HomeworkCheckRemainTimeHelper {
    var mmkv: MMKV? = try {
        MMKV.mmkvWithID("homework_check_answer_remain_time")
    } catch (ignore: Throwable) {
        null
    }

    /**
     * The Long overload builds the same keys as the String one for the same digits; 42 reads
     * "sum_time_42" and "time_out_42".
     */
    fun loadTime(imgId: Long): Pair<Int, Long> {
        val key1 = "${SUM_TIME_HEADER}${imgId}"
        val key2 = "${TIME_OUT_HEADER}${imgId}"
        val allTime = mmkv?.decodeInt(key1) ?: 0
        val timeOut = mmkv?.decodeLong(key2) ?: 0L

        return Pair(allTime, timeOut)
    }

    fun loadTime(imgId: String): Pair<Int, Long> {
        val key1 = "${SUM_TIME_HEADER}${imgId}"
        val key2 = "${TIME_OUT_HEADER}${imgId}"
        val allTime = mmkv?.decodeInt(key1) ?: 0
        val timeOut = mmkv?.decodeLong(key2) ?: 0L

        return Pair(allTime, timeOut)
    }

    /**
     *  Save the total remaining time
     */
    fun saveTime(imgId: String, allTime: Int) {
        val key1 = "${SUM_TIME_HEADER}${imgId}"
        val key2 = "${TIME_OUT_HEADER}${imgId}"
        Logger.d("RemainTimeHelper.saveTime allTime=${allTime}")
        mmkv?.let {
            it.encode(key1, allTime)
            // Expiry is now in seconds plus allTime. At 1000 s with allTime 60, it stores 1060.
            it.encode(key2, System.currentTimeMillis() / 1000 + allTime)
        }
    }

    private const val SUM_TIME_HEADER: String = "sum_time_"
    private const val TIME_OUT_HEADER: String = "time_out_"

}
