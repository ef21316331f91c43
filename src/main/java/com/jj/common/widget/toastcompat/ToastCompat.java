package com.jj.common.widget.toastcompat;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.jj.common.widget.dialog.Utils;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;

/**
 * A Toast that survives a window whose token is already gone: the BadTokenException, from show()
 * or from adding the window later (Android 7.1), is caught and the toast handed to the listener
 * instead of crashing.
 */
public class ToastCompat {

    private final Toast toast;
    private BadTokenListener badTokenListener;

    private ToastCompat(Toast toast) {
        this.toast = toast;
        // Android 7.1 adds the window later on the main thread, with the window manager of the view's
        // application context, and doesn't catch the exception itself: the view gets a context that does.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
            try {
                Field context = View.class.getDeclaredField("mContext");
                context.setAccessible(true);
                context.set(toast.getView(), safeContext(toast.getView().getContext()));
            } catch (ReflectiveOperationException ignored) {
            }
        }
    }

    private Context safeContext(Context base) {
        return new ContextWrapper(base) {
            @Override
            public Context getApplicationContext() {
                return safeContext(getBaseContext().getApplicationContext());
            }

            @Override
            public Object getSystemService(String name) {
                Object service = super.getSystemService(name);
                if (!WINDOW_SERVICE.equals(name)) return service;
                return Proxy.newProxyInstance(WindowManager.class.getClassLoader(), new Class<?>[]{WindowManager.class}, (proxy, method, args) -> {
                    try {
                        return method.invoke(service, args);
                    } catch (InvocationTargetException e) {
                        if (!(e.getCause() instanceof WindowManager.BadTokenException)) throw e.getCause();
                        if (badTokenListener != null) badTokenListener.onBadTokenCaught(toast);
                        return null;
                    }
                });
            }
        };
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
