/*
 * Hands the callback a fixed crop-failure message, where reportCropNoResult passes null instead.
 */
package com.jj.o5wang.student_task

/**
 * 图片处理失败
 */
fun reportCropFailure(after: (String?) -> Unit) {
    after("图片处理失败:[CROP]")
}
