/*
 * Shows a non-cancelable two-button confirmation dialog with the given text. The left button has
 * red text and no action; the right one runs ok.
 */
package com.fenledex.jj.newutils.dialog;

import android.app.Activity;
import android.graphics.Color;

import com.fenledex.jj.util.Checker;

public class DialogHelper {

    public static void requestPermissionsDialog(Activity ctx, String desc, Runnable ok) {
        // Nothing is shown when Checker reports the activity destroyed.
        if (Checker.assertActivityDestroyed(ctx)) {
            return;
        }
        DialogFactory.notice()
                .message(desc)
                .leftButton("取消", null)
                .cancelable(false)
                .leftButtonColor(Color.parseColor("#FF6666"))
                .rightButton("确认", ok)
                .show(ctx);
    }
}
