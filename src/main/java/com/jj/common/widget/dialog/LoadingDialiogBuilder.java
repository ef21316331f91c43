/*
 * Shows a fixed-width loading dialog whose cancel behaviour depends on whether a cancel callback
 * is set. With no callback, back and outside touches can cancel it, and the close row stays as the
 * layout defines it. With a callback, those are blocked, the close row is made visible, and
 * tapping its text runs the callback and then dismisses. Inflation failure returns null, and
 * errors while showing or styling the window are swallowed.
 */
package com.jj.common.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.jj.common.widget.drawable.DrawableFactory;
import com.fenledex.jj.R;

public class LoadingDialiogBuilder {
    private String mMessage = "加载中...";
    /**
     * Evaluated once at class initialisation and applied as the window width of every dialog.
     */
    private static final int mLoadingDialogWidth = Utils.dp2px(150);

    public LoadingDialiogBuilder message(String val) {
        this.mMessage = val;
        return this;
    }

    public LoadingDialiogBuilder whenCancel(Runnable val) {
        this.mWhenCancelClicked = val;
        return this;
    }

    private Runnable mWhenCancelClicked;

    LoadingDialiogBuilder() {

    }

    public AlertDialog show(Context ctx) {
        View mContentView = null;
        try {
            mContentView = LayoutInflater.from(ctx).inflate(R.layout.o5wang_dialogfactory_loading, null);
        } catch (Exception e) {
        }
        // A null return means the layout could not be inflated.
        if (mContentView == null) return null;
        {
            TextView tv = (TextView) mContentView.findViewById(R.id.dialogfactory_loading_tv_message);
            tv.setText(mMessage);
        }


        final AlertDialog dialog = new AlertDialog.Builder(ctx)
                .setView(mContentView)
                .setCancelable(mWhenCancelClicked == null)
                .create();

        if (mWhenCancelClicked != null) {
            // The close row is revealed only in the callback case.
            mContentView.findViewById(R.id.dialogfactory_loading_ll_close).setVisibility(View.VISIBLE);
            TextView tv = (TextView) mContentView.findViewById(R.id.dialogfactory_loading_tv_close);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Not null-checked, because this listener is attached only when the callback
                    // was non-null during show().
                    mWhenCancelClicked.run();
                    dialog.dismiss();
                }
            });
        }
        try {
            dialog.show();
            Window window = dialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = mLoadingDialogWidth;
            window.setAttributes(lp);
            // White background with corner radius 12; any failure here is ignored.
            window.setBackgroundDrawable(DrawableFactory.rectangle().solid(Color.WHITE).corner(12).build());
        } catch (Throwable ignored) {
        }
        return dialog;
    }
}
