/*
 * Lists recharge options as tiles of which at most one is selected, tracked by
 * currentCheckedPosition with -1 for none. Each tap first reports to the click listener, then
 * toggles: tapping the selected tile clears it, and tapping another restyles the old tile, reached
 * through mHolders, and the new one. The checked listener hears true on selection and false on
 * clearing. Styling happens only inside the click handler; binding sets just the two texts.
 */
package com.fenledex.jj.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenledex.jj.R;
import com.fenledex.jj.bean.RechargeEntity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ChoicePaymentAdapter extends RecyclerView.Adapter<ChoicePaymentAdapter.ChoicePaymentViewHolder> {

    private static final String TAG = "ChoicePaymentAdapter";
    private List<RechargeEntity> mPaymentDatas;
    /**
     * Weak references to every holder in creation order; the click handler indexes this list by
     * the checked adapter position to reach the old tile.
     */
    private ArrayList<WeakReference<ChoicePaymentViewHolder>> mHolders;
    private WeakReference<Context> mContext;
    private onItemClickListener mClickListener;
    /**
     * -1 means no tile is selected.
     */
    private int currentCheckedPosition = -1; //还没选中
    private OnItemCheckedListener mCheckListener;

    public ChoicePaymentAdapter(List<RechargeEntity> paymentDatas, Context context) {
        mPaymentDatas = paymentDatas;
        mContext = new WeakReference<>(context);
        mHolders = new ArrayList<>();
    }

    /**
     * Accepts 0 through the list size inclusive and throws IllegalArgumentException otherwise; it
     * only stores the value and restyles no tile.
     */
    public void setCurrentCHeckedPosition(int position) {
        if (position < 0 || position > mPaymentDatas.size()) {
            throw new IllegalArgumentException("参数错误");
        }
        currentCheckedPosition = position;
    }

    /**
     * Replaces the list and redraws all rows; the checked position is kept as it was.
     */
    public void updateDatas(List<RechargeEntity> paymentDatas) {
        mPaymentDatas = paymentDatas;
        notifyDataSetChanged();
    }

    public void setOnItemCheckedListener(OnItemCheckedListener listener) {
        this.mCheckListener = listener;
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        this.mClickListener = listener;
    }

    @Override
    public ChoicePaymentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.payment_rv_item, null);
        final ChoicePaymentViewHolder holder = new ChoicePaymentViewHolder(view);
        // Registering each created holder here is what lets a later tap restyle a tile other than
        // the one tapped.
        mHolders.add(new WeakReference<>(holder));
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ChoicePaymentViewHolder holder, final int position) {
        // Nothing is bound for a null or empty list.
        if (mPaymentDatas == null || mPaymentDatas.size() == 0) {
            return;
        }
        final RechargeEntity entity = mPaymentDatas.get(position);
        holder.mTvRmb.setText("充值" + entity.money + "元");
        holder.mTvBeans.setText("获得" + entity.jindou + "金豆");
        // position is captured at bind time and compared with currentCheckedPosition on each tap.
        holder.mTarget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null) {
                    mClickListener.onItemClick(holder.mTarget, position);
                }
                // Example: with tile 2 selected, tapping tile 0 greys tile 2, whitens tile 0,
                // reports true and stores 0; tapping tile 0 again greys it, reports false and
                // stores -1.
                if (currentCheckedPosition != position) { //未选中
                    // With nothing selected before, only the tapped tile needs restyling.
                    if (currentCheckedPosition != -1) {
                        ChoicePaymentViewHolder holder1 =
                                mHolders.get(currentCheckedPosition).get();
                        holder1.mTarget.setBackgroundResource(R.drawable.payment_btn);
                        holder1.mTvBeans.setTextColor(Color.GRAY);
                        holder1.mTvRmb.setTextColor(Color.GRAY);
                        holder.mTarget.setBackgroundResource(R.drawable.payment_btn_checked);
                        holder.mTvBeans.setTextColor(Color.WHITE);
                        holder.mTvRmb.setTextColor(Color.WHITE);

                    } else {
                        holder.mTarget.setBackgroundResource(R.drawable.payment_btn_checked);
                        holder.mTvBeans.setTextColor(Color.WHITE);
                        holder.mTvRmb.setTextColor(Color.WHITE);

                    }
                    if (mCheckListener != null) {
                        mCheckListener.onItemChecked(true);
                    }

                    currentCheckedPosition = position; //记录新选中的位置

                } else {
                    holder.mTarget.setBackgroundResource(R.drawable.payment_btn);
                    holder.mTvBeans.setTextColor(Color.GRAY);
                    holder.mTvRmb.setTextColor(Color.GRAY);
                    if (mCheckListener != null) {
                        mCheckListener.onItemChecked(false);
                    }
                    currentCheckedPosition = -1;
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mPaymentDatas == null ? 0 : mPaymentDatas.size();
    }

    static class ChoicePaymentViewHolder extends RecyclerView.ViewHolder {
        TextView mTvRmb;
        TextView mTvBeans;
        View mTarget;

        public ChoicePaymentViewHolder(@NonNull View itemView) {
            super(itemView);
            mTarget = itemView;
            mTvRmb = itemView.findViewById(R.id.payment_rv_item_rmb);
            mTvBeans = itemView.findViewById(R.id.payment_rv_item_beans);
        }
    }

    /**
     * Told true when a tile becomes selected and false when the selected tile is tapped again.
     */
    public interface OnItemCheckedListener {
        void onItemChecked(boolean isChecked);
    }

    /**
     * Receives the tapped tile view and its bind-time position before the selection toggles.
     */
    public interface onItemClickListener {
        void onItemClick(View target, int position);
    }

}
