/*
 * Invokes the callback with null, where reportCropFailure passes a message string.
 */
package com.jj.o5wang.student_task

/**
 * 以空结果回调
 */
fun reportCropNoResult(after: (String?) -> Unit) {
    after(null)
}
