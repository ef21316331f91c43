package com.jj.o5wang.add_question

/**
 * The requests AddQuestionActivity runs off the main thread.
 */
object AddQuestionActivityHelper {

    suspend fun fetchHomeworkDetailInfoData(hid: Long) = fetchHomeworkDetailInfoFirstTime(hid)

    suspend fun fetchHomeworkDetailInfoRefresh(hid: Long) = fetchHomeworkDetailInfo(hid)

    // 保存错题：json holds the marked questions of every image, hid the homework
    suspend fun saveHomeworkJson(data: Map<String, String>) = saveCuotiV2(data)
}
