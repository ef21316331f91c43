/*
 * Shows a non-cancelable loading dialog with a message and a close icon that is always visible.
 * Tapping the icon runs the optional whenCancel action and then dismisses the dialog. The window
 * gets a fixed width and a white rounded background.
 */
package com.fenledex.jj.newutils.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.fenledex.jj.R;
import com.fenledex.jj.newutils.drawable.DrawableFactory;
import com.fenledex.jj.util.ScreenUtil;

public class LoadingDialiog2Builder {

    /**
     * Converted once, when the class is first used, from 150 dp to pixels.
     */
    private static final int mLoadingDialogWidth = ScreenUtil.dp2px(150);

    private String mMessage = "加载中...";
    private Runnable mWhenCancelClicked;

    LoadingDialiog2Builder() {
    }

    public LoadingDialiog2Builder message(String message) {
        mMessage = message;
        return this;
    }

    public LoadingDialiog2Builder whenCancel(Runnable action) {
        mWhenCancelClicked = action;
        return this;
    }

    /**
     * Returns null when the layout cannot be inflated. Errors while showing or styling are
     * dropped, and the dialog is still returned.
     */
    public AlertDialog show(Context ctx) {

        View view = null;
        try {
            view = LayoutInflater.from(ctx).inflate(R.layout.dialogfactory_loading2, null);
        } catch (Exception e) {

        }
        if (view == null) {
            return null;
        }
        ((TextView) view.findViewById(R.id.dialogfactory_loading_tv_message)).setText(mMessage);
        // Not cancelable, so neither the back key nor an outside touch closes it; only the close
        // icon or the caller can.
        final AlertDialog dialog = new AlertDialog.Builder(ctx)
                .setView(view)
                .setCancelable(false)
                .create();


        View iv = view.findViewById(R.id.dialogfactory_loading_iv_close);
        iv.setVisibility(View.VISIBLE);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The action runs before dismiss, while the dialog is still showing.
                if (mWhenCancelClicked != null) {
                    mWhenCancelClicked.run();
                }
                dialog.dismiss();
            }
        });
        try {
            dialog.show();
            Window window = dialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = mLoadingDialogWidth;
            window.setAttributes(lp);
            window.setBackgroundDrawable(DrawableFactory.rectangle()
                    .solid(Color.WHITE)
                    .corner(12)
                    .build());
        } catch (Throwable e) {
        }
        return dialog;
    }
}
