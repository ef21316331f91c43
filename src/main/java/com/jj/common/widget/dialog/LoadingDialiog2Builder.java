/*
 * Shows a fixed-width loading dialog with a message and a close icon that is always visible.
 * show(ctx) inflates the layout, fills in the message and builds a dialog that back and outside
 * touches cannot cancel, so the close icon is the user's way out. Tapping the icon runs the
 * optional cancel callback and then dismisses the dialog. Inflation failure returns null, while
 * failures during showing or window styling are swallowed and the dialog is still returned.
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

public class LoadingDialiog2Builder {
    private String mMessage = "加载中...";
    /**
     * Computed once when the class is initialised; every dialog built here gets this width in
     * pixels.
     */
    private static final int mLoadingDialogWidth = Utils.dp2px(150);

    public LoadingDialiog2Builder message(String val) {
        this.mMessage = val;
        return this;
    }

    public LoadingDialiog2Builder whenCancel(Runnable val) {
        this.mWhenCancelClicked = val;
        return this;
    }

    private Runnable mWhenCancelClicked;

    LoadingDialiog2Builder() {

    }

    public AlertDialog show(Context ctx) {
        View mContentView = null;
        try {
            mContentView = LayoutInflater.from(ctx).inflate(R.layout.o5wang_dialogfactory_loading2, null);
        } catch (Exception e) {
        }
        // Callers must handle a null result when the layout cannot be inflated.
        if (mContentView == null) return null;
        {
            TextView tv = (TextView) mContentView.findViewById(R.id.dialogfactory_loading_tv_message);
            tv.setText(mMessage);
        }


        final AlertDialog dialog = new AlertDialog.Builder(ctx)
                .setView(mContentView)
                .setCancelable(false)
                .create();

        {
            final View closeId = mContentView.findViewById(R.id.dialogfactory_loading_iv_close);
            // Shown regardless of whether a cancel callback is set, because setCancelable(false)
            // leaves no other user-driven way to close the dialog.
            closeId.setVisibility(View.VISIBLE);
            closeId.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The callback is optional here; the dialog is dismissed either way.
                    if (mWhenCancelClicked != null) {
                        mWhenCancelClicked.run();
                    }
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
            // Replaces the theme's window background with a white rectangle of corner radius 12.
            window.setBackgroundDrawable(DrawableFactory.rectangle().solid(Color.WHITE).corner(12).build());
        } catch (Throwable ignored) {
        }
        return dialog;
    }
}
