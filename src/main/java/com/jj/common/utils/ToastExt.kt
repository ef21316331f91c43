/*
 * Shows short ToastCompat toasts from any thread, either styled for success or error or plain. A
 * null message shows as empty text.
 */
package com.jj.common.utils

import android.os.Looper
import android.widget.Toast
import com.jj.common.widget.toastcompat.ToastCompat

fun toastC(msg: String?, success: Boolean) {
	showToastSafely {
		ToastCompat.makeCustomText(GlobalContext.context(), success, msg ?: "", Toast.LENGTH_SHORT)
	}
}

fun toastCError(msg: String?) {
	toastC(msg, false)
}

fun toastCSuccess(msg: String?) {
	toastC(msg, true)
}

fun String?.asToastC(success: Boolean) = toastC(this, success)

fun toast(msg: String?) {
	showToastSafely { ToastCompat.makeText(GlobalContext.context(), msg ?: "", Toast.LENGTH_SHORT) }
}

fun String?.asToast() = toast(this)

/**
 * The builder is run lazily, so off the main thread the toast is both built and shown inside the
 * globalPost block, not on the calling thread.
 */
private fun showToastSafely(toastBuilder: () -> ToastCompat) {
	if (Looper.getMainLooper().isCurrentThread) {
		toastBuilder().show()
	} else {
		globalPost {
			toastBuilder().show()
		}
	}
}

@JvmName("toastCErrorOf")
fun String?.toastCError() = toastCError(this)

@JvmName("toastCSuccessOf")
fun String?.toastCSuccess() = toastCSuccess(this)
