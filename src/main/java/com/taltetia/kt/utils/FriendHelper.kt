/*
 * Reads a uid from friend QR code text, and sends add and delete friend requests. Both requests
 * use the same RxJava chain: the HTTP call runs on the io scheduler and results arrive on the
 * Android main thread. There the subscriber turns success into the no-argument callback and any
 * Throwable into a message string for the error callback.
 */
package com.taltetia.kt.utils

import com.fenledex.jj.base.CommonSubscriber
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew
import com.fenledex.jj.newutils.ExceptionUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 从二维码内容中取出 uid, 取不到时返回 null
 */
fun isFriendQrCode(url: String): String? {
    // Takes the digits after the first "uid=" anywhere in the text, e.g. "a?uid=42&x=1" gives
    // "42"; no match gives null through the safe calls, and runCatching turns any exception into
    // null too.
    return kotlin.runCatching {
        val result = Regex(pattern = "uid=(\\d+)")
            .find(url)?.groupValues?.get(1)
        result
    }.getOrNull()
}

/**
 * 添加好友的公共方法
 * @param uid 用户ID
 * @param success 添加成功时的回调
 * @param error 添加失败时的回调，参数为错误消息
 */
fun addFriend(
    uid: Int
    , success: () -> Unit
    , error: (String) -> Unit
) {
    // Because of observeOn(mainThread), both callbacks run on the main thread and may update the
    // UI directly.
    HttpManagerNew.getInstance().httpService
        .addFriend(uid)
        .subscribeOn(Schedulers.io())
        .unsubscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(object : CommonSubscriber<Any>() {
            // The response body is ignored, so any success response counts as added.
            override fun success(o: Any?) {
                success.invoke()
            }

            override fun error(e: Throwable) {
                // The Throwable is reduced to a string, so callers get only a message, not the
                // exception.
                val errorMessage = ExceptionUtil.getMessageFromExceptionSafely(e)
                error.invoke(errorMessage)
            }
        })
}

/**
 * 删除好友的公共方法
 * @param uid 用户ID
 * @param success 删除成功时的回调
 * @param error 删除失败时的回调，参数为错误消息
 */
fun deleteFriend(
    uid: Int
    , success: () -> Unit
    , error: (String) -> Unit
) {
    // Same chain as addFriend; only the service call differs.
    HttpManagerNew.getInstance().httpService
        .deleteFriend(uid)
        .subscribeOn(Schedulers.io())
        .unsubscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(object : CommonSubscriber<Any>() {
            override fun success(o: Any?) {
                success.invoke()
            }

            override fun error(e: Throwable) {
                val errorMessage = ExceptionUtil.getMessageFromExceptionSafely(e)
                error.invoke(errorMessage)
            }
        })
}
