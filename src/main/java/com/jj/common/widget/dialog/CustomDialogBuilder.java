/*
 * Builds and shows an AlertDialog around a custom content view, configured with chained setters
 * and then show(ctx). show() chooses or inflates the content, runs ViewActions on views found by
 * id, and attaches click wrappers whose OnClick result decides whether the dialog closes. It then
 * shows the dialog and, after that, sets window size, animation, dim and background. Back presses
 * and outside touches are governed by two flags, which cancelable(boolean) sets together. show()
 * stores the resolved content view and derived width in fields, so later calls on the same builder
 * reuse them.
 */
package com.jj.common.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.IdRes;
import androidx.appcompat.app.AlertDialog;

import com.jj.common.utils.ScreenUtilsKt;
import com.jj.common.widget.drawable.DrawableFactory;

public class CustomDialogBuilder {

    private View mContentView;

    private boolean dimEnable = true;


    private int mWidth;
    private int mHeight;
    /**
     * 对话框的背景色
     */
    private int backgroundColor = -1;
    /**
     * 对话框的动画
     */
    private int mAnimations;

    /**
     * 布局
     */
    private int mLayoutRes;


    /**
     * Corner radius for the rounded background; a value of 0 or below leaves the window with no
     * rounded drawable.
     */
    private int mRoundedRadius = 12;

    /**
     * 默认按返回键或者点击背景都可以关闭
     */
    private boolean mCancelable = true;

    /**
     * 按物理返回键是否可以关闭这对话框
     */
    private boolean mCancelableOnBackPress = true;

    /**
     * 点击背景是否可以关闭对话框
     */
    private boolean mCancelableOnTouchOutside = true;

    /**
     * 消失时执行的事情
     */
    private Runnable mWhenDismiss;
    /**
     * Called on a back-key release only when back is allowed to close the dialog.
     */
    private Runnable mWhenOnBackPress;

    /**
     * 创建一个自定义的对话框
     *
     * @param ctx 上下文
     * @return AlertDialog
     */
    public AlertDialog show(Context ctx) {
        if (ctx == null) {
            throw new IllegalArgumentException("Context不能为空!");
        }
        // Needs a layout resource or a view. A nonzero resource takes priority and replaces any
        // view set earlier.
        if (mLayoutRes == 0 && mContentView == null) {
            throw new IllegalArgumentException("mLayout不能为空!");
        }
        if (mLayoutRes != 0) {
            mContentView = LayoutInflater.from(ctx).inflate(mLayoutRes, null);
        }
        // Detaches a reused view from its old parent, since the dialog must become its only
        // parent.
        if (mContentView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mContentView.getParent()).removeView(mContentView);
        }
        // Integer math multiplies before dividing: a first screenInfo value of 720 gives 720 * 3 /
        // 4 = 540. The value is kept in mWidth for later shows.
        if (mWidth <= 0) {
            mWidth = ScreenUtilsKt.screenInfo(ctx).component1() * 3 / 4;
        }

        AlertDialog dialog = new AlertDialog.Builder(ctx)
                .setView(mContentView)
                .setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        LoggerCompat.d("Custom2DialogBuilder keyCode=" + keyCode);
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            if (event.getAction() == KeyEvent.ACTION_UP) {
                                LoggerCompat.d("Custom2DialogBuilder keyCode=BACK");
                                // true swallows the back release, so the dialog stays open. false
                                // lets the dialog cancel as usual, after the optional callback has
                                // run. Other keys and key-down events are not handled here.
                                boolean done = !mCancelableOnBackPress;
                                if (mCancelableOnBackPress && mWhenOnBackPress != null)
                                    mWhenOnBackPress.run();
                                return done;
                            }
                        }
                        return false;
                    }
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Called for every dismissal path, including cancel by back or outside
                        // touch and dismissal by a click wrapper.
                        if (mWhenDismiss != null) {
                            mWhenDismiss.run();
                        }
                    }
                }).create();

        // Actions see the content views before any listener is wired and before the dialog is
        // shown.
        handleAction(mContentView, mActions);
        handleClickEvent(dialog, mContentView, mListeners);


        // Errors while showing or styling the window are caught and ignored, and the dialog is
        // returned regardless.
        try {
            dialog.setCanceledOnTouchOutside(mCancelableOnTouchOutside);
            dialog.show();
            Window window = dialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            // A zero height or width leaves the size the window already has.
            if (mHeight != 0) lp.height = mHeight;
            if (mWidth != 0) lp.width = mWidth;
            if (mAnimations > 0) lp.windowAnimations = mAnimations;
            if (!dimEnable) {
                lp.dimAmount = 0f;
            }
            window.setAttributes(lp);
            // The theme background is removed. It is replaced only when the color is exactly 0 or
            // when the radius is positive.
            window.setBackgroundDrawable(null);

            // Color 0 yields an unrounded ColorDrawable. Otherwise a positive radius yields a
            // rectangle filled with backgroundColor, whose default is -1.
            if (backgroundColor==0) {
                window.setBackgroundDrawable(new ColorDrawable(backgroundColor));
            } else if (mRoundedRadius > 0) {
                window.setBackgroundDrawable(DrawableFactory.rectangle().corner(mRoundedRadius).solid(backgroundColor).build());
            }
        } catch (Throwable ignored) {
        }
        return dialog;
    }

    /**
     * Package-private constructor, so builders are created only from this package.
     */
    CustomDialogBuilder() {
    }

    public CustomDialogBuilder width(int val) {
        // Passing 0 leaves the current width. A negative value makes show() derive the width
        // again.
        if (val != 0) mWidth = val;
        return this;
    }

    public CustomDialogBuilder backgroundColor(int val) {
        this.backgroundColor = val;
        return this;
    }

    public CustomDialogBuilder animations(int val) {
        this.mAnimations = val;
        return this;
    }

    public CustomDialogBuilder dimEnable(boolean val) {
        this.dimEnable = val;
        return this;
    }

    public CustomDialogBuilder height(int val) {
        // Passing 0 leaves the current height. Other values, such as LayoutParams.MATCH_PARENT, go
        // straight into the window attributes.
        if (val != 0) mHeight = val;
        return this;
    }

    public CustomDialogBuilder dismiss(Runnable val) {
        this.mWhenDismiss = val;
        return this;
    }

    public CustomDialogBuilder layout(int val) {
        this.mLayoutRes = val;
        return this;
    }

    public CustomDialogBuilder layout(View val) {
        this.mContentView = val;
        return this;
    }

    /**
     * The return value decides dismissal: true closes the dialog after the click, false keeps it
     * open.
     */
    public interface OnClick {
        boolean click(View v);
    }

    // 监听事件
    private SparseArray<OnClick> mListeners = new SparseArray<>();

    /**
     * Called with the view matching an id, or with null when none matches. A mismatched T raises a
     * cast error that is logged.
     */
    public interface ViewAction<T extends View> {
        void call(T view);
    }

    private SparseArray<ViewAction> mActions = new SparseArray<>();

    /**
     * 添加事件
     *
     * @param resId    id
     * @param listener OnClick
     */
    public CustomDialogBuilder addListener(@IdRes int resId, OnClick listener) {
        // Storage is keyed by view id, so a second listener for the same id replaces the first.
        mListeners.put(resId, listener);
        return this;
    }


    public <T extends View> CustomDialogBuilder action(@IdRes int resId, ViewAction<T> listener) {
        // A second action for the same id replaces the first.
        mActions.put(resId, listener);
        return this;
    }

    // 对话框圆角半径
    public CustomDialogBuilder roundedRadius(int val) {
        this.mRoundedRadius = val;
        return this;
    }

    /**
     * 是否可以被取消
     *
     * @param val boolean
     */
    public CustomDialogBuilder cancelable(boolean val) {
        // Sets both the back-press and outside-touch flags. A later cancelableOnBackPress or
        // cancelableOnTouchOutside call overrides just one of them.
        this.mCancelableOnTouchOutside = val;
        this.mCancelableOnBackPress = val;
        return this;
    }

    public CustomDialogBuilder cancelableOnBackPress(boolean val) {
        this.mCancelableOnBackPress = val;
        return this;
    }

    public CustomDialogBuilder cancelableOnTouchOutside(boolean val) {
        this.mCancelableOnTouchOutside = val;
        return this;
    }

    /**
     * 为视图增加事件。通过view id匹配绑定事件
     *
     * @param dialog    AlertDialog
     * @param mContentView View
     * @param mListeners   SparseArray
     */
    private void handleClickEvent(final AlertDialog dialog, View mContentView, SparseArray<OnClick> mListeners) {
        if (mContentView == null) return;
        if (mListeners.size() <= 0) return;
        // Ids are visited in ascending order, as SparseArray keeps its keys sorted.
        for (int i = 0; i < mListeners.size(); i++) {
            final int key = mListeners.keyAt(i);
            final OnClick listener = mListeners.valueAt(i);
            try {
                // If the id is not in the content, findViewById yields null. The resulting
                // exception is logged and the loop continues.
                mContentView.findViewById(key).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Defaults to closing, so a null listener makes the view a plain close
                        // button.
                        boolean dismiss = true;
                        if (listener != null) dismiss = listener.click(v);
                        if (dismiss && dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                });
            } catch (Throwable e) {
                LoggerCompat.d("findViewById出错了:" + e.getMessage());
            }
        }

    }

    private void handleAction(View mContentView, SparseArray<ViewAction> mActions) {
        if (mContentView == null) return;
        if (mActions.size() <= 0) return;
        for (int i = 0; i < mActions.size(); i++) {
            final int key = mActions.keyAt(i);
            final ViewAction action = mActions.valueAt(i);
            try {
                // Null is passed for a missing id. Exceptions from the action are logged and do
                // not stop the remaining actions.
                action.call(mContentView.findViewById(key));
            } catch (Throwable e) {
                LoggerCompat.d("findViewById出错了:" + e.getMessage());
            }
        }

    }
}
