/*
 * Builds and shows a two-button notice dialog whose message is plain text or HTML. The setters
 * store their choices on the builder and on two ButtonInfo holders, one for each button. show()
 * inflates the layout, fills in the message, and styles and wires both buttons through
 * handleButton. It then shows the dialog and sets its width to three quarters of the screenInfo
 * value, with a white rounded background. The right button can be told to keep the dialog open on
 * click, while the left one always dismisses it. ButtonInfo is also used by the single-button
 * builder in this package.
 */
package com.jj.common.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.jj.common.utils.ScreenUtilsKt;
import com.jj.common.widget.drawable.DrawableFactory;
import com.fenledex.jj.R;

public class NoticeDialogBuilder {

    private int mRoundedRadius = 12;
    private String mMessage;
    private boolean mCancelable = true;
    private Runnable mWhenDismiss;
    /**
     * When not empty, this takes precedence over mMessage in show().
     */
    private String mHtmlMessage;
    private ButtonInfo mLeftButtonInfo = new ButtonInfo();
    private ButtonInfo mRightButtonInfo = new ButtonInfo();
    private boolean mLeftButtionAudoClose = true;
    /**
     * Read by the click listener. false keeps the dialog open after the right button's action
     * runs.
     */
    private boolean mRightButtionAudoClose = true;

    /**
     * Package-private, so only code in this package can create instances.
     */
    NoticeDialogBuilder() {
    }

    /**
     * 默认圆角12
     */
    public NoticeDialogBuilder roundedRadius(int roundedRadius){
        if(roundedRadius < 0){
            throw new IllegalArgumentException("roundedRadius必须不小于0!");
        }
        this.mRoundedRadius = roundedRadius;
        return this;
    }


    /**
     * 默认可以取消
     */
    public NoticeDialogBuilder cancelable(boolean can){
        this.mCancelable = can;
        return this;
    }


    public NoticeDialogBuilder message(String msg){
        this.mMessage = msg;
        return this;
    }

    /**
     * 描述为html，支持<br>换行
     */
    public NoticeDialogBuilder htmlMessage(String msg){
        this.mHtmlMessage = msg;
        return this;
    }

    public NoticeDialogBuilder dismiss(Runnable whenDismiss){
        this.mWhenDismiss = whenDismiss;
        return this;
    }


    /**
     * A null run is allowed, and the click then only dismisses the dialog.
     */
    public NoticeDialogBuilder leftButton(String name, Runnable run){
        this.mLeftButtonInfo.setBtnName(name);
        this.mLeftButtonInfo.setClickAction(run);
        return this;
    }

    public NoticeDialogBuilder leftButtonStyle(int size, boolean needBold){
        this.mLeftButtonInfo.setSize(size);
        this.mLeftButtonInfo.setNeedBold(needBold);

        return this;
    }


    public NoticeDialogBuilder leftButtonColor(int color){
        this.mLeftButtonInfo.setColor(color);
        return this;
    }

    /**
     * Parsing throws IllegalArgumentException for an unparseable string before anything is stored.
     */
    public NoticeDialogBuilder leftButtonColor(String color){
        leftButtonColor(Color.parseColor(color));
        return this;
    }

    public NoticeDialogBuilder leftButtonBackground(Drawable background){
        this.mLeftButtonInfo.setBackground(background);
        return this;
    }

    public NoticeDialogBuilder rightButtonBackground(Drawable background){
        this.mRightButtonInfo.setBackground(background);
        return this;
    }

    public NoticeDialogBuilder rightButton(String name, Runnable run){
        this.mRightButtonInfo.setBtnName(name);
        this.mRightButtonInfo.setClickAction(run);
        return this;
    }

    /**
     * 默认是true
     */
    public NoticeDialogBuilder rightButtonAutoClose(boolean rightButtionAudoClose){
        this.mRightButtionAudoClose = rightButtionAudoClose;
        return this;
    }

    public NoticeDialogBuilder rightButtonStyle(int size, boolean needBold){
        this.mRightButtonInfo.setSize(size);
        this.mRightButtonInfo.setNeedBold(needBold);
        return this;
    }


    public NoticeDialogBuilder rightButtonColor(int color){
        this.mRightButtonInfo.setColor(color);
        return this;
    }

    /**
     * Parsing throws IllegalArgumentException for an unparseable string before anything is stored.
     */
    public NoticeDialogBuilder rightButtonColor(String color){
        rightButtonColor(Color.parseColor(color));
        return this;
    }

    /**
     * Returns null, with no dialog, when ctx is null or inflating the layout throws, so callers
     * must check the result.
     */
    public AlertDialog show(Context ctx){
        if(ctx == null){
            return null;
        }
        View dialogLayout = null;
        try {
            dialogLayout = LayoutInflater.from(ctx).inflate(R.layout.o5wang_dialogfactory_normal, null);
        }catch (Exception e){
            return null;
        }
        if (dialogLayout == null){
            return null;
        }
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
        // For example, "Line1<br>Line2" is parsed as HTML and, because it contains lowercase
        // "<br>", the text is aligned to the start. "<BR>" or "<br/>" is still parsed but keeps
        // the layout's gravity.
        if(!TextUtils.isEmpty(mHtmlMessage)){
            Spanned spannedMessage = Html.fromHtml(mHtmlMessage, Html.FROM_HTML_MODE_LEGACY);
            if(mHtmlMessage.contains("<br>")) {
                msgTV.setGravity(Gravity.START);
            }
            msgTV.setText(spannedMessage);
        }else{
            // Used only when mHtmlMessage is null or empty. A null mMessage leaves the view
            // showing no text.
            msgTV.setText(mMessage);
        }

        TextView leftButton = dialogLayout.findViewById(R.id.dialogfactory_normal_tv_left);
        TextView rightButton = dialogLayout.findViewById(R.id.dialogfactory_normal_tv_right);

        // Both buttons share one dialog, and handleButton tells them apart by the identity of
        // their ButtonInfo.
        handleButton(dialog, leftButton, mLeftButtonInfo);
        handleButton(dialog, rightButton, mRightButtonInfo);


        // The width is recomputed on every call, so a first screenInfo value of 1080 always gives
        // 3*1080/4 = 810. Any error while showing or styling is swallowed, and the dialog is still
        // returned.
        try {
            dialog.show();
            Window window = dialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            int width = 3 * ScreenUtilsKt.screenInfo(ctx).component1() / 4;
            params.width = width;
            window.setAttributes(params);//设置宽度必须放到show()之后
            // A radius of 0, which roundedRadius() allows, falls back to 12.
            int radius = mRoundedRadius > 0 ? mRoundedRadius : 12;
            window.setBackgroundDrawable(DrawableFactory.rectangle().solid(Color.WHITE).corner(radius).build());
        }catch (Throwable ignore){
        }
        return dialog;
    }


    /**
     * Each setting is applied only when it is set. An empty name keeps the layout's text, and a
     * color or size of 0 leaves the layout's values. needBold false never clears bold. The size
     * goes to setTextSize(float), which reads it as sp.
     */
    private void handleButton(final AlertDialog dialog, TextView mBtnTV, final ButtonInfo buttonInfo) {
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
                // Compared by reference, so only the mRightButtonInfo object can skip dismissing,
                // and only after rightButtonAutoClose(false). Any dismissal happens before the
                // click action runs.
                if(buttonInfo != mRightButtonInfo || mRightButtionAudoClose) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
                if(buttonInfo.getClickAction() != null){
                    buttonInfo.getClickAction().run();
                }
            }
        });
    }

    /**
     * Mutable holder for one button's text, text color, size, bold flag, background and click
     * action. handleButton treats a color or size of 0 and a null or empty name as unset.
     */
    public static class ButtonInfo{
        private String btnName;
        private int color;
        private int size;
        /**
         * 默认false
         */
        private boolean needBold;
        private Runnable clickAction;
        private Drawable background;

        public Drawable getBackground() {
            return background;
        }

        public void setBackground(Drawable background) {
            this.background = background;
        }

        public int getColor() {
            return color;
        }

        public void setColor(int color) {
            this.color = color;
        }

        public int getSize() {
            return size;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public String getBtnName() {
            return btnName;
        }

        public void setBtnName(String btnName) {
            this.btnName = btnName;
        }

        public Runnable getClickAction() {
            return clickAction;
        }

        public void setClickAction(Runnable clickAction) {
            this.clickAction = clickAction;
        }

        public boolean isNeedBold() {
            return needBold;
        }

        public void setNeedBold(boolean needBold) {
            this.needBold = needBold;
        }
    }
}
