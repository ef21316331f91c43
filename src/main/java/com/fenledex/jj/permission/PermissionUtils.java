/*
 * Permission helpers. One method checks whether the camera can be used by opening it. Two methods
 * show notice dialogs built with DialogFactory. Both dialog methods return without showing
 * anything when Checker.assertActivityDestroyed reports the activity. showPermissionNotice runs
 * the caller's action at once if every permission is already granted; otherwise the action runs
 * only when the user taps the authorize button.
 */
package com.fenledex.jj.permission;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.hardware.Camera;

import com.hjq.permissions.XXPermissions;
import com.fenledex.jj.newutils.dialog.DialogFactory;
import com.fenledex.jj.util.Checker;

/**
 * 权限工具类
 *
 */

public class PermissionUtils {

    /**
     * 判断相机是否可用
     */
    @Deprecated
    public static boolean isCameraCanUse() {
        Camera mCamera = null;
        try {
            // Any exception while opening the camera or writing back its own parameters makes the
            // result false. Camera.open returns null on devices without a back camera, so the next
            // line then throws and the result is also false.
            mCamera = Camera.open();
            Camera.Parameters mParameters = mCamera.getParameters();
            mCamera.setParameters(mParameters);
        } catch (Exception e) {
            return false;
        } finally {
            // The release happens in finally, so the camera is freed on both the success and the
            // failure path. Without it the camera would stay locked for later Camera.open calls.
            if (mCamera != null) {
                mCamera.release();
            }
        }

        return true;
    }


    /**
     * 显示权限不可用时显示的弹窗. 不可在Fragment显示该提示
     * @param desc
     * @param activity
     */
    public static void showPermissionDisableDialog(String desc, final Activity activity) {
        if (Checker.assertActivityDestroyed(activity)) {
            return;
        }

        DialogFactory.notice()
                .message(desc)
                .leftButton("取消", null)
                .rightButton("确定", new Runnable() {
                    @Override
                    public void run() {
                        PermissionSettingPage.start(activity,false);
                    }
                })
                .rightButtonColor(Color.parseColor("#ff6666"))
                .show(activity);
    }

    public static void showPermissionNotice(String desc, Context ctx, final Runnable action, String... permissions) {
        // Only Activity contexts get the destroyed check; any other Context goes straight to the
        // permission check.
        if (ctx instanceof Activity && Checker.assertActivityDestroyed((Activity) ctx)) {
            return;
        }

        // When all permissions are granted, the action runs with no dialog. A null action means
        // nothing happens at all.
        if (XXPermissions.isGranted(ctx, permissions)) {
            if (action != null) {
                action.run();
            }

            return;
        }

        DialogFactory.notice()
                .htmlMessage(desc)
                .leftButton("取消", null)
                .rightButtonColor(Color.parseColor("#FF6666"))
                .rightButton("去授权", new Runnable() {
                    @Override
                    public void run() {
                        // The authorize button requests nothing by itself; whatever the action
                        // does is the whole effect of tapping it.
                        if (action != null) {
                            action.run();
                        }
                    }
                })
                .show(ctx);
    }

}
