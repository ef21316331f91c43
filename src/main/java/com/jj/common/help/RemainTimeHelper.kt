/*
 * Persists countdowns in one MMKV store, keyed either by an image id or by book, type and page.
 * Each save records the total time and an expiry in epoch seconds. Each load returns both as a
 * pair, and resetTime deletes them.
 */
package com.jj.common.help

import com.jj.common.utils.Logger
import com.tencent.mmkv.MMKV

object RemainTimeHelper {

    var mmkv: MMKV? = null

    init {
        // If opening the store throws, mmkv stays null: loads then return (0, 0L) and saves do
        // nothing.
        runCatching {
             mmkv = MMKV.mmkvWithID("homework_record4_answer_remain_time")
        }
    }

    fun loadTime(imgId: Long):Pair<Int,Long>{
        val key1 = "sum_time_${imgId}"
        val key2 = "time_out_${imgId}"
        return mmkv?.run{
            Pair(decodeInt(key1),decodeLong(key2))
        }?:Pair(0,0L)
    }

    /**
     * Builds the same keys as the Long overload, so 42L and "42" read the same record.
     */
    fun loadTime(imgId: String):Pair<Int,Long>{
        val key1 = "sum_time_${imgId}"
        val key2 = "time_out_${imgId}"
        return mmkv?.run{
            Pair(decodeInt(key1),decodeLong(key2))
        }?:Pair(0,0L)
    }

    fun saveTime(imgId: Long,allTime:Int){
        val key1 = "sum_time_${imgId}"
        val key2 = "time_out_${imgId}"
        Logger.d("RemainTimeHelper.saveTime allTime=$allTime")
         mmkv?.run{
             encode(key1,allTime)
             // The expiry is the current epoch second plus allTime: saving 600 at second 1000
             // stores 1600.
             encode(key2,System.currentTimeMillis()/1000+allTime)
        }
    }

    fun loadTime(bookid: Int,
                     bookid2: String = "",
                     typeid: Int,
                     page: Int): Pair<Int,Long> {
        // bookid 5, an empty bookid2, typeid 2 and page 3 give the key sum_time_5__2_3.
        val key1 = "sum_time_${bookid}_${bookid2}_${typeid}_${page}"
        val key2 = "time_out_${bookid}_${bookid2}_${typeid}_${page}"
        return mmkv?.run{
            Pair(decodeInt(key1),decodeLong(key2))
        }?:Pair(0,0L)
    }
    fun saveTime(bookid: Int,
                 bookid2: String = "",
                 typeid: Int,
                 page: Int,allTime:Int){
        val key1 = "sum_time_${bookid}_${bookid2}_${typeid}_${page}"
        val key2 = "time_out_${bookid}_${bookid2}_${typeid}_${page}"
         mmkv?.run{
             encode(key1,allTime)
             encode(key2,System.currentTimeMillis()/1000+allTime)
         }
    }

    fun resetTime(bookid: Int,
                 bookid2: String = "",
                 typeid: Int,
                 page: Int){
        val key1 = "sum_time_${bookid}_${bookid2}_${typeid}_${page}"
        val key2 = "time_out_${bookid}_${bookid2}_${typeid}_${page}"
         mmkv?.run{
             removeValueForKey(key1)
            removeValueForKey(key2)
         }
    }
}
