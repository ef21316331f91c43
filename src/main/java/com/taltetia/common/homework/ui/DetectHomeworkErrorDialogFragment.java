/*
 * Shows a bottom dialog offering only two actions after a homework photo fails detection: retaking
 * the photo or searching. Each tap is forwarded to the listener as "retake" or "search", with
 * position 0. Touches outside the dialog do not cancel it.
 */
package com.taltetia.common.homework.ui;

import android.view.View;
import android.view.ViewGroup;

import com.fenledex.jj.R;
import com.fenledex.jj.base.BottomFragmentDialog;
import com.fenledex.jj.interf.OnItemClickListener;

public class DetectHomeworkErrorDialogFragment extends BottomFragmentDialog {
    /**
     * Returns true without notifying anyone, so a back press sends no action to the listener.
     */
    @Override
    protected boolean onBackPressedDisable() {
        return true;
    }

    @Override
    protected boolean canceledOnTouchOutside() {
        return false;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.dialog_take_homework_photo_error;
    }

    @Override
    protected int getHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    private OnItemClickListener<String> mListener;

    public void setOnItemClickListener(OnItemClickListener<String> pItemClickListener) {
        mListener = pItemClickListener;
    }

    @Override
    protected void init(View pView) {
        View lTvRetake = pView.findViewById(R.id.dialog_take_homework_photo_error_tv_retake);
        View lTvSearch = pView.findViewById(R.id.dialog_take_homework_photo_error_tv_search);
        // With no listener set, both buttons do nothing.
        lTvRetake.setOnClickListener(pView1 -> {
            if (mListener != null) {
                mListener.onItemClick("retake", 0);
            }
        });
        lTvSearch.setOnClickListener(pView1 -> {
            if (mListener != null) {
                mListener.onItemClick("search", 0);
            }
        });
    }
}
