/*
 * Reports a failure by toasting a fixed message plus the Throwable's text.
 */
package com.jj.o5wang.add_question

import com.jj.common.utils.toastCError

fun fetchHomeworkDetailInfoFirstTimeError(it: Throwable) {
    toastCError("作业详细数据获取失败:$it")
}
