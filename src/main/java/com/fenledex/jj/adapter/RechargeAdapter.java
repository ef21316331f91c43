/*
 * Lists a fixed set of six recharge amounts as text rows, inflating each from the hosting
 * Activity. A tap reports the row's position and its amount string, unparsed, to a
 * RechargeItemClick.
 */
package com.fenledex.jj.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenledex.jj.R;

public class RechargeAdapter extends RecyclerView.Adapter<RechargeAdapter.ViewHolder> {

    private String datas[];
    private Activity mContext;

    private RechargeItemClick itemClick;

    public RechargeAdapter(Activity context) {
        mContext = context;
        // The amounts are hard-coded here, and getItemCount and every bind read this array, so the
        // list always has exactly six rows.
        datas = new String[]{"0.1", "1", "2", "3", "5", "6"};
    }

    public void setItemClick(RechargeItemClick itemClick) {
        this.itemClick = itemClick;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(mContext.getLayoutInflater().inflate(R.layout.item_recharge, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        holder.recharge.setText(datas[position]);

        // The listener is checked at bind time, so rows bound before setItemClick stay unclickable
        // until they are bound again.
        if (itemClick != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position captured at bind indexes the same fixed array, so it always
                    // names the amount shown.
                    itemClick.onItemClick(position, datas[position]);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return datas.length;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.recharge)
        public TextView recharge;

        private void initViewBinder(View rootView) {
            recharge = rootView.findViewById(R.id.recharge);
        }

        public ViewHolder(View itemView) {
            super(itemView);
            // ButterKnife fills recharge first, then initViewBinder assigns the same view again by
            // id lookup.
            ButterKnife.bind(this, itemView);
            initViewBinder(itemView);
        }

    }

    public interface RechargeItemClick {
        void onItemClick(int position, String data);
    }

}
