package com.jj.o5wang.add_question

/**
 * 提交作业的回参
 * @param hid 作业id
 */
data class SubmitHomeworkResp(
    var waitfor: Int = 0,
    var hid: Long = 0L,
)
