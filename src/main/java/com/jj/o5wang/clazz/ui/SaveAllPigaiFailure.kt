/*
 * Reports a failed save with an error toast, then hides the loading indicator.
 */
package com.jj.o5wang.clazz.ui

import com.jj.common.utils.toastCError
import net.pellazo.base.utils.msg

internal fun HomeworkDetailActivity.handleSaveAllPigaiFailure(e: Throwable) {
    toastCError("保存失败:${e.msg()},是否重新提交!")
    hideLoading()
}
