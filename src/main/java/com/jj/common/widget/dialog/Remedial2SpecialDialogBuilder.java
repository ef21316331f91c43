/*
 * Builds and shows a retention dialog with an optional title, message and close icon and two
 * buttons. The setters store plain fields. show() inflates the layout and shows or hides each part
 * depending on what was set. It wires every click to run its action and then hand the dialog to
 * DialogFactory.dismiss. Finally it shows the dialog and sets the window's width and white rounded
 * background. Nothing is reset after show(), so the same builder can show the same content again.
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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.jj.common.utils.ScreenUtilsKt;
import com.jj.common.widget.drawable.DrawableFactory;
import com.fenledex.jj.R;

/**
 * 专用于挽留的dialog, 需要挽留时调用
 */
public class Remedial2SpecialDialogBuilder {

    private int mRoundedRadius = 12;
    private boolean mCancelable = true;
    private Runnable mWhenDismiss;
    private String mLeftButtonStr;
    private String mRightButtonStr;
    private String mMessage;
    private String mTitle;
    private Runnable mLeftButtonAction;
    private Runnable mRightButtonAction;
    private Runnable mCloseRunnable;
    /**
     * Reference value for the button colors. A color equal to it is never applied, so the layout's
     * own button color stays.
     */
    private static final int DEFAULT_BTN_COLOR = Color.parseColor("#0BC3F2");
    private int mLeftButtonColor = DEFAULT_BTN_COLOR;
    private int mRightButtonColor = DEFAULT_BTN_COLOR;
    /**
     * 0 means unset and keeps the layout's message color.
     */
    private int mMessageTextColor;
    /**
     * 0 or below means unset, and show() then fills it from the screen.
     */
    private int mWidth;

    Remedial2SpecialDialogBuilder() {
    }

    /**
     * 默认圆角12
     */
    public Remedial2SpecialDialogBuilder roundedRadius(int roundedRadius){
        if(roundedRadius < 0){
            throw new IllegalArgumentException("roundedRadius必须不小于0!");
        }
        this.mRoundedRadius = roundedRadius;
        return this;
    }


    /**
     * 默认可以取消
     */
    public Remedial2SpecialDialogBuilder cancelable(boolean can){
        this.mCancelable = can;
        return this;
    }


    public Remedial2SpecialDialogBuilder left(String name, Runnable run){
        this.mLeftButtonStr = name;
        this.mLeftButtonAction = run;
        return this;
    }

    /**
     * 左边按钮的颜色
     */
    public Remedial2SpecialDialogBuilder leftBtnColor(int leftBtnColor){
        this.mLeftButtonColor = leftBtnColor;
        return this;
    }
    /**
     * 右边按钮的颜色
     */
    public Remedial2SpecialDialogBuilder rightBtnColor(int rightBtnColor){
        this.mRightButtonColor = rightBtnColor;
        return this;
    }

    /**
     * Only 0 is ignored. A negative value is stored, and show() then treats any value of 0 or
     * below as unset and uses the screen-based default.
     */
    public Remedial2SpecialDialogBuilder width(int width){
        if(width != 0) {
            this.mWidth = width;
        }
        return this;
    }

    public Remedial2SpecialDialogBuilder right(String name, Runnable run){
        this.mRightButtonStr = name;
        this.mRightButtonAction = run;
        return this;
    }


    public Remedial2SpecialDialogBuilder message(String message){
        this.mMessage = message;
        return this;
    }

    /**
     * 消息文本内容的颜色
     */
    public Remedial2SpecialDialogBuilder messageTextColor(int color){
        this.mMessageTextColor = color;
        return this;
    }

    public Remedial2SpecialDialogBuilder title(String title){
        this.mTitle = title;
        return this;
    }

    public Remedial2SpecialDialogBuilder dismiss(Runnable whenDismiss){
        this.mWhenDismiss = whenDismiss;
        return this;
    }

    /**
     * Passing a non-null runnable is what makes the close icon visible.
     */
    public Remedial2SpecialDialogBuilder closeBtn(Runnable runnable){
        this.mCloseRunnable = runnable;
        return this;
    }
    public AlertDialog show(Context ctx){
        View dialogLayout = LayoutInflater.from(ctx).inflate(R.layout.dialog_o5wang_remedial_notice, null);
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

        TextView titleTV = dialogLayout.findViewById(R.id.dialog_remediao_notice_tv_title);
        if(mTitle != null && !mTitle.isEmpty()) {
            // Literal backslash-n pairs become line breaks, so "Stay\\nhere" shows on two lines.
            titleTV.setText(mTitle.replace("\\n","\n"));
        }
        // The title is hidden when it is null or empty.
        titleTV.setVisibility(TextUtils.isEmpty(mTitle) ? View.GONE : View.VISIBLE);

        ImageView closeView = dialogLayout.findViewById(R.id.dialog_remediao_notice_iv_close);

        if(mCloseRunnable != null) {
            closeView.setVisibility(View.VISIBLE);
            closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The close action runs before the dialog is dismissed.
                    if(mCloseRunnable != null){
                        mCloseRunnable.run();
                    }
                    DialogFactory.dismiss(dialog);
                }
            });
        }else{
            closeView.setVisibility(View.GONE);
        }

        TextView contentTV = dialogLayout.findViewById(R.id.dialog_remediao_notice_tv_content);
        contentTV.setText(mMessage);
        if(mMessageTextColor != 0){
            contentTV.setTextColor(mMessageTextColor);
        }

        // The message is hidden when it is null or empty.
        contentTV.setVisibility(TextUtils.isEmpty(mMessage) ? View.GONE : View.VISIBLE);
        TextView mCancelBtnView = dialogLayout.findViewById(R.id.dialog_remedial_notice_tv_cancel);
        TextView mOkBtnView = dialogLayout.findViewById(R.id.dialog_remedial_notice_tv_ok);
        if(!TextUtils.isEmpty(mLeftButtonStr)) {
            mCancelBtnView.setText(mLeftButtonStr);

            // Left text of exactly "HIDE" hides the cancel button. Its text is set first but is
            // never seen.
            if(mLeftButtonStr.equals("HIDE")){
                mCancelBtnView.setVisibility(View.GONE);
            }
        }
        if(!TextUtils.isEmpty(mRightButtonStr)) {
            mOkBtnView.setText(mRightButtonStr);
        }

        // Setting leftBtnColor or rightBtnColor to exactly the default value has no effect,
        // because it matches DEFAULT_BTN_COLOR.
        if(mLeftButtonColor != DEFAULT_BTN_COLOR){
            mCancelBtnView.setTextColor(mLeftButtonColor);
        }
        if(mRightButtonColor != DEFAULT_BTN_COLOR){
            mOkBtnView.setTextColor(mRightButtonColor);
        }

        mCancelBtnView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mLeftButtonAction != null){
                    mLeftButtonAction.run();
                }
                // For both buttons the action runs before the dialog is dismissed, the reverse of
                // the order in the other two builders.
                DialogFactory.dismiss(dialog);
            }
        });

        mOkBtnView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mRightButtonAction != null){
                    mRightButtonAction.run();
                }
                DialogFactory.dismiss(dialog);
            }
        });

        // For example, a first screenInfo value of 1080 gives 3*1080/4 = 810. The result is stored
        // back in mWidth, so later show() calls keep it.
        if(mWidth <= 0) {
            mWidth = 3 * ScreenUtilsKt.screenInfo(ctx).component1() / 4;
        }
        // Any error while showing or styling the window is swallowed, and the dialog is still
        // returned.
        try {
            dialog.show();
            Window window = dialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = mWidth;
            window.setAttributes(params);//设置宽度必须放到show()之后
            // A radius of 0, which roundedRadius() allows, falls back to 12.
            int radius = mRoundedRadius > 0 ? mRoundedRadius : 12;
            window.setBackgroundDrawable(DrawableFactory.rectangle().solid(Color.WHITE).corner(radius).build());
        }catch (Throwable ignore){
        }
        return dialog;
    }




}
