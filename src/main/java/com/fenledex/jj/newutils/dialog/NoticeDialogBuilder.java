/*
 * Builds and shows a notice dialog from one inflated layout that holds a message and two text
 * buttons. The fluent setters only store the message, the HTML message, cancelability, corner
 * radius, the dismiss callback and the settings for each button in fields, and no view is touched
 * until show() runs. show() inflates the layout, creates the AlertDialog and fills in the message.
 * It then passes each ButtonInfo through handleButton to style that button and wire its click, and
 * finally shows the dialog and sizes and rounds its window. The constructor is package-private, so
 * only classes in this package can create a builder.
 */
package com.fenledex.jj.newutils.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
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

// 通知消息对话框构建
public  class NoticeDialogBuilder {

    /**
     * Holds the look and the click action of one button. Zero, null and false mean unset, and
     * handleButton applies a field only when it differs from these, so an unset field keeps the
     * layout's own text, size, color or background.
     */
    public static class ButtonInfo {
        private Drawable background;
        private int color;
        private int size;
        private String btnName;
        private Runnable clickAction;
        private boolean needBold;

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

    /**
     * 圆角弧度, <=0 时使用默认值 12
     */
    private int mRoundedRadius = 12;
    private boolean mCancelable = true;
    private String mMessage;
    private String mHtmlMessage;
    private ButtonInfo mLeftButtonInfo;
    private ButtonInfo mRightButtonInfo;
    private Runnable mWhenDismiss;
    private boolean mLeftButtionAudoClose = true;
    /**
     * Only the right button's click handler reads this flag. When it is false, a click runs the
     * right button's action but leaves the dialog open.
     */
    private boolean mRightButtionAudoClose = true;

    /**
     * Both ButtonInfo objects are created here, so the button setters and handleButton never need
     * to check them for null.
     */
    NoticeDialogBuilder() {
        mLeftButtonInfo = new ButtonInfo();
        mRightButtonInfo = new ButtonInfo();
    }

    public NoticeDialogBuilder roundedRadius(int roundedRadius) {
        // Negative values are rejected here. Zero is accepted, but show() then draws the corners
        // with radius 12 instead.
        if (roundedRadius < 0) {
            throw new IllegalArgumentException("roundedRadius必须不小于0!");
        }
        mRoundedRadius = roundedRadius;
        return this;
    }

    public NoticeDialogBuilder cancelable(boolean cancelable) {
        mCancelable = cancelable;
        return this;
    }

    public NoticeDialogBuilder message(String message) {
        mMessage = message;
        return this;
    }

    public NoticeDialogBuilder htmlMessage(String htmlMessage) {
        mHtmlMessage = htmlMessage;
        return this;
    }

    public NoticeDialogBuilder dismiss(Runnable action) {
        mWhenDismiss = action;
        return this;
    }

    /**
     * 左侧按钮自定义
     *
     * @param btnName
     * @param onClickAction
     * @return
     */
    public NoticeDialogBuilder leftButton(String btnName, Runnable onClickAction) {
        mLeftButtonInfo.setBtnName(btnName);
        mLeftButtonInfo.setClickAction(onClickAction);
        return this;
    }

    public NoticeDialogBuilder leftButtonStyle(int textSizeOfdp, boolean needBold) {
        mLeftButtonInfo.setSize(textSizeOfdp);
        mLeftButtonInfo.setNeedBold(needBold);
        return this;
    }

    public NoticeDialogBuilder leftButtonColor(int rgbColor) {
        mLeftButtonInfo.setColor(rgbColor);
        return this;
    }


    /**
     *
     * @param macNum 可数字可以字符串
     * @return
     */
    public NoticeDialogBuilder leftButtonColor(String macNum) {
        // Color.parseColor accepts forms such as "#RRGGBB", "#AARRGGBB" or a known color name and
        // throws IllegalArgumentException otherwise, so a bad string fails at this call rather
        // than when the dialog shows.
        int color = Color.parseColor(macNum);
        leftButtonColor(color);
        return this;
    }

    public NoticeDialogBuilder leftButtonBackground(Drawable drawable) {
        mLeftButtonInfo.setBackground(drawable);
        return this;
    }

    public NoticeDialogBuilder rightButtonBackground(Drawable drawable) {
        mRightButtonInfo.setBackground(drawable);
        return this;
    }

    /**
     * 右侧按钮自定义
     *
     * @param btnName
     * @param onClickAction
     * @return
     */
    public NoticeDialogBuilder rightButton(String btnName, Runnable onClickAction) {
        mRightButtonInfo.setBtnName(btnName);
        mRightButtonInfo.setClickAction(onClickAction);
        return this;
    }

    public NoticeDialogBuilder rightButtonAutoClose(boolean audoClose) {
        mRightButtionAudoClose = audoClose;
        return this;
    }

    public NoticeDialogBuilder rightButtonStyle(int textSizeOfdp, boolean needBold) {
        mRightButtonInfo.setSize(textSizeOfdp);
        mRightButtonInfo.setNeedBold(needBold);
        return this;
    }

    public NoticeDialogBuilder rightButtonColor(int rgbColor) {
        mRightButtonInfo.setColor(rgbColor);
        return this;
    }

    /**
     *
     * @param macNum 可数字可以字符串
     * @return
     */
    public NoticeDialogBuilder rightButtonColor(String macNum) {
        int color = Color.parseColor(macNum);
        rightButtonColor(color);
        return this;
    }

    /**
     * 显示对话框
     *
     * @param activity
     * @return
     */
    public AlertDialog show(Context activity) {
        // Returns null without building anything when there is no context or when inflation fails,
        // so callers must handle a null dialog.
        if (activity == null) return null;
        View customView = null;
        try {
            customView = LayoutInflater.from(activity).inflate(R.layout.dialogfactory_normal, null);
        } catch (Exception e) {
        }
        if (customView == null) {
            return null;
        }
        // The dismiss listener runs the dismiss() callback on every dismissal, whether it comes
        // from a button or from cancelling.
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
        TextView msgTV = customView.findViewById(R.id.dialogfactory_normal_tv_message);
        // A non-empty HTML message takes precedence and is parsed with flag 0. The plain message
        // is used only when the HTML one is null or empty, and a null plain message leaves the
        // view blank.
        if (!TextUtils.isEmpty(mHtmlMessage)) {
            msgTV.setText(Html.fromHtml(mHtmlMessage, 0));
        } else {
            msgTV.setText(mMessage);
        }
        TextView leftBtnTV = customView.findViewById(R.id.dialogfactory_normal_tv_left);
        TextView rightBtnTV = customView.findViewById(R.id.dialogfactory_normal_tv_right);
        handleButton(dialog, leftBtnTV, mLeftButtonInfo);
        handleButton(dialog, rightBtnTV, mRightButtonInfo);
        // All window changes come after show(). Any Throwable from showing, resizing or setting
        // the background is swallowed, so the dialog is returned even if some of these steps did
        // not take effect.
        try {
            dialog.show();
            Window window = dialog.getWindow();
            WindowManager.LayoutParams p = window.getAttributes();
            // Multiplying before dividing keeps integer precision: a screen width of 1080 gives
            // 3240 / 4 = 810.
            p.width = ScreenUtilsKt.screenWidth(activity) *  3/4;
            window.setAttributes(p);
            // Zero falls back to 12 here, and the white rounded rectangle replaces the window's
            // own background.
            int radius = mRoundedRadius > 0 ? mRoundedRadius : 12;
            Drawable drawable = DrawableFactory.rectangle().solid(Color.WHITE).corner(radius).build();
            window.setBackgroundDrawable(drawable);
        } catch (Throwable throwable) {
        }
        return dialog;
    }

    private void handleButton(final AlertDialog dialog, TextView tv, final ButtonInfo
            buttonInfo) {
        // Each style below is applied only when it was set. Because a color of 0 counts as unset,
        // fully transparent black cannot be chosen this way.
        if (!TextUtils.isEmpty(buttonInfo.getBtnName())) {
            tv.setText(buttonInfo.getBtnName());
        }
        if (buttonInfo.isNeedBold()) {
            tv.getPaint().setFakeBoldText(true);
        }
        if (buttonInfo.getSize() > 0) {
            // TextView.setTextSize(float) reads the number in sp, so 16 gives 16sp.
            tv.setTextSize(buttonInfo.getSize());
        }
        if (buttonInfo.getColor() != 0) {
            tv.setTextColor(buttonInfo.getColor());
        }
        if (buttonInfo.getBackground() != null) {
            tv.setBackgroundDrawable(buttonInfo.getBackground());
        }
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both buttons share this method, so an identity comparison tells which one was
                // clicked. Only the right button checks its auto-close flag; the left one always
                // dismisses when the dialog is showing.
                if (buttonInfo == mRightButtonInfo) {
                    if (mRightButtionAudoClose) {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                } else {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
                // The action runs after dismissal has been requested, except on the right button
                // when its auto-close is off.
                if (buttonInfo.getClickAction() != null) {
                    buttonInfo.getClickAction().run();
                }
            }
        });
    }
}
