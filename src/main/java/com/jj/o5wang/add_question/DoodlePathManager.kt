/*
 * Stores doodle paths per homework in a dedicated MMKV store as JSON under doodle_path_ plus the
 * homework id; each save replaces that list and loading parses it back.
 */
package com.jj.o5wang.add_question

import com.google.gson.reflect.TypeToken
import com.jj.common.utils.GSON
import com.jj.common.utils.Logger
import com.jj.common.utils.json
import com.jj.o5wang.add_question.widget.HomeworkCheckView2.DoodlePath
import com.tencent.mmkv.MMKV
import java.lang.reflect.Type

/**
 * 涂鸦管理器
 */
object DoodlePathManager {
    private const val PREFIX_KEY = "doodle_path_"
    private var mmkv: MMKV? = null

    init {
        // If opening the store fails, mmkv stays null, so saves are dropped and loads return an
        // empty list.
        with(runCatching { MMKV.mmkvWithID("mmkv_doodle_path") }) {
            onSuccess {
                mmkv = it
            }
        }
    }

    /**
     * 保存涂鸦轨迹
     */
    fun saveDoodlePath(homeworkId: Long, paths: List<DoodlePath>) {
        // Homework id 42 is stored under doodle_path_42.
        mmkv?.encode("$PREFIX_KEY$homeworkId", paths.json())
    }

    /**
     * The TypeToken keeps the List element type that erasure drops, so DoodlePath items can be
     * rebuilt.
     */
    private val doodlePathType: Type = object : TypeToken<List<DoodlePath>>() {}.type

    /**
     * 加载涂鸦轨迹
     */
    fun loadDoodlePath(homeworkId: Long):List<DoodlePath> {
        val result = arrayListOf<DoodlePath>()
        val json = mmkv?.decodeString("$PREFIX_KEY$homeworkId") ?: ""
        if (json.isNotEmpty()) {
            val doodlePaths = GSON.fromJson<List<DoodlePath>>(json, doodlePathType)
            if (!doodlePaths.isNullOrEmpty()) {
                result.addAll(doodlePaths)
            }
        }
        Logger.d("loadDoodlePath[$homeworkId]:start")
        for (path in result) {
            Logger.d("doodlePath.size=:${path.relativePoints.size}")
        }
        Logger.d("loadDoodlePath[$homeworkId]:end")
        return result
    }
}
