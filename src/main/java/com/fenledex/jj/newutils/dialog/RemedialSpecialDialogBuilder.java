/*
 * Builds and shows a two-button notice dialog from the same layout that
 * Remedial2SpecialDialogBuilder uses. Only the title, message, width, corner radius, cancelability
 * and callbacks can be configured. The button labels, the button colors and the close icon stay as
 * the layout declares them. show() fills in the texts and wires each button to run its callback
 * and then dismiss through DialogFactory. It then shows the dialog and sets the window's width and
 * its rounded white background.
 */
package com.fenledex.jj.newutils.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.fenledex.jj.R;
import com.fenledex.jj.newutils.drawable.DrawableFactory;
import com.taltetia.kt.utils.ScreenUtilsKt;

public class RemedialSpecialDialogBuilder {

    /**
     * 圆角弧度, <=0 时使用默认值 12
     */
    private int mRoundedRadius = 12;
    private boolean mCancelable = true;
    private String mTitle;
    private String mMessage;
    private Runnable mWhenDismiss;
    private Runnable mLeftButtonAction;
    private Runnable mRightButtonAction;
    /**
     * Zero or negative means unset. show() replaces it with three quarters of the screen width and
     * keeps that value for later calls.
     */
    private int mWidth;

    /**
     * The constructor is package-private, so only code in this package can create this builder.
     */
    RemedialSpecialDialogBuilder() {
    }

    public RemedialSpecialDialogBuilder roundedRadius(int roundedRadius) {
        if (roundedRadius < 0) {
            throw new IllegalArgumentException("roundedRadius必须不小于0!");
        }
        mRoundedRadius = roundedRadius;
        return this;
    }

    public RemedialSpecialDialogBuilder cancelable(boolean cancelable) {
        mCancelable = cancelable;
        return this;
    }

    /**
     * 左侧按钮  默认 取消
     *
     * @param onClickAction
     * @return
     */
    public RemedialSpecialDialogBuilder negative(Runnable onClickAction) {
        mLeftButtonAction = onClickAction;
        return this;
    }

    public RemedialSpecialDialogBuilder width(int width) {
        // Zero leaves any earlier width in place. A negative width is stored and later replaced by
        // the default in show().
        if (width == 0) return this;
        mWidth = width;
        return this;
    }

    /**
     * 右侧按钮  默认 确定
     *
     * @param onClickAction
     * @return
     */
    public RemedialSpecialDialogBuilder positive(Runnable onClickAction) {
        mRightButtonAction = onClickAction;
        return this;
    }

    public RemedialSpecialDialogBuilder message(String message) {
        mMessage = message;
        return this;
    }

    /**
     * The string is set on the title view as given, with no HTML parsing.
     */
    public RemedialSpecialDialogBuilder title(String htmlMessage) {
        mTitle = htmlMessage;
        return this;
    }

    /**
     * 对话框关闭回调
     *
     * @param action
     * @return
     */
    public RemedialSpecialDialogBuilder dismiss(Runnable action) {
        mWhenDismiss = action;
        return this;
    }

    /**
     * 显示对话框
     *
     * @param activity
     * @return
     */
    public AlertDialog show(Context activity) {
        View customView = LayoutInflater.from(activity).inflate(R.layout.dialog_remedial_notice, null);
        AlertDialog dialog = new AlertDialog.Builder(activity).setView(customView)
                .setCancelable(mCancelable)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (mWhenDismiss != null) {
                            mWhenDismiss.run();
                        }
                    }
                })
                .create();

        // A null or empty title or message hides its view.
        TextView titleTV = customView.findViewById(R.id.dialog_remediao_notice_tv_title);
        titleTV.setText(mTitle);
        titleTV.setVisibility(TextUtils.isEmpty(mTitle) ? View.GONE : View.VISIBLE);

        TextView msgTV = customView.findViewById(R.id.dialog_remediao_notice_tv_content);
        msgTV.setText(mMessage);
        msgTV.setVisibility(TextUtils.isEmpty(mMessage) ? View.GONE : View.VISIBLE);

        TextView cancelTV = customView.findViewById(R.id.dialog_remedial_notice_tv_cancel);
        TextView okTV = customView.findViewById(R.id.dialog_remedial_notice_tv_ok);

        // The action runs before dismissal, and with no action set a click only dismisses.
        cancelTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLeftButtonAction != null) {
                    mLeftButtonAction.run();
                }
                DialogFactory.dismiss(dialog);
            }
        });

        okTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRightButtonAction != null) {
                    mRightButtonAction.run();
                }
                DialogFactory.dismiss(dialog);
            }
        });
        // For a screen width of 720, the default is 720 * 3 / 4 = 540.
        if (mWidth <= 0) {
            mWidth = ScreenUtilsKt.screenWidth(activity) * 3 / 4;
        }
        // Throwables from show() and the window changes are swallowed, so the dialog is returned
        // either way. A radius of 0 falls back to 12.
        try {
            dialog.show();
            Window window = dialog.getWindow();
            WindowManager.LayoutParams p = window.getAttributes();
            p.width = mWidth;
            window.setAttributes(p);
            int radius = mRoundedRadius > 0 ? mRoundedRadius : 12;
            Drawable drawable = DrawableFactory.rectangle().solid(Color.WHITE).corner(radius).build();
            window.setBackgroundDrawable(drawable);
        } catch (Throwable throwable) {
        }
        return dialog;
    }
}
