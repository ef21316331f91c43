/*
 * Recharge option list that draws one row per RechargeEntity and keeps a single selected index,
 * the first row by default. Clicking a row, after a short fast-click guard, moves the selection
 * and redraws all rows, and bind gives the selected row different text colours and background.
 * getSelectedItem returns the chosen option, or null when checkIndexSafely rejects the stored
 * index.
 */
package com.taltetia.common.user.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.fenledex.jj.R;
import com.fenledex.jj.bean.RechargeEntity;
import com.fenledex.jj.generic.GenericAdapter;
import com.fenledex.jj.generic.GenericViewHolder;
import com.fenledex.jj.util.FastClickChecker;

public class ChargeItemAdapter extends GenericAdapter<RechargeEntity> {
    private int mNormalJindouColor = Color.parseColor("#FF333333");
    private int mNormalRmbColor = Color.parseColor("#FF999999");

    private int mSelectedJindouColor = Color.parseColor("#FFFEFEFE");
    private int mSelectedRmbColor = Color.parseColor("#FFFEFEFE");

    private int mNormalBg = R.drawable.shape_rect_charge_item_bg_normal;
    private int mSelectedBg = R.drawable.shape_rect_charge_item_bg_selected;

    /**
     * Index into the adapter's data; it starts at 0, so the first option counts as selected as
     * soon as data are set.
     */
    private int mSelectedItem = 0;

    public ChargeItemAdapter() {
        super(R.layout.item_rv_charge_item);
    }

    private void onItemClicked(int clickedItem) {
        // Clicking the row that is already selected skips the redraw.
        if (mSelectedItem == clickedItem) {
            return;
        }

        mSelectedItem = clickedItem;
        // A full refresh re-binds both the previously selected row and the newly selected one, so
        // their styles swap.
        notifyDataSetChanged();
    }

    public RechargeEntity getSelectedItem() {
        if (checkIndexSafely(mSelectedItem)) {
            return getItem(mSelectedItem);
        }



        return null;
    }

    @Override
    protected void bind(GenericViewHolder holder, RechargeEntity item, int position) {
        TextView tvJindou = holder.get(R.id.item_rv_pcharge_item_tv_jindou);
        TextView tvRmb = holder.get(R.id.item_rv_pcharge_item_tv_rmb);

        tvJindou.setText(item.jindou+ "金豆");
        tvRmb.setText(item.money +"元");


        // Both the selected and the normal style are applied explicitly, so a recycled view that
        // was selected before is reset when bound to another position.
        boolean isSelected = mSelectedItem == position;

        tvJindou.setTextColor(isSelected ? mSelectedJindouColor : mNormalJindouColor);
        tvRmb.setTextColor(isSelected ? mSelectedRmbColor : mNormalRmbColor);
        holder.itemView.setBackgroundResource(isSelected ? mSelectedBg : mNormalBg);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When FastClickChecker.check(200L) returns true, the click is dropped.
                if(FastClickChecker.check(200L)){
                    return;
                }

                // The layout position is read at click time rather than taken from the bind-time
                // position argument.
                onItemClicked(holder.getLayoutPosition());
            }
        });
    }
}
