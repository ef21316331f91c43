/*
 * Builds and shows an AlertDialog around a layout resource or view, with one cancelable flag, a
 * configurable background color and a hook that receives the content view before the dialog
 * exists. show(Context) resolves the view and runs that hook, then creates the dialog and runs
 * each ViewAction. It then turns each click target into a closing button, shows the dialog, and
 * sets the window's size, animation, dim and background.
 */
package com.fenledex.jj.newutils.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorInt;
import androidx.appcompat.app.AlertDialog;

import com.fenledex.jj.newutils.drawable.DrawableFactory;
import com.fenledex.jj.newutils.drawable.ShapeBuilder;
import com.fenledex.jj.util.Logger;
import com.taltetia.kt.utils.ScreenUtilsKt;

public class CustomDialogBuilder {

    private boolean dimEnable = true;
    private int mRoundedRadius = 12;
    /**
     * Passed to setCancelable, so false blocks cancelling by back key and by outside touch.
     */
    private boolean mCancelable = true;
    private int mWidth;
    private int mHeight;
    /**
     * Fill color for the window background. Leaving it white while the radius is not above 0 keeps
     * the dialog's default background.
     */
    private int backgroundColor = Color.WHITE;
    private View mContentView;
    private int mAnimations;
    private int mLayoutRes;
    private Runnable mWhenDismiss;
    /**
     * Hook run once per show with the content view, before actions and click wiring.
     */
    private ViewAction<View> call;
    private SparseArray<View.OnClickListener> mListeners = new SparseArray<>();
    private SparseArray<ViewAction> mActions = new SparseArray<>();

    CustomDialogBuilder() {
    }

    public CustomDialogBuilder width(int width) {
        if (width != 0) {
            this.mWidth = width;
        }
        return this;
    }

    public CustomDialogBuilder animations(int animations) {
        this.mAnimations = animations;
        return this;
    }

    public CustomDialogBuilder dimEnable(boolean enable) {
        this.dimEnable = enable;
        return this;
    }

    public CustomDialogBuilder backgroundColor(@ColorInt int color) {
        this.backgroundColor = color;
        return this;
    }


    /**
     * 0 is ignored. Negative layout constants such as MATCH_PARENT pass through to the window
     * height.
     */
    public CustomDialogBuilder height(int height) {
        if (height != 0) {
            this.mHeight = height;
        }
        return this;
    }

    public CustomDialogBuilder dismiss(Runnable action) {
        this.mWhenDismiss = action;
        return this;
    }

    public CustomDialogBuilder layout(int layoutRes) {
        this.mLayoutRes = layoutRes;
        return this;
    }

    public CustomDialogBuilder layout(View contentView) {
        this.mContentView = contentView;
        return this;
    }

    public CustomDialogBuilder addListener(int viewResId, View.OnClickListener listener) {
        this.mListeners.put(viewResId, listener);
        return this;
    }

    /**
     * The view is handed to the action without checking it against T, so a mismatch throws inside
     * handleAction, where it is caught and logged.
     */
    public <T extends View> CustomDialogBuilder action(int viewResId, ViewAction<T> action) {
        this.mActions.put(viewResId, action);
        return this;
    }

    public CustomDialogBuilder roundedRadius(int roundedRadius) {
        this.mRoundedRadius = roundedRadius;
        return this;
    }

    public CustomDialogBuilder cancelable(boolean cancelable) {
        this.mCancelable = cancelable;
        return this;
    }

    /**
     * Unlike actions, this hook gets the whole content view and runs outside any try block, so an
     * exception here escapes show.
     */
    public CustomDialogBuilder afterContentViewInflated(ViewAction<View> call) {
        this.call = call;
        return this;
    }

    /**
     * Throws IllegalArgumentException without a context or a layout source, and a layout resource
     * wins over a view. Errors while showing or styling are dropped, and the dialog is still
     * returned.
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
        if (mContentView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mContentView.getParent()).removeView(mContentView);
        }

        // Defaults to three quarters of the screen width, e.g. 720 * 3 / 4 = 540, and stores the
        // result back into the field.
        if (mWidth <= 0) {
            mWidth = ScreenUtilsKt.screenWidth(ctx) * 3 / 4;
        }

        if (call != null) {
            call.call(mContentView);
        }

        AlertDialog noticeDialog = new AlertDialog.Builder(ctx)
                .setView(mContentView)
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

        handleAction(mContentView, mActions);
        handleClickEvent(noticeDialog, mContentView, mListeners);

        try {
            // The dialog is shown before its window attributes change, so these values sit on top
            // of what the dialog sets when shown.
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
            // A custom background is built when either the radius or the color differs from the
            // default. Radius 0 with black gives a square black rectangle; radius 12 with white
            // gives a rounded white one.
            if (mRoundedRadius > 0 || backgroundColor != Color.WHITE) {
                ShapeBuilder builder = DrawableFactory.rectangle();
                if (mRoundedRadius > 0) {
                    builder.corner(mRoundedRadius);
                }
                builder.solid(backgroundColor);
                window.setBackgroundDrawable(builder.build());
            }
        } catch (Throwable e) {
        }

        return noticeDialog;
    }

    /**
     * Runs each action on its view, which is null if the id is not found. Each call is guarded, so
     * one failure is logged and the rest continue.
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
     * Wraps every target so the caller's listener, when not null, runs first and the dialog is
     * then dismissed if it is showing. A missing id throws on null, which is caught and logged.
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
