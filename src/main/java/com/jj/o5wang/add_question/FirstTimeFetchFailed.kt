/*
 * Shows the throwable's string form, or null, in an error toast.
 */
package com.jj.o5wang.add_question

import com.jj.common.utils.toastCError

fun AddQuestionActivity.onFirstTimeFetchFailed(e: Throwable?) {
    toastCError("数据获取失败:$e")
}
