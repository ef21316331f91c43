/*
 * Same body as CancelSaveHomeworkCheckTask: running it sends cancelCuoti for the stored hid and
 * logs success or the error message, so callers receive no result.
 */
package com.jj.o5wang.add_question

import com.jj.common.utils.Coroutines
import com.jj.common.utils.Logger
import com.jj.o5wang.http.HttpManager
import com.jj.o5wang.http.parse
import net.pellazo.base.utils.msg

/**
 * 取消错题任务
 */
class CancelSaveHomeworkTask(private val hid: Long):Runnable {
    override fun run() {
        Coroutines.async {
            HttpManager.instance.apiService().cancelCuoti(hid).parse()
        }.onSuccess {
            Logger.d("cancelCuoti success!")
        }.onError {
            Logger.d("cancelCuoti error:${it.msg()}")
        }.start()
    }
}
