package com.jj.o5wang.bookinfo

import com.jj.common.utils.toastCError

class FeedbackSuccessHandler(private val activity: HomeworkRecord4Activity) {

    suspend fun onSuccess() {
        // Loading is hidden before the toast, and releaseTempFeedback runs last.
        activity.hideLoading()
        toastCError("提交反馈成功!")
        activity.releaseTempFeedback()
    }
}
