/*
 * A bottom sheet dialog that lets the user pick one of three options and confirm the choice.
 * Tapping any option row stores its index (0, 1 or 2) in mSelectedItem and swaps the three check
 * icons so only that row shows as selected. The confirm button closes the dialog and passes the
 * stored index to the registered listener, while cancel only closes it.
 */
package com.taltetia.common.user.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenledex.jj.R;
import com.fenledex.jj.base.BottomFragmentDialog;
import com.fenledex.jj.interf.OnItemClickListener;

public class PayFragmentDialog extends BottomFragmentDialog {

    private OnItemClickListener<Integer> mListener;
    /**
     * Index of the chosen row, matching the order alipay = 0, wechat = 1, jindou = 2 used in init;
     * it is set back to 0 every time init runs.
     */
    private int mSelectedItem = 0;

    public void setOnItemClickListener(OnItemClickListener<Integer> listener) {
        mListener = listener;
    }

    @Override
    protected int getLayoutId() {

        return R.layout.dialog_pay;
    }

    @Override
    protected void init(View contentView) {
        // The text rows take the clicks; the image views found below only show the selected or
        // unselected state.
        View tvAlipay = contentView.findViewById(R.id.pay_tv_alipay);
        View tvWechat = contentView.findViewById(R.id.pay_tv_wechat);
        View tvJindou = contentView.findViewById(R.id.pay_tv_jindou);

        final ImageView ivAlipay = (ImageView) contentView.findViewById(R.id.pay_iv_alipay);
        final ImageView ivWechat = (ImageView) contentView.findViewById(R.id.pay_iv_wechat);
        final ImageView ivJindou = (ImageView) contentView.findViewById(R.id.pay_iv_jindou);

        tvAlipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each row handler sets the index and redraws all three icons, so exactly one icon
                // shows as selected after any tap.
                mSelectedItem=0;
                changeState(ivAlipay,true);
                changeState(ivWechat,false);
                changeState(ivJindou,false);

            }
        });
        tvWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelectedItem=1;
                changeState(ivAlipay,false);
                changeState(ivWechat,true);
                changeState(ivJindou,false);
            }
        });
        tvJindou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelectedItem=2;
                changeState(ivAlipay,false);
                changeState(ivWechat,false);
                changeState(ivJindou,true);

            }
        });
        // Default state on open: the first row is selected, so confirming without tapping anything
        // reports 0.
        mSelectedItem=0;
        changeState(ivAlipay,true);
        changeState(ivWechat,false);
        changeState(ivJindou,false);

        contentView.findViewById(R.id.pay_tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });

        contentView.findViewById(R.id.pay_tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first, then hands the index to the listener as both the item and the
                // position, so choosing the second row calls onItemClick(1, 1); with no listener
                // set, confirm only closes the dialog.
                dismissAllowingStateLoss();
                if(mListener!=null){
                    mListener.onItemClick(mSelectedItem,mSelectedItem);
                }


            }
        });
    }

    /**
     * Changes only the drawable; the selection itself lives in mSelectedItem, so callers must
     * update both together.
     */
    private void changeState(ImageView iv,boolean isSelected){

        iv.setImageResource(isSelected ? R.drawable.icon_common_opt_selected_blue_16 :R.drawable.icon_wallet_opt_normal_grey_16);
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
