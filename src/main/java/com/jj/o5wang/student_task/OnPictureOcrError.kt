/*
 * Ends an OCR attempt that failed by hiding loading and showing the global network-error toast.
 */
package com.jj.o5wang.student_task

import com.jj.common.utils.showGlobalNetworkErrorToast

fun AddHomeworkTaskActivity.onPictureOcrError(){
    hideLoading()
    showGlobalNetworkErrorToast()
}
