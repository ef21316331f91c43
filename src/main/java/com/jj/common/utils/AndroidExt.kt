/*
 * Android helpers that wrap platform calls so failures end quietly or as an error toast instead of
 * a crash. They also give retry dialogs and network-error prompts a shared look and wording.
 */
package com.jj.common.utils

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import com.jj.common.widget.dialog.DialogFactory

//运行并忽略抛出的异常
inline fun runSafely(block: () -> Unit) = try {
    // Every Throwable, Errors included, is swallowed, and the expression yields Unit either way,
    // so any result or failure of the block is lost.
    block()
} catch (e: Throwable) {
}

fun isNetworkConnected(): Boolean {
    return NetworkChecker.isNetworkConnected()
}

fun Activity.showRetryDialog(
    title: String,
    content: String,
    cancel: Runnable,
    action: Runnable,
) {
    // Built with cancelable(false); the left button runs cancel and the right button runs action.
    DialogFactory.remedialSpecil2()
        .title(title)
        .message(content)
        .roundedRadius(16)
        .cancelable(false)
        .left("取消", cancel)
        .leftBtnColor(Color.parseColor("#FFFE5558"))
        .right("重试", action)
        .rightBtnColor(Color.parseColor("#FF0BC3F2"))
        .show(this)
}

fun showGlobalNetworkErrorToast() {
    toastCError("操作失败，请检查网络后重试")
}

fun Activity.openUrl(url: String) {
    val uri = Uri.parse(url)
    val intent = Intent(Intent.ACTION_VIEW, uri)
    // startActivity throws when no installed app handles ACTION_VIEW for this URI; the catch turns
    // that, or any other failure, into a toast.
    try {
        startActivity(intent)
    } catch (e: Throwable) {
        toastCError("没有应用可以打开此链接")
    }
}

fun printCurrentThread(flag: String) {
    Logger.d("[$flag] currentThread:${Thread.currentThread().name}")
}

// Function-form calls of the extensions above: name(receiver, ...).
@JvmName("showRetryDialogOf")
fun showRetryDialog(receiver: Activity, title: String, content: String, cancel: Runnable, action: Runnable): Unit = receiver.showRetryDialog(title, content, cancel, action)
