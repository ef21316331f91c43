/*
 * Shows an error toast with the exception's message after a failed delete.
 */
package com.jj.o5wang.clazz.ui

import com.jj.common.utils.toastCError
import net.pellazo.base.utils.msg

internal fun deletePigaiRealFailure(e: Throwable) {
    toastCError("删除失败:${e.msg()}")
}
