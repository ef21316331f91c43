package com.jj.common.widget.toastcompat;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.jj.common.widget.dialog.Utils;

/**
 * A Toast that survives a window whose token is already gone: show() catches the
 * BadTokenException and hands the toast to the listener instead of crashing.
 */
public class ToastCompat {

    private final Toast toast;
    private BadTokenListener badTokenListener;

    private ToastCompat(Toast toast) {
        this.toast = toast;
    }

    public static ToastCompat makeText(Context context, CharSequence text, int duration) {
        return new ToastCompat(Toast.makeText(context, text, duration));
    }

    /**
     * The text on a rounded label, green for a success and red for an error, centred on screen.
     */
    @SuppressWarnings("deprecation")
    public static ToastCompat makeCustomText(Context context, boolean success, CharSequence text, int duration) {
        Toast toast = Toast.makeText(context, text, duration);
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setTextSize(15);
        int padH = Utils.dp2px(16), padV = Utils.dp2px(10);
        view.setPadding(padH, padV, padH, padV);
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(Utils.dp2px(8));
        bg.setColor(success ? Color.parseColor("#E0279B4B") : Color.parseColor("#E0D33A3A"));
        view.setBackground(bg);
        toast.setView(view);
        toast.setGravity(Gravity.CENTER, 0, 0);
        return new ToastCompat(toast);
    }

    public ToastCompat setBadTokenListener(BadTokenListener listener) {
        this.badTokenListener = listener;
        return this;
    }

    public void show() {
        try {
            toast.show();
        } catch (WindowManager.BadTokenException e) {
            if (badTokenListener != null) badTokenListener.onBadTokenCaught(toast);
        }
    }
}
