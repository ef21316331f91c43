/*
 * Covers the final homework commit. fetchCommitResult posts the params and parses the reply. On
 * success, the activity hides loading, shows a toast, broadcasts OnHomeworkUploadedEvent on the
 * event bus and closes itself. On failure, it hides loading, logs the error and shows the global
 * network error toast.
 */
package com.jj.o5wang.classroom.ui

import com.jj.common.utils.EventBusHelper
import com.jj.common.utils.Logger
import com.jj.common.utils.showGlobalNetworkErrorToast
import com.jj.common.utils.toastCSuccess
import com.jj.o5wang.ev.OnHomeworkUploadedEvent
import com.jj.o5wang.http.CommitHomeworkResult
import com.jj.o5wang.http.HttpManager
import com.jj.o5wang.http.parse

private suspend fun MarkWrongQuestionActivity.fetchCommitResult(
    params: Map<String, String>
): CommitHomeworkResult? {
    return HttpManager.instance.apiService().commitHomework(params).parse()
}

private fun MarkWrongQuestionActivity.onCommitFinished(result: CommitHomeworkResult) {
    hideLoading()
    toastCSuccess("提交成功!")
    EventBusHelper.send(OnHomeworkUploadedEvent())
    finish()
}

private fun MarkWrongQuestionActivity.onCommitFailed(e: Throwable?) {
    hideLoading()
    Logger.d("提交失败:${e?.fillInStackTrace()}")
    showGlobalNetworkErrorToast()
}
