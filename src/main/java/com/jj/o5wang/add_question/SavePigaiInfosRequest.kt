package com.jj.o5wang.add_question

import com.jj.o5wang.http.HttpManager
import com.jj.o5wang.http.parse
import org.json.JSONArray

/**
 * 保存批改结果：every image with its marked rects, as one JSON array; the answer carries next_hid.
 */
suspend fun savePigaiInfosRequest(json: JSONArray) =
    parse(HttpManager.getInstance().apiService().saveAllPigaiV2(json.toString()))
