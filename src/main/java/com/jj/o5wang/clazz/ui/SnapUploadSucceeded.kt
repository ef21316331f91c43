/*
 * Logs a fixed success message for the snapshot upload and does nothing else.
 */
package com.jj.o5wang.clazz.ui

import com.jj.common.utils.Logger

fun onSnapUploadSucceeded() {
    Logger.d("提交批改id和批改图片到服务端成功!")
}
