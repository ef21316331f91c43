/*
 * Builds and shows an AlertDialog around a custom content view, configured through chained setters
 * before show(ctx) is called. show() picks the content view, inflating the layout resource when
 * one is set. It then runs registered ViewActions on views found by id and wires click listeners
 * that dismiss the dialog after they run. Once the dialog is showing, it resizes the window,
 * applies the animation and dim settings and swaps in a background drawable. All settings live in
 * fields, and show() writes mContentView and mWidth back, so a reused builder keeps them for its
 * next show.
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

public class Custom2DialogBuilder {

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
     * Corner radius passed to DrawableFactory when the rounded background is built; 0 or below
     * skips that background.
     */
    private int mRoundedRadius = 12;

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
     * Runs on a back-key release only while mCancelableOnBackPress is true; it is not called when
     * back is blocked.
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
        // Either a layout resource or a view must be set. When both are set, the resource wins,
        // because it is inflated and overwrites mContentView.
        if (mLayoutRes == 0 && mContentView == null) {
            throw new IllegalArgumentException("mLayout不能为空!");
        }
        if (mLayoutRes != 0) {
            mContentView = LayoutInflater.from(ctx).inflate(mLayoutRes, null);
        }
        // A view given through layout(View) may still sit in a parent, for example from an earlier
        // show(). It is detached first because a view can have only one parent.
        if (mContentView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mContentView.getParent()).removeView(mContentView);
        }
        // With no width set, it is derived from the first value of ScreenUtilsKt.screenInfo(ctx),
        // multiplied by 3 and then divided by 4 in integer math, e.g. 1080 gives 810. The result
        // is stored in mWidth, so later shows reuse it.
        if (mWidth <= 0) {
            mWidth = ScreenUtilsKt.screenInfo(ctx).component1() * 3 / 4;
        }

        AlertDialog dialog = new AlertDialog.Builder(ctx)

                .setView(mContentView)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Runs on every dismissal, whether it comes from a wired button, the back
                        // key, an outside touch or dialog.dismiss().
                        if (mWhenDismiss != null) {
                            mWhenDismiss.run();
                        }
                    }
                })
                .setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        LoggerCompat.d("Custom2DialogBuilder keyCode=" + keyCode);
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            if (event.getAction() == KeyEvent.ACTION_UP) {
                                LoggerCompat.d("Custom2DialogBuilder keyCode=BACK");
                                // Returning true consumes the release, so the dialog's default
                                // back handling does not cancel it. Returning false lets it cancel
                                // as usual. Key-down events and other keys are left unhandled.
                                boolean done = !mCancelableOnBackPress;
                                if (mCancelableOnBackPress && mWhenOnBackPress != null)
                                    mWhenOnBackPress.run();
                                return done;
                            }
                        }
                        return false;
                    }
                }).create();

        // Actions run before click listeners are attached and before show(), so they can prepare
        // text, visibility and similar state on the content views.
        handleAction(mContentView, mActions);
        handleClickEvent(dialog, mContentView, mListeners);


        // Any failure in this block is swallowed, so the created dialog is returned even if
        // showing or window styling throws.
        try {
            dialog.setCanceledOnTouchOutside(mCancelableOnTouchOutside);
            dialog.show();
            Window window = dialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            // Zero keeps the window's current size. Width is nonzero here unless the derived value
            // came out 0.
            if (mHeight != 0) lp.height = mHeight;
            if (mWidth != 0) lp.width = mWidth;
            // Only positive animation style ids are applied.
            if (mAnimations > 0) lp.windowAnimations = mAnimations;
            if (!dimEnable) {
                lp.dimAmount = 0f;
            }
            window.setAttributes(lp);
            // Clears the theme background first. If neither branch below runs (a nonzero color
            // with a radius of 0 or less), the window is left with no background.
            window.setBackgroundDrawable(null);

            // A color of exactly 0 gives a plain ColorDrawable with no rounding. Any other color,
            // including the default -1, is drawn as a rounded rectangle filled with that color,
            // provided the radius is positive.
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
     * Package-private, so only code in this package can create a builder.
     */
    Custom2DialogBuilder() {
    }

    public Custom2DialogBuilder width(int val) {
        // Zero is ignored, so a width once set cannot be reset to 0 here. Negative values are
        // stored, but show() replaces them with the derived width.
        if (val != 0) mWidth = val;
        return this;
    }

    public Custom2DialogBuilder backgroundColor(int val) {
        this.backgroundColor = val;
        return this;
    }

    public Custom2DialogBuilder animations(int val) {
        this.mAnimations = val;
        return this;
    }

    public Custom2DialogBuilder dimEnable(boolean val) {
        this.dimEnable = val;
        return this;
    }

    public Custom2DialogBuilder height(int val) {
        // Zero is ignored. Any other value, including LayoutParams.MATCH_PARENT or WRAP_CONTENT,
        // is written to the window height.
        if (val != 0) mHeight = val;
        return this;
    }

    public Custom2DialogBuilder dismiss(Runnable val) {
        this.mWhenDismiss = val;
        return this;
    }

    public Custom2DialogBuilder layout(int val) {
        this.mLayoutRes = val;
        return this;
    }

    public Custom2DialogBuilder layout(View val) {
        this.mContentView = val;
        return this;
    }

    // 监听事件
    private SparseArray<View.OnClickListener> mListeners = new SparseArray<>();

    /**
     * Receives the view found by id in the content, or null when no view has that id. A wrong T
     * fails with a cast error that handleAction catches and logs.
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
    public Custom2DialogBuilder addListener(@IdRes int resId, View.OnClickListener listener) {
        // Keyed by view id, so registering the same id again replaces the earlier listener.
        mListeners.put(resId, listener);
        return this;
    }


    public <T extends View> Custom2DialogBuilder action(@IdRes int resId, ViewAction<T> listener) {
        // Keyed by view id, so only the last action registered for an id runs.
        mActions.put(resId, listener);
        return this;
    }

    // 对话框圆角半径
    public Custom2DialogBuilder roundedRadius(int val) {
        this.mRoundedRadius = val;
        return this;
    }


    public Custom2DialogBuilder cancelableOnBackPress(boolean val) {
        this.mCancelableOnBackPress = val;
        return this;
    }

    public Custom2DialogBuilder cancelableOnTouchOutside(boolean val) {
        this.mCancelableOnTouchOutside = val;
        return this;
    }

    public Custom2DialogBuilder whenBackPress(Runnable val) {
        this.mWhenOnBackPress = val;
        return this;
    }

    /**
     * 为视图增加事件。通过view id匹配绑定事件
     *
     * @param dialog    AlertDialog
     * @param mContentView View
     * @param mListeners   SparseArray
     */
    private void handleClickEvent(final AlertDialog dialog, View mContentView, SparseArray<View.OnClickListener> mListeners) {
        if (mContentView == null) return;
        if (mListeners.size() <= 0) return;
        // SparseArray keeps its keys sorted, so views are wired in ascending id order.
        for (int i = 0; i < mListeners.size(); i++) {
            final int key = mListeners.keyAt(i);
            final View.OnClickListener listener = mListeners.valueAt(i);
            try {
                // findViewById returns null for an id missing from the content. The resulting
                // exception is caught and logged, so the remaining ids are still wired.
                mContentView.findViewById(key).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The wrapper always dismisses after the listener runs, so even a null
                        // listener turns the view into a close button.
                        if (listener != null) listener.onClick(v);
                        if (dialog != null && dialog.isShowing()) {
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
                // A missing id passes null to the action. Any exception it throws is logged and
                // the loop goes on to the next id.
                action.call(mContentView.findViewById(key));
            } catch (Throwable e) {
                LoggerCompat.d("findViewById出错了:" + e.getMessage());
            }
        }

    }
}
