package com.fenledex.jj.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

/**
 * Loading dialogs: a spinner with a message. The shared instance runs delayed jobs on the main
 * thread (e.g. a dismiss after a timeout) and drops them all on removeAllMessages.
 */
public class ProgressDialogUtils {
    private static final ProgressDialogUtils INSTANCE = new ProgressDialogUtils();
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public static ProgressDialogUtils getInstance() {
        return INSTANCE;
    }

    public static AlertDialog create(Context context, String message, boolean cancelable) {
        int padding = ScreenUtil.dp2px(16);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.HORIZONTAL);
        content.setGravity(Gravity.CENTER_VERTICAL);
        content.setPadding(padding, padding, padding, padding);
        content.addView(new ProgressBar(context));
        TextView tv = new TextView(context);
        tv.setText(message);
        tv.setPadding(padding, 0, 0, 0);
        content.addView(tv);
        return new AlertDialog.Builder(context).setView(content).setCancelable(cancelable).create();
    }

    /** Shrinks a shown dialog's window to its content. */
    public static void trim(AlertDialog dialog) {
        Window window = dialog == null ? null : dialog.getWindow();
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    public static void dismiss(AlertDialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void postMessage(Runnable runnable, long delayMillis) {
        mHandler.postDelayed(runnable, delayMillis);
    }

    public void removeAllMessages() {
        mHandler.removeCallbacksAndMessages(null);
    }
}
