/*
 * Shows a bottom sheet whose one "do it again" button reports to the listener and then closes the
 * sheet. It returns true from onBackPressedDisable and false from canceledOnTouchOutside, and it
 * sizes its height to its content.
 */
package com.fenledex.jj.remedial.ui;

import android.view.View;
import android.view.ViewGroup;

import com.fenledex.jj.R;
import com.fenledex.jj.base.BottomFragmentDialog;
import com.fenledex.jj.interf.OnItemClickListener;

public class HomewrokPigaiNoticeFragmentDialog extends BottomFragmentDialog {

    private OnItemClickListener<Object> mListener;

    public void setOnItemClickListener(OnItemClickListener<Object> listener) {
        mListener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_fragment_homework_pigai_notice;
    }

    @Override
    protected void init(View contentView) {
        //再做一次
        contentView.findViewById(R.id.dialog_fragment_homework_pigai_notice_tv_restart)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(mListener != null){
                            // No item is passed: the listener gets null and position 0, and it is
                            // skipped when none is set.
                            mListener.onItemClick(null,0);
                        }
                        // The state-loss variant dismisses even if the host's state has already
                        // been saved.
                        dismissAllowingStateLoss();
                    }
                });
    }

    /**
     * 禁用返回键关闭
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
    protected int getHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected int getWindowAnimations() {
        return R.style.DialogBottomInAndOutStyle;
    }
}
