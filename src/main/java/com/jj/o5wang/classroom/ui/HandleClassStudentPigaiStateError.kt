/*
 * Handles a failed pigai-state request by showing a network error toast, then resets the same
 * loading or refresh state as the success path.
 */
package com.jj.o5wang.classroom.ui

import com.jj.common.utils.showGlobalNetworkErrorToast
import com.jj.common.utils.stopImmediately

fun StudentHomeFragment.handleClassStudentPigaiStateError(e: Throwable, showLoading: Boolean) {
    showGlobalNetworkErrorToast()
    if (showLoading) {
        hideLoading()
    } else {
        isInRefreshLayout = false
    }
    binding.studentHome2StudentPigaiStateRefreshLayout.stopImmediately()
}
