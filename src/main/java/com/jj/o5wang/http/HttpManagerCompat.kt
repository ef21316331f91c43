/*
 * Lets callback-style callers run the need-book request through the coroutine helpers.
 */
package com.jj.o5wang.http

import com.jj.common.utils.Coroutines
import com.jj.common.utils.EventBusHelper
import com.jj.o5wang.ev.BookUploadedEvent
import kotlinx.coroutines.CoroutineScope
import net.pellazo.base.utils.msg

fun apiNeedBook(scope: CoroutineScope, json: String, success: () -> Unit, error: (String) -> Unit) {
    Coroutines.async(scope) { HttpManager.instance.apiService().needBook(json).parse() }
            .onSuccess {
                EventBusHelper.send(BookUploadedEvent())
                success()
            }.onError { error(it.msg()) }.start()
}
