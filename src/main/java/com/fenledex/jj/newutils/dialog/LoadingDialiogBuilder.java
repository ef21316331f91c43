/*
 * Shows a loading dialog with a message, a fixed width and a white rounded background. A close row
 * appears only when a whenCancel action is set, and tapping it runs that action and then
 * dismisses.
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

public class LoadingDialiogBuilder {

    /**
     * 150 dp converted to pixels once, when the class is first used.
     */
    private static final int mLoadingDialogWidth = ScreenUtil.dp2px(150);

    private String mMessage = "加载中...";
    private Runnable mWhenCancelClicked;

    LoadingDialiogBuilder() {
    }

    public LoadingDialiogBuilder message(String message) {
        mMessage = message;
        return this;
    }

    public LoadingDialiogBuilder whenCancel(Runnable action) {
        mWhenCancelClicked = action;
        return this;
    }

    /**
     * Returns null if inflation throws. Later errors while showing or styling are swallowed, and
     * the dialog is returned anyway.
     */
    public AlertDialog show(Context ctx) {

        View view = null;
        try {
            view = LayoutInflater.from(ctx).inflate(R.layout.dialogfactory_loading, null);
        }catch (Exception e) {

        }
        if (view == null) {
            return null;
        }
        ((TextView)view.findViewById(R.id.dialogfactory_loading_tv_message)).setText(mMessage);
        // Cancelable only when there is no cancel action, so the back key or an outside touch
        // cannot close the dialog while skipping that action.
        final AlertDialog dialog = new AlertDialog.Builder(ctx)
                .setView(view)
                .setCancelable(mWhenCancelClicked == null)
                .create();


        // With an action set, the close row is made visible and its text view runs the action,
        // then dismisses. Without one, the row keeps the visibility the layout gives it.
        if (mWhenCancelClicked != null) {
            view.findViewById(R.id.dialogfactory_loading_ll_close).setVisibility(View.VISIBLE);
            ((TextView)view.findViewById(R.id.dialogfactory_loading_tv_close)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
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
            window.setBackgroundDrawable(DrawableFactory.rectangle()
                    .solid(Color.WHITE)
                    .corner(12)
                    .build());
        } catch (Throwable e) {
        }
        return dialog;
    }
}
