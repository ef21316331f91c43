/*
 * Reloads the homework detail for the activity's current hid.
 */
package com.jj.o5wang.add_question

/**
 * 获取待完成页面任务详情
 */
fun AddQuestionActivity.fetchPendingHomeworkDetail() {
    fetchHomeworkDetailInfo(hid)
}
