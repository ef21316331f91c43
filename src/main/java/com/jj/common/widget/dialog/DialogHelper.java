/*
 * Shows a non-cancelable confirmation notice for a permission request, with a colored left button
 * that only closes and a right button running ok, unless the activity is destroyed.
 */
package com.jj.common.widget.dialog;

import android.app.Activity;
import android.graphics.Color;

import com.jj.common.utils.ActivityExtKt;

public class DialogHelper {

    public static void requestPermissionsDialog(Activity ctx, String desc, Runnable ok){
        if (ActivityExtKt.destroyed(ctx)) return;
        DialogFactory.notice()
                .message(desc)
                .leftButton("取消", null)
                .cancelable(false)
                .leftButtonColor(Color.parseColor("#FF6666"))
                .rightButton("确认", ok).show(ctx);
    }
}
