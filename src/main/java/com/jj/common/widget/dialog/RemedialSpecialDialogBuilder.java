/*
 * Builds and shows a two-button notice dialog from a custom layout. The chained setters only
 * record the title, message, button callbacks, dismiss callback, corner radius, width and
 * cancelable flag. show(Context) inflates the layout, hides empty text views and wires each button
 * to run its callback and then DialogFactory.dismiss. It then shows the dialog, sizes its window
 * and gives it a white rounded background from DrawableFactory. Callbacks are read from the fields
 * when a click or dismissal happens, not when show is called.
 */
package com.jj.common.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.jj.common.utils.ScreenUtilsKt;
import com.jj.common.widget.drawable.DrawableFactory;
import com.fenledex.jj.R;

public class RemedialSpecialDialogBuilder {
    private String          mTitle;
    private String          mMessage;
    private Runnable        mLeftButtonAction;
    private Runnable        mRightButtonAction;
    private Runnable        mWhenDismiss;
    private int             mRoundedRadius = 12;
    private int             mWidth;
    private boolean         mCancelable    = true;

    /**
     * Package-private, so only code in the same package can create a builder.
     */
    RemedialSpecialDialogBuilder() {

    }

    public RemedialSpecialDialogBuilder roundedRadius(int radius) {
        if (radius < 0) {
            throw new IllegalArgumentException("roundedRadius必须不小于0!");
        }
        mRoundedRadius = radius;
        return this;
    }

    public RemedialSpecialDialogBuilder cancelable(boolean cancelable) {
        mCancelable = cancelable;
        return this;
    }

    public RemedialSpecialDialogBuilder negative(Runnable callback) {
        this.mLeftButtonAction = callback;
        return this;
    }

    public RemedialSpecialDialogBuilder width(int width) {
        // Zero is ignored and keeps the previous value; a negative width is stored, but show()
        // replaces any value at or below zero with the screen-based default.
        if (width != 0) {
            mWidth = width;
        }
        return this;
    }

    public RemedialSpecialDialogBuilder positive(Runnable callback) {
        this.mRightButtonAction = callback;
        return this;
    }

    public RemedialSpecialDialogBuilder message(String message) {
        this.mMessage = message;
        return this;
    }

    public RemedialSpecialDialogBuilder title(String title) {
        this.mTitle = title;
        return this;
    }

    public RemedialSpecialDialogBuilder dismiss(Runnable whenDismiss) {
        this.mWhenDismiss = whenDismiss;
        return this;
    }

    public AlertDialog show(Context context) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_o5wang_remedial_notice, null);
        AlertDialog alertDialog = new AlertDialog.Builder(context).setView(rootView)
                .setCancelable(mCancelable)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Fires on every dismissal, whether from a button or, when cancelable, a
                        // back press, so after a button tap it runs after that button's callback.
                        if (mWhenDismiss != null) {
                            mWhenDismiss.run();
                        }
                    }
                })
                .create();
        TextView titleView = rootView.findViewById(R.id.dialog_remediao_notice_tv_title);
        titleView.setText(mTitle);
        titleView.setVisibility(TextUtils.isEmpty(mTitle) ? View.GONE : View.VISIBLE);
        TextView content = rootView.findViewById(R.id.dialog_remediao_notice_tv_content);
        content.setText(mMessage);
        content.setVisibility(TextUtils.isEmpty(mMessage) ? View.GONE : View.VISIBLE);
        TextView cancelView = rootView.findViewById(R.id.dialog_remedial_notice_tv_cancel);
        TextView okView = rootView.findViewById(R.id.dialog_remedial_notice_tv_ok);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs first and only then is the dialog handed to
                // DialogFactory.dismiss, so it executes while the dialog is still showing.
                if (mLeftButtonAction != null) {
                    mLeftButtonAction.run();
                }
                DialogFactory.dismiss(alertDialog);
            }
        });
        okView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRightButtonAction != null) {
                    mRightButtonAction.run();
                }
                DialogFactory.dismiss(alertDialog);
            }
        });
        // The derived width is stored in mWidth, so later show() calls on this builder reuse it;
        // for example, a first value of 1080 gives 1080 * 3 / 4 = 810, and integer division
        // truncates any remainder.
        if (mWidth <= 0) {
            // 默认宽度为屏幕宽度的3/4
            mWidth = (int) ScreenUtilsKt.screenInfo(context).component1() * 3 / 4;
        }
        // show() is called before the width and background are set on the window; anything thrown
        // here is caught and ignored, and the dialog is returned either way.
        try {
            alertDialog.show();
            Window window = alertDialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = mWidth;
            window.setAttributes(lp);
            // roundedRadius(0) is accepted but falls back to 12 here, a value that corner() treats
            // as dp.
            int radius = mRoundedRadius <= 0 ? 12 : mRoundedRadius;
            window.setBackgroundDrawable(DrawableFactory.rectangle().solid(Color.WHITE).corner(radius).build());
        } catch (Throwable t) {

        }
        return alertDialog;
    }

}
