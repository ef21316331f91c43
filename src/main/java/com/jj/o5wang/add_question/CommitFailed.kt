/*
 * On a failed commit, hides the loading indicator, logs the throwable and toasts its message.
 */
package com.jj.o5wang.add_question

import com.jj.common.utils.Logger
import com.jj.common.utils.toastCError
import net.pellazo.base.utils.msg

fun AddQuestionActivity.onCommitFailed(e: Throwable?) {
    hideLoading()
    Logger.d("提交失败:${e?.fillInStackTrace()}")
    toastCError("提交失败" + (e?.msg() ?: ""))
}
