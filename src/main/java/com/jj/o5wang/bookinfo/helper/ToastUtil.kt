/*
 * Passes a message and its success flag straight to the shared toastC helper.
 */
package com.jj.o5wang.bookinfo.helper

import com.jj.common.utils.toastC

object ToastUtil {


    fun toastCS(msg: String, isSuccess: Boolean) = toastC(msg, isSuccess)


}
