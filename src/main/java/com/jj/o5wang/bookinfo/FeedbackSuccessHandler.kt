/*
 * After feedback is submitted, hides loading, shows a success toast, then releases the activity's
 * temporary feedback.
 */
package com.jj.o5wang.bookinfo

import com.jj.common.utils.toastCSuccess

class FeedbackSuccessHandler(private val activity: HomeworkRecord4Activity) {

    suspend fun onSuccess() {
        activity.hideLoading()
        toastCSuccess("提交反馈成功!")
        activity.releaseTempFeedback()
    }
}
