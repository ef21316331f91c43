package com.fenledex.jj.util;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import com.google.android.material.snackbar.Snackbar;
import com.fenledex.jj.R;

/**
 * Process-wide singleton. The first call builds one Snackbar and finds its message TextView, and
 * every later call reuses both.
 */
public class SnackbarUtils {
    Snackbar snackbar;
    TextView tvMsg;
    private SnackbarUtils() {
    }

    private static SnackbarUtils sInstance = new SnackbarUtils();

    public static SnackbarUtils getInstance() {
        return sInstance;
    }

    /**
     * 显示系统消息Snackbar
     */
    public void showSnackbarNotice(View view, String msg) {
        showSnackbarNotice(view, msg, Color.RED);
    }

    public void showSnackbarNotice(View view, String msg, @ColorInt int color) {
        // The Snackbar is anchored to the view from the first call only. Later calls change just
        // the text and color, then show it again.
        if (snackbar == null) {
            snackbar = Snackbar.make(view, msg, Snackbar.LENGTH_SHORT);

            View snackbarView = snackbar.getView();
            tvMsg = snackbarView.findViewById(R.id.snackbar_text);
        }
        tvMsg.setTextColor(color);
        tvMsg.setText(msg);

        snackbar.show();
    }
}
