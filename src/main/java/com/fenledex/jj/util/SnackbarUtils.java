package com.fenledex.jj.util;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import com.google.android.material.snackbar.Snackbar;
import com.fenledex.jj.R;

/**
 * Process-wide singleton. Each call builds a Snackbar on the given view and finds its message
 * TextView; both are released once that Snackbar is dismissed.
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
        // The Snackbar is anchored to the view of the current call, then given the text and color
        // and shown.
        snackbar = Snackbar.make(view, msg, Snackbar.LENGTH_SHORT);
        snackbar.addCallback(new Snackbar.Callback() {
            @Override
            public void onDismissed(Snackbar transientBottomBar, int event) {
                if (snackbar == transientBottomBar) {
                    snackbar = null;
                    tvMsg = null;
                }
            }
        });

        View snackbarView = snackbar.getView();
        tvMsg = snackbarView.findViewById(R.id.snackbar_text);
        tvMsg.setTextColor(color);
        tvMsg.setText(msg);

        snackbar.show();
    }
}
