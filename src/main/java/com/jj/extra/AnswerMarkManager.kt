/*
 * Stores marked polygons, as lists of points, in an MMKV store for each book and type id, together
 * with the page they were saved on. savePoints writes the polygons as JSON and also writes the
 * page. loadPoints returns the polygons only when the requested page equals the stored page.
 * cleanPoints removes both keys. Each book and type pair holds one page's polygons at a time,
 * because saving again overwrites the same two keys.
 */
package com.jj.extra

import android.graphics.PointF
import com.google.gson.reflect.TypeToken
import com.tencent.mmkv.MMKV
import java.lang.reflect.Type
import net.pellazo.camera.inner.GsonUtils

object AnswerMarkManager {
    var mmkv: MMKV? = null

    init {
        // If opening the store throws, the error is swallowed and mmkv stays null. Loads then
        // return an empty list, and saves and cleans write nothing.
        runCatching {
            mmkv = MMKV.mmkvWithID("answer_mark")
        }
    }

    /**
     * 加载对应书籍/题目的标记多边形点集
     * 只返回页码与当前页匹配时的多边形，避免跨页串用
     */
    fun loadPoints(bookid: Int, typeId: Int, page: Int): List<List<PointF>> {
        val list = arrayListOf<List<PointF>>()
        runCatching {
            val key = "answer_mark_${bookid}_${typeId}"
            val pageKey = "answer_mark_${bookid}_${typeId}_page"
            val savedPage = mmkv?.decodeInt(pageKey, -1) ?: -1
            // For example, if polygons were saved for page 3, a request for page 4 returns an
            // empty list. A missing page key reads as -1.
            if (savedPage != page) return list
            val json = mmkv?.decodeString(key, "") ?: ""
            if (json.isNullOrEmpty()) return list
            val values = GsonUtils.gson().fromJson<List<List<PointF>>>(json, pointsType!!)
            values?.let { list.addAll(it) }
        }
        return list
    }

    /**
     * 保存对应书籍/题目的标记多边形点集，并记录当前页码索引
     */
    fun savePoints(bookid: Int, typeId: Int, page: Int, points: List<List<PointF>>?) {
        val key = "answer_mark_${bookid}_${typeId}"
        val pageKey = "answer_mark_${bookid}_${typeId}_page"
        val list = arrayListOf<List<PointF>>()
        points?.forEach { value ->
            if (value.size >= 2) {
                list.add(value)
            }
        }
        val json = GsonUtils.gson().toJson(list, pointsType)
        mmkv?.encode(key, json)
        mmkv?.encode(pageKey, page)
    }

    /**
     * 清空对应书籍/题目的标记多边形点集与页码索引
     */
    fun cleanPoints(bookid: Int, typeId: Int, page: Int) {
        val key = "answer_mark_${bookid}_${typeId}"
        val pageKey = "answer_mark_${bookid}_${typeId}_page"
        mmkv?.removeValueForKey(key)
        mmkv?.removeValueForKey(pageKey)
    }

    private var pointsType: Type? = object : TypeToken<List<List<PointF>>>() {}.type
}
