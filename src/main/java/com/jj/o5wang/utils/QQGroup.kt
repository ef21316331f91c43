package com.jj.o5wang.utils

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.jj.common.utils.toastCError

/**
 * Opens QQ on the group whose key the server configured; false (with a toast) when no app can
 * take the link, e.g. QQ is not installed.
 */
fun Activity.joinQQGroup(key: String): Boolean {
    val intent = Intent(Intent.ACTION_VIEW).apply {
        data = Uri.parse(
            "mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D$key"
        )
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    return try {
        startActivity(intent)
        true
    } catch (e: Exception) {
        toastCError("未安装手机QQ或安装的版本不支持")
        false
    }
}

@JvmName("joinQQGroupOf")
fun joinQQGroup(activity: Activity, key: String): Boolean = activity.joinQQGroup(key)
