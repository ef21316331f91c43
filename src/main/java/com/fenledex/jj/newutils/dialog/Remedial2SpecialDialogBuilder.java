/*
 * Builds and shows a notice dialog with an optional title, message and close icon above two
 * buttons, all taken from one inflated layout. The setters store texts, colors, width, corner
 * radius and callbacks in fields. show() reads them once to fill the views and wires each click to
 * run its callback and then dismiss through DialogFactory. It then shows the dialog and sizes and
 * rounds its window. show() also writes the computed width back into mWidth, so a reused builder
 * keeps the width from its first call.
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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.fenledex.jj.R;
import com.fenledex.jj.newutils.drawable.DrawableFactory;
import com.taltetia.kt.utils.ScreenUtilsKt;

public class Remedial2SpecialDialogBuilder {

    /**
     * This value is both the default and the marker for unset. show() recolors a button only when
     * its color differs from it, so passing this exact color keeps the layout's text color.
     */
    private static final int DEFAULT_BTN_COLOR = Color.parseColor("#0BC3F2");

    /**
     * 圆角弧度, <=0 时使用默认值 12
     */
    private int mRoundedRadius = 12;
    private boolean mCancelable = true;
    private String mTitle;
    private int mLeftButtonColor = DEFAULT_BTN_COLOR;
    private int mRightButtonColor = DEFAULT_BTN_COLOR;
    private String mMessage;
    private Runnable mCloseRunnable;
    private Runnable mWhenDismiss;
    private String mLeftButtonStr;
    private Runnable mLeftButtonAction;
    private String mRightButtonStr;
    private Runnable mRightButtonAction;
    /**
     * Zero or negative means unset, and show() then fills this field with three quarters of the
     * screen width.
     */
    private int mWidth;

    /**
     * The constructor is package-private, so builders are created only from code in this package.
     */
    Remedial2SpecialDialogBuilder() {
    }

    public Remedial2SpecialDialogBuilder roundedRadius(int roundedRadius) {
        if (roundedRadius < 0) {
            throw new IllegalArgumentException("roundedRadius必须不小于0!");
        }
        mRoundedRadius = roundedRadius;
        return this;
    }

    public Remedial2SpecialDialogBuilder cancelable(boolean cancelable) {
        mCancelable = cancelable;
        return this;
    }

    /**
     * 左侧按钮  默认 取消
     *
     * @param btnName
     * @param onClickAction
     * @return
     */
    public Remedial2SpecialDialogBuilder left(String btnName, Runnable onClickAction) {
        mLeftButtonStr = btnName;
        mLeftButtonAction = onClickAction;
        return this;
    }

    public Remedial2SpecialDialogBuilder leftBtnColor(int rgbColor) {
        mLeftButtonColor = rgbColor;
        return this;
    }

    public Remedial2SpecialDialogBuilder rightBtnColor(int rgbColor) {
        mRightButtonColor = rgbColor;
        return this;
    }

    public Remedial2SpecialDialogBuilder width(int width) {
        // Zero is ignored and keeps any earlier width. A negative value is stored, but show()
        // replaces it with the default, the same as zero.
        if (width == 0) return this;
        mWidth = width;
        return this;
    }

    /**
     * 右侧按钮  默认 确定
     *
     * @param btnName
     * @param onClickAction
     * @return
     */
    public Remedial2SpecialDialogBuilder right(String btnName, Runnable onClickAction) {
        mRightButtonStr = btnName;
        mRightButtonAction = onClickAction;
        return this;
    }

    public Remedial2SpecialDialogBuilder message(String message) {
        mMessage = message;
        return this;
    }

    public Remedial2SpecialDialogBuilder title(String htmlMessage) {
        mTitle = htmlMessage;
        return this;
    }

    /**
     * 对话框关闭回调
     *
     * @param action
     * @return
     */
    public Remedial2SpecialDialogBuilder dismiss(Runnable action) {
        mWhenDismiss = action;
        return this;
    }

    /**
     * 右上角叉号
     *
     * @param action
     * @return
     */
    public Remedial2SpecialDialogBuilder closeBtn(Runnable action) {
        mCloseRunnable = action;
        return this;
    }

    /**
     * 显示对话框
     *
     * @param activity
     * @return
     */
    public AlertDialog show(Context activity) {
        // No null or inflation check is made here, so any failure in these steps reaches the
        // caller.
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

        TextView titleTV = customView.findViewById(R.id.dialog_remediao_notice_tv_title);
        titleTV.setText(mTitle);
        // The title and message views are set to GONE when their text is null or empty, so they
        // take no space in the layout.
        titleTV.setVisibility(TextUtils.isEmpty(mTitle) ? View.GONE : View.VISIBLE);

        ImageView closeIv = customView.findViewById(R.id.dialog_remediao_notice_iv_close);
        // The close icon appears only when a close action was given. Its click runs that action
        // and then dismisses through DialogFactory.
        if (mCloseRunnable != null) {
            closeIv.setVisibility(View.VISIBLE);
            closeIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCloseRunnable != null) {
                        mCloseRunnable.run();
                    }
                    DialogFactory.dismiss(dialog);
                }
            });
        } else {
            closeIv.setVisibility(View.GONE);
        }

        TextView msgTV = customView.findViewById(R.id.dialog_remediao_notice_tv_content);
        msgTV.setText(mMessage);
        msgTV.setVisibility(TextUtils.isEmpty(mMessage) ? View.GONE : View.VISIBLE);

        TextView cancelTV = customView.findViewById(R.id.dialog_remedial_notice_tv_cancel);
        TextView okTV = customView.findViewById(R.id.dialog_remedial_notice_tv_ok);

        // Labels replace the layout's text only when they are non-empty, so the layout's own
        // labels act as the defaults.
        if (!TextUtils.isEmpty(mLeftButtonStr)) {
            cancelTV.setText(mLeftButtonStr);
        }
        if (!TextUtils.isEmpty(mRightButtonStr)) {
            okTV.setText(mRightButtonStr);
        }

        if (mLeftButtonColor != DEFAULT_BTN_COLOR) {
            cancelTV.setTextColor(mLeftButtonColor);
        }
        if (mRightButtonColor != DEFAULT_BTN_COLOR) {
            okTV.setTextColor(mRightButtonColor);
        }

        // Each button runs its action first and dismisses afterwards, so the action runs while the
        // dialog is still showing.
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
        // For example, with a screen width of 1440 and no width set, 1440 * 3 / 4 = 1080 is stored
        // in mWidth and applied to the window.
        if (mWidth <= 0) {
            mWidth = ScreenUtilsKt.screenWidth(activity) * 3 / 4;
        }
        // Any Throwable from showing or adjusting the window is swallowed and the dialog is still
        // returned. A radius of 0 falls back to 12.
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
