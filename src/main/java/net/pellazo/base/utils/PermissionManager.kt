/*
 * Asks for Android runtime permissions in two stages. First a notice is shown through
 * PermissionUtils.showPermissionNotice. The XXPermissions request sits in the lambda handed to
 * that call, so the request runs only when that lambda is invoked. Fragment calls go through the
 * host activity, the camera helpers fix the permission to CAMERA and turn denial into an error
 * toast, and the @JvmName functions give Java callers plain forms of the extensions.
 */
package net.pellazo.base.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.jj.common.utils.toastCError
import com.jj.o5wang.bookinfo.helper.PermissionUtils

object PermissionManager {
    fun Activity.requestPermissionWithNotice(
        notice: String,
        permission: Array<String>,
        granted: (Boolean) -> Unit,
        denied: (Boolean) -> Unit){
        // The lambda captures granted, denied and the array; inside it this is the Activity, so
        // the Context overload below makes the request.
        PermissionUtils.showPermissionNotice(notice, this, {
            _requestPermissions(granted, denied, *permission)
        }, *permission)
    }

    fun Fragment.requestPermissionWithNotice(
        notice: String,
        permission: Array<String>,
        granted: (Boolean) -> Unit,
        denied: (Boolean) -> Unit){
        // activity may be null for a detached fragment; the lambda calls the Fragment overload,
        // which checks the activity again when the request is made.
        PermissionUtils.showPermissionNotice(notice, activity, {
            _requestPermissions(granted, denied, *permission)
        }, *permission)
    }
    fun Fragment._requestPermissions(
        onGranted: (Boolean) -> Unit,
        onDenied: (Boolean) -> Unit,
        vararg permission: String){
        // With no host activity the request is skipped and neither callback runs.
        activity?._requestPermissions(onGranted, onDenied, *permission)
    }
    fun Activity.requestPermissionForCameraWithNotice(action: String, granted: (Boolean) -> Unit){
        // The denial Boolean is ignored: any denial shows the same toast, prefixed by action.
        requestPermissionWithNotice(
            "$action" + "需要您授予<font color = '#FF0000'>相机权限</font>,是否允许?",
            arrayOf(Manifest.permission.CAMERA),
            granted
        ){
            "${action}需要授予相机权限!".toastCError()
        }
    }
    fun Activity.requestPermissionForCameraWithNoticeV2(htmlContent: String, action: String, granted: (Boolean) -> Unit){
        // htmlContent is shown as the whole notice; action is used only in the denial toast.
        requestPermissionWithNotice(
            htmlContent,
            arrayOf(Manifest.permission.CAMERA),
            granted
        ){
            "${action}需要授予相机权限!".toastCError()
        }
    }
    // Function-form calls of the member extensions above: name(activity, ...).
    @JvmName("requestPermissionWithNoticeOf")
    fun requestPermissionWithNotice(activity: Activity, notice: String, permission: Array<String>,
        granted: (Boolean) -> Unit, denied: (Boolean) -> Unit) =
        activity.requestPermissionWithNotice(notice, permission, granted, denied)

    @JvmName("requestPermissionWithNoticeFragmentOf")
    fun requestPermissionWithNotice(fragment: Fragment, notice: String, permission: Array<String>,
        granted: (Boolean) -> Unit, denied: (Boolean) -> Unit) =
        fragment.requestPermissionWithNotice(notice, permission, granted, denied)

    @JvmName("requestPermissionForCameraWithNoticeV2Of")
    fun requestPermissionForCameraWithNoticeV2(activity: Activity, htmlContent: String, action: String,
        granted: (Boolean) -> Unit) = activity.requestPermissionForCameraWithNoticeV2(htmlContent, action, granted)

    @JvmName("requestPermissionForAlbumWithNoticeOf")
    fun requestPermissionForAlbumWithNotice(activity: Activity, action: String = "从相册中读取图片",
        granted: (Boolean) -> Unit) = activity.requestPermissionForAlbumWithNotice(action, granted)

    fun Activity.requestPermissionForAlbumWithNotice(
        action: String = "从相册中读取图片",
        granted: (Boolean) -> Unit){
        // Calls granted(true) at once: no notice is shown and no permission is checked or
        // requested.
        granted(true)
    }
    fun Context._hasPermissions(vararg permission: String): Boolean {
       return  _checkPermission(*permission)
    }
    @JvmName("checkPermissionOf")
    fun _checkPermission(context: Context, vararg permission: String): Boolean = context._checkPermission(*permission)

    fun Context._checkPermission(vararg permission: String): Boolean {
      // Passes the whole array to XXPermissions.isGranted and returns its single result.
      return XXPermissions.isGranted(this, permission)
    }

    fun Context._requestPermissions(
        onGranted: (Boolean) -> Unit,
        onDenied: (Boolean) -> Unit,
        vararg permission: String
    ){
         // Only the library's Boolean flags reach the caller; the permission lists it reports are
         // dropped.
         XXPermissions.with(this)
            .permission(permission)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                   onGranted(all)
                }
                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                   // never is the library's flag for a denial that can no longer be asked for; the
                   // camera helpers ignore it.
                   onDenied(never)
                }
            })
    }

}
