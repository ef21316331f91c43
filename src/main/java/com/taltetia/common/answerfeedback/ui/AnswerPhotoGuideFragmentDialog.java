/*
 * A bottom-sheet dialog that shows a fixed guide layout and does no setup in init. It forwards
 * every dismissal to an optional listener.
 */
package com.taltetia.common.answerfeedback.ui;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import com.fenledex.jj.R;
import com.fenledex.jj.base.BottomFragmentDialog;

public class AnswerPhotoGuideFragmentDialog extends BottomFragmentDialog {

    public void setHeight(int height) {
        this.mHeight = height;
    }

    private int mHeight = 0;

    @Override
    protected int getHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_answer_feedback2_answer_photo_guide;
    }

    @Override
    protected int getWindowAnimations() {
        return R.style.DialogBottomInAndOutStyle;
    }

    @Override
    protected void init(View view) {

    }

    private boolean mDismissed = false;

    /**
     * The base dismissal runs and the flag is set before the caller's listener is notified. When
     * no listener is set, only the flag changes.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        mDismissed = true;
        if (mListener != null) {
            mListener.onDismiss(dialog);
        }
    }

    private DialogInterface.OnDismissListener mListener;

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        this.mListener = listener;
    }

}
