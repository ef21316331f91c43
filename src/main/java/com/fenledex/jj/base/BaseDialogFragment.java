/*
 * Base for dialog fragments whose window spans the full width, wraps its content height and sits
 * at the bottom by default. onCreateView first configures the dialog: no title bar, outside-touch
 * behaviour, back key routed to onBackPressed, window size, gravity, optional animation and
 * background. It then inflates getRes() and passes the view to initView. Subclasses change
 * placement and behaviour by overriding the hook methods rather than onCreateView.
 */
package com.fenledex.jj.base;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

public abstract class BaseDialogFragment extends DialogFragment {

    /**
     * Returning 0 keeps the dialog's default window animation, and any other value is used as the
     * windowAnimations style.
     */
    public int setWindowAnimations() {
        return 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Window setup runs here because getDialog() already exists when onCreateView is called,
        // and requestWindowFeature must precede content.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        getDialog().setCanceledOnTouchOutside(canceledOnTouchOutside());

        getDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                BaseDialogFragment.this.dismiss();
            }
        });

        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // With the default onBackPressed returning true, the back key is consumed and the
                // dialog stays open. A subclass returns false to let back close it.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return onBackPressed();
                }
                return false;
            }
        });

        Window win = getDialog().getWindow();
        // Removing the decor padding lets the MATCH_PARENT width reach the screen edges.
        win.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = getGravity();
        int windowAnimations = setWindowAnimations();
        if (windowAnimations != 0) {
            lp.windowAnimations = windowAnimations;
        }
        win.setAttributes(lp);
        // A background resource of 0 installs a transparent ColorDrawable in place of the default
        // dialog frame.
        if (getBackgroundRes() == 0) {
            win.setBackgroundDrawable(new ColorDrawable());
        } else {
            win.setBackgroundDrawableResource(getBackgroundRes());
        }

        // Inflating with a null parent ignores the root's layout params, so the size comes only
        // from the window attributes above.
        View view = inflater.inflate(getRes(), null);
        initView(view);

        return view;
    }

    public int getGravity() {
        return Gravity.BOTTOM;
    }

    public int getBackgroundRes() {
        return 0;
    }

    public boolean canceledOnTouchOutside() {
        return false;
    }

    public abstract void initView(View view);

    public abstract int getRes();

    /**
     * The cast is unchecked, so a wrong T fails with a ClassCastException at the caller's
     * assignment.
     */
    public static <T extends View> T find(View view, int id) {
        return (T) view.findViewById(id);
    }

    @Override
    public void dismiss() {
    }

    public boolean onBackPressed() {
        return true;
    }
}
