/*
 * Shows a one-button message dialog from a fixed layout, with the button's text, size, weight,
 * color, background and action held in a NoticeDialogBuilder.ButtonInfo. show(Context) inflates
 * the layout and creates a dialog with a dismiss callback. It then fills in the message, styles
 * the button, and shows the dialog at the chosen width with a white rounded background.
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

import androidx.annotation.ColorInt;
import androidx.appcompat.app.AlertDialog;

import com.fenledex.jj.R;
import com.fenledex.jj.newutils.drawable.DrawableFactory;
import com.taltetia.kt.utils.ScreenUtilsKt;

public class MessageDialogBuilder {
    /**
     * The setter rejects negative values, and show turns any value not above 0 into 12, so 0 still
     * gives rounded corners.
     */
    private int mRoundedRadius = 12;
    private boolean mCancelable = true;
    /**
     * 0 means unset; show fills in three quarters of the screen width and keeps it for later
     * calls.
     */
    private int mWidth;
    private String mMessage;
    private Runnable mWhenDismiss;
    private NoticeDialogBuilder.ButtonInfo mButtonInfo = new NoticeDialogBuilder.ButtonInfo();

    MessageDialogBuilder() {
    }

    public MessageDialogBuilder roundedRadius(int roundedRadius) {
        if (roundedRadius < 0) {
            throw new IllegalArgumentException("roundedRadius必须不小于0!");
        }
        this.mRoundedRadius = roundedRadius;
        return this;
    }

    /**
     * Values not above 0 are ignored, leaving the previous width in place.
     */
    public MessageDialogBuilder width(int width) {
        if (width > 0) {
            this.mWidth = width;
        }
        return this;
    }

    public MessageDialogBuilder cancelable(boolean cancelable) {
        this.mCancelable = cancelable;
        return this;
    }

    public MessageDialogBuilder message(String message) {
        this.mMessage = message;
        return this;
    }

    public MessageDialogBuilder dismiss(Runnable action) {
        this.mWhenDismiss = action;
        return this;
    }

    public MessageDialogBuilder buttonBackground(Drawable background) {
        this.mButtonInfo.setBackground(background);
        return this;
    }

    public MessageDialogBuilder button(String btnName, Runnable action) {
        this.mButtonInfo.setBtnName(btnName);
        this.mButtonInfo.setClickAction(action);
        return this;
    }

    public MessageDialogBuilder buttonStyle(int size, boolean bold) {
        this.mButtonInfo.setSize(size);
        this.mButtonInfo.setNeedBold(bold);
        return this;
    }

    /**
     * Parsed with Color.parseColor, which throws IllegalArgumentException for a string it does not
     * recognise.
     */
    public MessageDialogBuilder buttonColor(String color) {
        return buttonColor(Color.parseColor(color));
    }

    public MessageDialogBuilder buttonColor(@ColorInt int color) {
        this.mButtonInfo.setColor(color);
        return this;
    }

    /**
     * Errors while showing or styling the window are swallowed, so the dialog is returned even
     * when those steps fail.
     */
    public AlertDialog show(Context ctx) {
        View view = LayoutInflater.from(ctx).inflate(R.layout.dialogfactory_message, null);
        AlertDialog noticeDialog = new AlertDialog.Builder(ctx)
                .setView(view)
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


        ((TextView) view.findViewById(R.id.dialogfactory_normal_tv_message)).setText(mMessage);
        // The layout's left text view serves as the single button.
        handleButton(noticeDialog, (TextView) view.findViewById(R.id.dialogfactory_normal_tv_left), mButtonInfo);

        if (mWidth <= 0) {
            mWidth = ScreenUtilsKt.screenWidth(ctx) * 3 / 4;
        }

        try {
            noticeDialog.show();
            Window window = noticeDialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = mWidth;
            window.setAttributes(lp);
            int radius = mRoundedRadius <= 0 ? 12 : mRoundedRadius;
            window.setBackgroundDrawable(DrawableFactory.rectangle()
                    .solid(Color.WHITE)
                    .corner(radius)
                    .build());
        } catch (Throwable e) {
        }

        return noticeDialog;
    }

    /**
     * Each style field is applied only when set. An empty name keeps the layout's text, and a size
     * not above 0 keeps the current size. A color equal to Color.TRANSPARENT counts as unset, so a
     * transparent color cannot be applied this way.
     */
    private void handleButton(final AlertDialog dialog, TextView tv, final NoticeDialogBuilder.ButtonInfo buttonInfo) {
        if (!TextUtils.isEmpty(buttonInfo.getBtnName())) {
            tv.setText(buttonInfo.getBtnName());
        }
        if (buttonInfo.getSize() > 0) {
            tv.setTextSize(buttonInfo.getSize());
        }
        if (buttonInfo.isNeedBold()) {
            tv.getPaint().setFakeBoldText(true);
        }
        if (buttonInfo.getColor() != Color.TRANSPARENT) {
            tv.setTextColor(buttonInfo.getColor());
        }
        if (buttonInfo.getBackground() != null) {
            tv.setBackgroundDrawable(buttonInfo.getBackground());
        }
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed first, and the click action runs after that.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (buttonInfo.getClickAction() != null) {
                    buttonInfo.getClickAction().run();
                }
            }
        });
    }
}
