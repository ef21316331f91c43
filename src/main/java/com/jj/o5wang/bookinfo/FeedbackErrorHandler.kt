/*
 * On any failure, hides the activity's loading indicator and shows a network-error toast.
 */
package com.jj.o5wang.bookinfo

import com.jj.common.utils.showGlobalNetworkErrorToast

class FeedbackErrorHandler(private val activity: HomeworkRecord4Activity) {

    suspend fun onError(throwable: Throwable) {
        activity.hideLoading()
        showGlobalNetworkErrorToast()
    }
}
