package com.jj.o5wang.clazz.ui

import com.jj.common.utils.Logger

/**
 * The throwable is logged; no retry or user message follows.
 */
fun onSnapUploadFailed(e: Throwable) {
    Logger.d("提交批改id和批改图片到服务端失败! $e")
    e.printStackTrace()

}
