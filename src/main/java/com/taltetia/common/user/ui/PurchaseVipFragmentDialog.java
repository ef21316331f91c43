/*
 * A bottom sheet dialog that loads purchasable plans from VipHelper and lists them, with a loading
 * view covering the list until the request answers. The purchase button in a row closes the dialog
 * and forwards that row's plan and position to the listener. A dismissed flag lets late request
 * callbacks skip updating the views of a dialog that is already closed.
 */
package com.taltetia.common.user.ui;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenledex.jj.R;
import com.fenledex.jj.base.BottomFragmentDialog;
import com.fenledex.jj.interf.OnItemClickListener;
import com.taltetia.common.interf.OnRequestListener;
import com.taltetia.common.user.adapter.VipPlan2Adapter;
import com.taltetia.common.user.bean.VipPlan;
import com.taltetia.common.user.utils.VipHelper;

import java.util.List;

public class PurchaseVipFragmentDialog extends BottomFragmentDialog {

    private VipPlan2Adapter mVipPlanAdapter;
    /**
     * Set in onDismiss and cleared at the start of every init; both fetch callbacks check it
     * before touching the adapter or the loading view.
     */
    private boolean mDismissed=false;

    private OnItemClickListener<VipPlan> mListener;

    public void setOnItemClickListener(OnItemClickListener<VipPlan> listener){
        mListener=listener;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        mDismissed=true;
    }

    @Override
    protected int getLayoutId() {

        return R.layout.dialog_purchase_vip;
    }

    @Override
    protected void init(View contentView) {
        mDismissed=false;
        final View vLoading=contentView.findViewById(R.id.dialog_purchase_vip_fl_loading);
        View vCancel=contentView.findViewById(R.id.dialog_purchase_vip_tv_cancel);
        vCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });


        final RecyclerView rvVipPlan=(RecyclerView) contentView.findViewById(R.id.dialog_purchase_vip_rv_vip_plan);
        // The adapter is created only once per dialog instance, so a later init reuses it along
        // with any plans it already holds.
        if(mVipPlanAdapter==null){
            mVipPlanAdapter=new VipPlan2Adapter();
        }
        // The row's purchase button dismisses before calling the listener, so the listener runs
        // after the sheet has started closing.
        mVipPlanAdapter.addOnSubViewClickListener(R.id.vip_plan_tv_purchase,(data,pos)->{
            dismissAllowingStateLoss();
            if(mListener!=null){
                mListener.onItemClick(data,pos);
            }
        });
        rvVipPlan.setLayoutManager(new LinearLayoutManager(getContext()));
        rvVipPlan.setAdapter(mVipPlanAdapter);
        // Requested on every init, and the loading view stays visible until one of the callbacks
        // hides it.
        VipHelper.getInstance().fetchVipPlans(new OnRequestListener<List<VipPlan>>() {
            @Override
            public void onSuccess(List<VipPlan> data) {
                if(mDismissed){
                    return;
                }
                mVipPlanAdapter.setDatas(data);
                mVipPlanAdapter.notifyDataSetChanged();
                vLoading.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onFailure(String reason) {
                // On failure the list is left unchanged (empty on the first open) and no message
                // is shown; only the loading view is hidden.
                if(mDismissed){
                    return;
                }
                vLoading.setVisibility(View.INVISIBLE);
            }
        });



    }

    @Override
    protected int getWindowAnimations() {
        return R.style.DialogBottomInAndOutStyle;
    }

    @Override
    protected int getHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }
}
