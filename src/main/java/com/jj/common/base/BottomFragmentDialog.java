package com.jj.common.base;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * A dialog anchored to the bottom of the screen, full width. Subclasses give the layout and
 * fill it in init(View); getHeight() sets the window height (WRAP_CONTENT by default).
 */
public abstract class BottomFragmentDialog extends DialogFragment {

    protected abstract int getLayoutId();

    protected abstract void init(View view);

    protected int getHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    protected int getWindowAnimations() {
        return 0;
    }

    /**
     * True keeps the dialog open when the back key is pressed.
     */
    protected boolean onBackPressedDisable() {
        return false;
    }

    protected boolean canceledOnTouchOutside() {
        return true;
    }

    /**
     * Called when the view goes away, to free what init took.
     */
    protected void release() {
    }

    /**
     * Lets a subclass adjust the dialog (e.g. its window's soft input mode) once it is created.
     */
    protected void applyDialog(Dialog dialog) {
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside());
        if (onBackPressedDisable()) {
            dialog.setOnKeyListener((d, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);
        }
        applyDialog(dialog);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        init(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null || dialog.getWindow() == null) return;
        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = getHeight();
        lp.gravity = Gravity.BOTTOM;
        if (getWindowAnimations() != 0) {
            lp.windowAnimations = getWindowAnimations();
        }
        window.setAttributes(lp);
    }

    @Override
    public void onDestroyView() {
        release();
        super.onDestroyView();
    }
}
