/*
 * Stores lists of point strokes in an MMKV store named "answer_mark", keeping one page per book
 * and type pair. savePoints writes the strokes as JSON under "answer_mark_<bookid>_<typeId>" and
 * writes the page number under the same key plus "_page". loadPoints returns the strokes only when
 * that stored page equals the requested page, and cleanPoints removes both keys. If MMKV creation
 * fails in init, mmkv stays null: saves store nothing and loads return an empty list.
 */
package com.taltetia.extra

import android.graphics.PointF

import com.google.gson.reflect.TypeToken
import com.fenledex.jj.util.Logger
import net.pellazo.camera.inner.GsonUtils
import com.tencent.mmkv.MMKV

import java.lang.reflect.Type

/**
 * 用于保存答案标记数据
 *
 * @property pointsType 答案点类型
 * @property mmkv MMKV实例
 */
object AnswerMarkManager {
    /**
     * The TypeToken keeps the nested generic type, so Gson rebuilds real lists of PointF rather
     * than untyped maps.
     */
    private val pointsType: Type = object : TypeToken<List<List<PointF>>>() {}.type
    var mmkv: MMKV? = null

    init {
        try {
            mmkv = MMKV.mmkvWithID("answer_mark")
            Logger.d("AnswerMarkManager init")
        } catch (e: Throwable) {
            // 初始化失败时mmkv保持为null
        }
    }

    /**
     * 获取答案点
     *
     * @param bookid 书籍ID
     * @param page 页码
     * @return 答案点列表
     */
    fun loadPoints(bookid:Int,typeId: Int,page:Int): List<List<PointF>> {
        val mutableList = mutableListOf<List<PointF>>()
        Logger.d("loadPoints mmkv != null?${mmkv!=null}")
        try {
            mmkv?.let { mmkv ->
                val key = "answer_mark_${bookid}_${typeId}"
                // The default of -1 stands for "nothing saved". Only one page is kept per key, so
                // if page 3 was saved, a request for page 4 returns an empty list.
                val savedPage = mmkv.decodeInt("${key}_page", -1)
                if (savedPage == page) {
                    val content = mmkv.decodeString(key, "")
                    Logger.d("loadPoints key:${key},content:${content}")
                    if (!content.isNullOrEmpty()) {
                        GsonUtils.gson().fromJson<List<List<PointF>>>(content, pointsType)
                            ?.let { deserializedList ->
                                mutableList.addAll(deserializedList)
                            }
                    }
                }
            }
        } catch (e: Throwable) {
            // 读取或解析失败时返回空列表
        }
        return mutableList
    }

    /**
     * 保存答案点
     *
     * @param bookid 书籍ID
     * @param page 页码
     * @param points 答案点列表
     */
    fun savePoints(bookid:Int,typeId: Int,page:Int,points: List<List<PointF>>?) {
        val key = "answer_mark_${bookid}_${typeId}"
        val key2 = "${key}_page"
        Logger.d("savePoints mmkv != null?${mmkv!=null}")
        val validPoints = mutableListOf<List<PointF>>()
        points?.forEach {
            // Strokes with fewer than two points are dropped. For example, [[a], [a, b]] is stored
            // as [[a, b]].
            if (it.size >= 2) {
                validPoints.add(it)
            }
        }
        val content = GsonUtils.gson().toJson(validPoints, pointsType)
        Logger.d("savePoints key:${key}, content:${content}")
        mmkv?.encode(key, content)
        // Saving for a new page overwrites the strokes of the page saved before it, because both
        // pages use the same pair of keys.
        mmkv?.encode(key2, page)
    }

    fun cleanPoints(bookid:Int,typeId: Int,page:Int) {
        val key = "answer_mark_${bookid}_${typeId}"
        val key2 = "${key}_page"
        mmkv?.removeValueForKey(key)
        mmkv?.removeValueForKey(key2)
    }

}
