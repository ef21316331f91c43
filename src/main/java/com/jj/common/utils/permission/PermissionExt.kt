/*
 * Wraps XXPermissions to check and request runtime permissions, and shows notice dialogs built
 * with DialogFactory. A Fragment's request goes through its host Activity, and each library
 * callback is reduced to one Boolean for the caller. Both dialog helpers return early when
 * destroyed() is true.
 */
package com.jj.common.utils.permission

import android.app.Activity
import android.content.Context
import android.graphics.Color
import androidx.fragment.app.Fragment
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.jj.common.utils.destroyed
import com.jj.common.widget.dialog.DialogFactory

fun Context.hasPermissions(vararg permission: String): Boolean {
    return XXPermissions.isGranted(this, permission)
}

fun Fragment.requestPermissionsEx(
    onGranted: (Boolean) -> Unit,
    onDenied: (Boolean) -> Unit,
    vararg permission: String
) {
    // If the fragment is not attached, activity is null and the request is skipped, so neither
    // callback runs.
    this.activity?.requestPermissionsEx(onGranted, onDenied, *permission)
}

fun Activity.requestPermissionsEx(
    onGranted: (Boolean) -> Unit,
    onDenied: (Boolean) -> Unit,
    vararg permission: String
) {
    XXPermissions.with(this)
        .permission(permission)
        .request(object : OnPermissionCallback {
            override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                // Only the all flag reaches the caller. It is true when every requested permission
                // was granted and false for a partial grant.
                onGranted.invoke(all)
            }

            override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                super.onDenied(permissions, never)
                // The never flag is passed on unchanged, after the interface's own onDenied has
                // run.
                onDenied.invoke(never)
            }
        })
}

fun Activity.showAlwaysDeniedPermissionDialog(msg: String) {
    if (destroyed()) {
        return
    }
    DialogFactory.notice()
        .message(msg)
        .leftButton("取消", null)
        .rightButton("确定") { PermissionSettingPage.start(this, false) }
        .rightButtonColor(Color.parseColor("#ff6666"))
        .show(this)

}

fun Activity.showPermissionNotice(desc: String, action: () -> Unit, vararg permission: String) {
    if (destroyed()) {
        return
    }
    // When every permission is already granted, action runs at once with no dialog. Otherwise it
    // runs only if the user taps the right button.
    if (this.hasPermissions(*permission)) {
        action()
        return
    }

    DialogFactory.notice()

        .htmlMessage(desc)
        .leftButton("取消", null)
        .rightButtonColor(Color.parseColor("#FF6666"))
        .rightButton("去授权") {
            action()
        }
        .show(this)
}
