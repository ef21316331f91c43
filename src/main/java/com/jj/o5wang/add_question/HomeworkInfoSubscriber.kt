/*
 * Hands the homework-submission result back to ZyjlTempUploader. Success passes hid and waitfor to
 * its callback, with 0 and 10 used when they are missing. Failure either reports false or offers a
 * retry of the final submission only, which does not upload the images again.
 */
package com.jj.o5wang.add_question

import com.jj.common.utils.showRetryDialog
import com.jj.o5wang.base.BaseActivity
import com.fenledex.jj.base.CommonSubscriber
import net.pellazo.base.utils.msg

class HomeworkInfoSubscriber(private val hostActivity: BaseActivity<*>) : CommonSubscriber<SubmitHomeworkResp>() {
    override fun error(e: Throwable?) {
        val activity = ZyjlTempUploader.activityRefs?.get()
        // If the uploader's activity has been collected, there is no screen for a dialog, so the
        // failure is reported at once with -1 for both values.
        if (activity == null) {
            hostActivity.hideCurrentLoading()
            ZyjlTempUploader.callback(false, -1, -1)
            return
        }
        activity.let {
            hostActivity.hideCurrentLoading()
            it.showRetryDialog("作业图片处理失败",
                "${e?.msg()}，是否重试(若多次失败，请切换网络再试)?", {
                    ZyjlTempUploader.callback(false, -1, -1)
                }) {
                hostActivity.showCurrentLoading()
                ZyjlTempUploader.uploadHomeworkInfoFinal()
            }
        }
    }

    override fun success(result: SubmitHomeworkResp?) {
        ZyjlTempUploader.callback(true, result?.hid ?: 0, result?.waitfor ?: 10)
    }
}
