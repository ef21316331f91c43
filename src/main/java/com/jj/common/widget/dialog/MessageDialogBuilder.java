/*
 * Builds and shows a message dialog with a single button. The setters record the message, the
 * cancel flag, the width and the corner radius on the builder, and the button's look and action in
 * a ButtonInfo. show() inflates the layout, fills in the message, and styles and wires the button
 * through handleButton. It then shows the dialog and only afterwards sets the window's width and
 * its white rounded background. The builder keeps its state after show(), so a second show()
 * reuses the same settings.
 */
package com.jj.common.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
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

/**
 * 构建一个只有信息+按钮的Dialog
 */
public class MessageDialogBuilder {

    /**
     * Corner radius given to DrawableFactory. roundedRadius() accepts 0, but show() turns 0 into
     * 12.
     */
    private int mRoundedRadius = 12;
    private String mMessage;
    private boolean mCancelable = true;
    /**
     * Window width. 0 means unset, and show() then replaces it with three quarters of the first
     * screenInfo value.
     */
    private int mWidth;
    private Runnable mWhenDismiss;
    /**
     * Text, style, background and action of the one button. It reuses NoticeDialogBuilder's holder
     * so that this class's handleButton reads the same fields.
     */
    private NoticeDialogBuilder.ButtonInfo mButtonInfo = new NoticeDialogBuilder.ButtonInfo();

    MessageDialogBuilder() {
    }

    public MessageDialogBuilder roundedRadius(int roundedRadius){
        if(roundedRadius < 0){
            throw new IllegalArgumentException("roundedRadius必须不小于0!");
        }
        this.mRoundedRadius = roundedRadius;
        return this;
    }

    /**
     * Values of 0 or below are ignored and the previous value is kept, so width(0) cannot undo an
     * earlier width(500).
     */
    public MessageDialogBuilder width(int width){
        if(width > 0) {
            this.mWidth = width;
        }
        return this;
    }


    public MessageDialogBuilder cancelable(boolean can){
        this.mCancelable = can;
        return this;
    }


    public MessageDialogBuilder message(String msg){
        this.mMessage = msg;
        return this;
    }

    public MessageDialogBuilder dismiss(Runnable whenDismiss){
        this.mWhenDismiss = whenDismiss;
        return this;
    }

    public MessageDialogBuilder buttonBackground(Drawable background){
        this.mButtonInfo.setBackground(background);
        return this;
    }

    public MessageDialogBuilder button(String name, Runnable run){
        this.mButtonInfo.setBtnName(name);
        this.mButtonInfo.setClickAction(run);
        return this;
    }

    public MessageDialogBuilder buttonStyle(int size, boolean needBold){
        this.mButtonInfo.setSize(size);
        this.mButtonInfo.setNeedBold(needBold);
        return this;
    }

    /**
     * Color.parseColor throws IllegalArgumentException for a string it cannot parse, and then
     * nothing is stored.
     */
    public MessageDialogBuilder buttonColor(String color){
        return buttonColor(Color.parseColor(color));
    }


    public MessageDialogBuilder buttonColor(int color){
        this.mButtonInfo.setColor(color);
        return this;
    }

    /**
     * Builds a new dialog from the current settings on every call. The dismiss listener runs
     * mWhenDismiss however the dialog closes: by the button, or by back or an outside tap when it
     * is cancelable.
     */
    public AlertDialog show(Context ctx){
        View dialogLayout = LayoutInflater.from(ctx).inflate(R.layout.o5wang_dialogfactory_message, null);
        AlertDialog dialog = new AlertDialog.Builder(ctx).setView(dialogLayout)
                .setCancelable(mCancelable)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if(mWhenDismiss != null){
                            mWhenDismiss.run();
                        }
                    }
                })
                .create();
        TextView msgTV = dialogLayout.findViewById(R.id.dialogfactory_normal_tv_message);
        msgTV.setText(mMessage);

        // The layout's left button is the only one this builder wires up.
        TextView leftButton = dialogLayout.findViewById(R.id.dialogfactory_normal_tv_left);

        handleButton(dialog, leftButton, mButtonInfo);

        // For example, a first screenInfo value of 1080 gives 3*1080/4 = 810. Multiplying first
        // keeps precision: 1078 gives 808 rather than 807. The result is stored in mWidth, so
        // later show() calls keep it, even with a different context.
        if(mWidth <= 0) {
            mWidth = 3 * ScreenUtilsKt.screenInfo(ctx).component1() / 4;
        }
        // Any error while showing or styling the window is swallowed. The dialog is still returned
        // and may keep its default width and background.
        try {
            dialog.show();
            Window window = dialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = mWidth;
            window.setAttributes(params);//设置宽度必须放到show()之后
            int radius = mRoundedRadius > 0 ? mRoundedRadius : 12;
            window.setBackgroundDrawable(DrawableFactory.rectangle().solid(Color.WHITE).corner(radius).build());
        }catch (Throwable ignore){
        }
        return dialog;
    }


    /**
     * Each setting is applied only when it is set. An empty name keeps the layout's text, and a
     * color or size of 0 keeps the layout's values. needBold false does not clear bold that is
     * already on. The size goes to setTextSize(float), which reads it as sp.
     */
    private void handleButton(final AlertDialog dialog, TextView mBtnTV, final NoticeDialogBuilder.ButtonInfo buttonInfo) {
        if(!TextUtils.isEmpty(buttonInfo.getBtnName())) {
            mBtnTV.setText(buttonInfo.getBtnName());
        }
        if(buttonInfo.isNeedBold()){
            TextPaint paint = mBtnTV.getPaint();
            paint.setFakeBoldText(true);
        }
        if(buttonInfo.getColor() != 0){
            mBtnTV.setTextColor(buttonInfo.getColor());
        }
        if(buttonInfo.getBackground() != null){
            mBtnTV.setBackgroundDrawable(buttonInfo.getBackground());
        }
        if(buttonInfo.getSize() > 0){
            mBtnTV.setTextSize(buttonInfo.getSize());
        }
        mBtnTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the click action runs.
                if(dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                if(buttonInfo.getClickAction() != null){
                    buttonInfo.getClickAction().run();
                }
            }
        });
    }
}
