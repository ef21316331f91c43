/*
 * Static permission helpers: a camera probe, a dialog that sends the user to the app's permission
 * settings page, and a dialog that asks before running an action. Both dialogs are skipped when
 * their activity is already destroyed.
 */
package com.jj.o5wang.bookinfo.helper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.hardware.Camera;

import com.hjq.permissions.XXPermissions;
import com.jj.common.utils.ActivityExtKt;
import com.jj.common.utils.permission.PermissionSettingPage;
import com.jj.common.widget.dialog.DialogFactory;

public class PermissionUtils {

    /**
     * Opens the default camera and writes its own parameters back. Any exception means false. If
     * Camera.open returns null because there is no back-facing camera, getParameters throws and
     * the result is false. The camera is released in finally either way, so the probe never leaves
     * it open.
     */
    @Deprecated
    public static boolean isCameraCanUse() {
        Camera mCamera;
        mCamera = null;
        try {
            mCamera = Camera.open();
            Camera.Parameters myParam = mCamera.getParameters();
            mCamera.setParameters(myParam);
        } catch (Exception e) {
            return false;
        } finally {
            if(mCamera != null){
                mCamera.release();
            }
        }
        return true;
    }

    public static void showPermissionDisableDialog(String msg, final Activity activity) {
        if(ActivityExtKt.destroyed(activity)) return ;
        // Confirming opens the permission settings page for this activity.
        DialogFactory.notice().message(msg)
                .leftButton("取消", null)
                .rightButton("确定", new Runnable() {
                    @Override
                    public void run() {
                        PermissionSettingPage.start(activity, false);
                    }
                })
                .rightButtonColor(Color.parseColor("#ff6666"))
                .show(activity);
    }

    public static void showPermissionNotice(String msg,
                                            Context ctx,
                                            final Runnable action,
                                            String... permissions) {
        // Only an Activity context is checked for being destroyed; other contexts go straight on.
        if(ctx instanceof Activity){
            if(ActivityExtKt.destroyed((Activity)ctx)){
                return ;
            }
        }
        // If the listed permissions are already granted, action runs at once and no dialog is
        // shown.
        if(XXPermissions.isGranted(ctx, permissions)){
            if(action!=null){
                action.run();
            }
            return;
        }

        // The confirm button only runs action and requests nothing itself; msg is shown as HTML.
        DialogFactory.notice().htmlMessage(msg)
                .leftButton("取消", null)
                .rightButtonColor(Color.parseColor("#FF6666"))
                .rightButton("去授权", new Runnable() {
                    @Override
                    public void run() {
                        if (action != null) {
                            action.run();
                        }
                    }
                })
                .show(ctx);
    }
}
