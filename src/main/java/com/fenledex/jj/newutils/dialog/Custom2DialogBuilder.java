/*
 * Builds and shows an AlertDialog around a layout resource or a ready-made view, and each setter
 * only stores a value and returns the builder. show(Context) resolves the view and creates the
 * dialog with dismiss and back-key listeners. It then runs each registered ViewAction, makes each
 * click target also close the dialog, shows the dialog, and adjusts its window size, animation,
 * dim and background. Both listeners read their fields when they fire, while everything else is
 * read once during show.
 */
package com.fenledex.jj.newutils.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import com.fenledex.jj.newutils.drawable.DrawableFactory;
import com.fenledex.jj.util.Logger;
import com.taltetia.kt.utils.ScreenUtilsKt;

public class Custom2DialogBuilder {

    /**
     * When false, show sets the window's dimAmount to 0, so whatever lies behind the dialog is not
     * darkened.
     */
    private boolean dimEnable = true;
    private int mRoundedRadius = 12;
    private boolean mCancelableOnTouchOutside = true;
    /**
     * When false, the key listener consumes the BACK key-up, so the dialog stays open and
     * mWhenOnBackPress is skipped.
     */
    private boolean mCancelableOnBackPress = true;
    /**
     * 0 means unset. show replaces any value not above 0 with three quarters of the screen width,
     * e.g. 1080 becomes 1080 * 3 / 4 = 810, and keeps that value for later calls.
     */
    private int mWidth;
    private int mHeight;
    private View mContentView;
    private int mAnimations;
    private int mLayoutRes;
    private Runnable mWhenDismiss;
    private Runnable mWhenOnBackPress;
    /**
     * Keyed by view id, so registering the same id again replaces the earlier entry; mActions
     * behaves the same way.
     */
    private SparseArray<View.OnClickListener> mListeners = new SparseArray<>();
    private SparseArray<ViewAction> mActions = new SparseArray<>();

    Custom2DialogBuilder() {
    }

    public Custom2DialogBuilder width(int width) {
        if (width != 0) {
            this.mWidth = width;
        }
        return this;
    }

    public Custom2DialogBuilder animations(int animations) {
        this.mAnimations = animations;
        return this;
    }

    public Custom2DialogBuilder dimEnable(boolean enable) {
        this.dimEnable = enable;
        return this;
    }


    /**
     * A 0 is ignored. A negative value such as ViewGroup.LayoutParams.MATCH_PARENT (-1) is stored
     * and later written to the window height unchanged.
     */
    public Custom2DialogBuilder height(int height) {
        if (height != 0) {
            this.mHeight = height;
        }
        return this;
    }

    public Custom2DialogBuilder dismiss(Runnable action) {
        this.mWhenDismiss = action;
        return this;
    }

    public Custom2DialogBuilder layout(int layoutRes) {
        this.mLayoutRes = layoutRes;
        return this;
    }

    public Custom2DialogBuilder layout(View contentView) {
        this.mContentView = contentView;
        return this;
    }

    public Custom2DialogBuilder addListener(int viewResId, View.OnClickListener listener) {
        this.mListeners.put(viewResId, listener);
        return this;
    }

    /**
     * T is not checked against the real view, so a mismatch throws ClassCastException inside
     * handleAction, where it is caught and logged.
     */
    public <T extends View> Custom2DialogBuilder action(int viewResId, ViewAction<T> action) {
        this.mActions.put(viewResId, action);
        return this;
    }

    public Custom2DialogBuilder roundedRadius(int roundedRadius) {
        this.mRoundedRadius = roundedRadius;
        return this;
    }

    public Custom2DialogBuilder cancelableOnBackPress(boolean cancelable) {
        this.mCancelableOnBackPress = cancelable;
        return this;
    }

    public Custom2DialogBuilder cancelableOnTouchOutside(boolean cancelable) {
        this.mCancelableOnTouchOutside = cancelable;
        return this;
    }

    /**
     * Runs on BACK key-up only while back-press cancel is enabled, before the dialog's own back
     * handling closes it.
     */
    public Custom2DialogBuilder whenBackPress(Runnable action) {
        this.mWhenOnBackPress = action;
        return this;
    }

    /**
     * Requires a non-null context and either a layout resource or a content view, otherwise it
     * throws IllegalArgumentException. If both are set, the resource wins. Errors while showing or
     * styling are caught and dropped, and the dialog is still returned.
     */
    public AlertDialog show(Context ctx) {

        if (ctx == null) {
            throw new IllegalArgumentException("Context不能为空!");
        }
        if (mLayoutRes == 0 && mContentView == null) {
            throw new IllegalArgumentException("mLayout不能为空!");
        }

        if (mLayoutRes != 0) {
            mContentView = LayoutInflater.from(ctx).inflate(mLayoutRes, null);
        }
        // A view that already has a parent cannot be added to the dialog, so it is detached first;
        // this also lets the same view be shown again.
        if (mContentView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mContentView.getParent()).removeView(mContentView);
        }

        if (mWidth <= 0) {
            mWidth = ScreenUtilsKt.screenWidth(ctx) * 3 / 4;
        }

        AlertDialog noticeDialog = new AlertDialog.Builder(ctx)
                .setView(mContentView)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (mWhenDismiss != null) {
                            mWhenDismiss.run();
                        }
                    }
                })
                .setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        Logger.d("Custom2DialogBuilder keyCode=" + keyCode);
                        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                            Logger.d("Custom2DialogBuilder keyCode=BACK");
                            // Returning true consumes the event, so the dialog does not cancel.
                            // Returning false after the callback lets the normal back handling
                            // close it.
                            boolean consume = !mCancelableOnBackPress;
                            if (!mCancelableOnBackPress) {
                                return consume;
                            }
                            if (mWhenOnBackPress != null) {
                                mWhenOnBackPress.run();
                            }
                            return consume;
                        }
                        return false;
                    }
                })
                .create();

        handleAction(mContentView, mActions);
        handleClickEvent(noticeDialog, mContentView, mListeners);

        try {

            noticeDialog.setCanceledOnTouchOutside(mCancelableOnTouchOutside);
            // Window attributes are changed after show, so they apply on top of the layout the
            // dialog sets up when shown.
            noticeDialog.show();
            Window window = noticeDialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            if (mHeight != 0) {
                lp.height = mHeight;
            }
            if (mWidth != 0) {
                lp.width = mWidth;
            }
            if (mAnimations > 0) {
                lp.windowAnimations = mAnimations;
            }
            if (!dimEnable) {
                lp.dimAmount = 0F;
            }
            window.setAttributes(lp);
            if (mRoundedRadius > 0) {
                window.setBackgroundDrawable(DrawableFactory.rectangle()
                        .corner(mRoundedRadius)
                        .solid(Color.WHITE)
                        .build());
            }
        } catch (Throwable e) {
        }

        return noticeDialog;
    }

    /**
     * Calls each action with the view found under its id, which is null if the id is missing. Each
     * call is guarded, so one failure is logged and the rest still run.
     */
    private void handleAction(View contentView, SparseArray<ViewAction> actions) {
        if (contentView == null) {
            return;
        }
        if (actions.size() <= 0) {
            return;
        }
        for (int i = 0; i < actions.size(); i++) {
            int viewResId = actions.keyAt(i);
            ViewAction viewACTION = actions.valueAt(i);
            try {
                viewACTION.call(contentView.findViewById(viewResId));
            } catch (Throwable e) {
                Logger.d("findViewById出错了:" + e.getMessage());
            }
        }
    }

    /**
     * Each target gets a wrapper that runs the caller's listener, if any, and then dismisses the
     * dialog if it is still showing, so even a null listener makes a closing button. An id that is
     * not found throws on null, which is logged.
     */
    private void handleClickEvent(final AlertDialog dialog, View contentView, SparseArray<View.OnClickListener> listeners) {
        if (contentView == null) {
            return;
        }
        if (listeners.size() <= 0) {
            return;
        }
        for (int i = 0; i < listeners.size(); i++) {
            int viewResId = listeners.keyAt(i);
            final View.OnClickListener listener = listeners.valueAt(i);
            try {
                contentView.findViewById(viewResId).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onClick(v);
                        }
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                });
            } catch (Throwable e) {
                Logger.d("findViewById出错了:" + e.getMessage());
            }
        }
    }

    public interface ViewAction<T extends View> {
        void call(T view);
    }
}
