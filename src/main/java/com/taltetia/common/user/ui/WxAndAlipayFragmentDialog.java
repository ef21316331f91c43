/*
 * Bottom sheet for picking one of two payment rows, then passing the choice to a listener on OK.
 * The alipay row is 0 and the wechat row is 1. Each row tap swaps the two check icons and records
 * the index. Cancel only dismisses.
 */
package com.taltetia.common.user.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenledex.jj.R;
import com.fenledex.jj.base.BottomFragmentDialog;
import com.fenledex.jj.interf.OnItemClickListener;

public class WxAndAlipayFragmentDialog extends BottomFragmentDialog {

    /**
     * 0 for the alipay row and 1 for the wechat row; reset to 0 each time init runs.
     */
    private int mSelectedItem = 0;
    private OnItemClickListener<Integer> mListener;

    public void setOnItemClickListener(OnItemClickListener<Integer> listener) {
        mListener = listener;
    }
    @Override
    protected void init(View container) {
        View tvAlipay = container.findViewById(R.id.pay_tv_alipay);
        View tvWechat = container.findViewById(R.id.pay_tv_wechat);

        final ImageView ivAlipay = container.findViewById(R.id.pay_iv_alipay);
        final ImageView ivWechat = container.findViewById(R.id.pay_iv_wechat);

        tvAlipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelectedItem = 0;
                changeState(ivAlipay, true);
                changeState(ivWechat, false);
            }
        });

        tvWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelectedItem = 1;
                changeState(ivAlipay, false);
                changeState(ivWechat, true);
            }
        });

        // The dialog opens with row 0 already selected, so OK without any tap reports 0.
        mSelectedItem = 0;
        changeState(ivAlipay, true);
        changeState(ivWechat, false);

        container.findViewById(R.id.pay_tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });

        container.findViewById(R.id.pay_tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first, then reports; the index is passed as both the item and the
                // position. With no listener set, OK only closes the dialog.
                dismissAllowingStateLoss();
                if (mListener != null) {
                    mListener.onItemClick(mSelectedItem, mSelectedItem);
                }
            }
        });
    }

    private void changeState(ImageView imageView, boolean selected) {
        // One icon for the selected row and another for the row that is not selected.
        int resId = selected ? R.drawable.icon_common_opt_selected_blue_16 : R.drawable.icon_wallet_opt_normal_grey_16;
        imageView.setImageResource(resId);
    }

    @Override
    protected int getHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_pay_with_wx_and_alipau;
    }

    @Override
    protected int getWindowAnimations() {
        return R.style.DialogBottomInAndOutStyle;
    }
}
