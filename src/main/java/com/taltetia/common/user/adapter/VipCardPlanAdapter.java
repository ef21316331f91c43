/*
 * VIP plan picker in which rows show the month count and the discounted price, and the row at
 * mSelectedIndex gets the selected colours and background. The selection changes only through
 * onPlanChanged, which ignores the current index and otherwise refreshes all rows. getSelectedPlan
 * returns the plan at that index, or null when the index lies outside the data. getSelectedPos
 * returns the raw index.
 */
package com.taltetia.common.user.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.fenledex.jj.R;
import com.fenledex.jj.generic.GenericAdapter;
import com.fenledex.jj.generic.GenericViewHolder;
import com.taltetia.common.user.bean.VipPlan;

public class VipCardPlanAdapter extends GenericAdapter<VipPlan> {

    static int mSelectedTextColor = Color.parseColor("#FF0BC3F2");
    static int mSelectedBgRes = R.drawable.shape_rect_vip_center_vip_card_plan_bg_selected;

    static int mNormalTextColor = Color.parseColor("#FF616676");
    static int mNormalTextPriceColor = Color.parseColor("#FF242939");

    static int mNormalBgRes = R.drawable.shape_rect_vip_center_vip_card_plan_bg_normal;

    /**
     * Starts at 0, so the first plan counts as selected. onPlanChanged stores any int without a
     * range check, and getSelectedPlan checks the bounds before use.
     */
    private int mSelectedIndex = 0;

    public VipCardPlanAdapter() {
        super(R.layout.item_rv_vip_center_vip_card_plan);
    }

    public VipPlan getSelectedPlan() {
        if (mSelectedIndex >= 0 && mSelectedIndex < getItemCount()) {
            return getItem(mSelectedIndex);
        }

        return null;
    }

    public int getSelectedPos() {
        return mSelectedIndex;
    }

    private void onSelectedPosChanged() {
        notifyDataSetChanged();
    }

    public void onPlanChanged(int selectedPos) {
        // Re-selecting the current plan returns without a refresh.
        if (mSelectedIndex == selectedPos) {
            return;
        }

        mSelectedIndex = selectedPos;

        onSelectedPosChanged();
    }

    @Override
    protected void bind(GenericViewHolder holder, VipPlan item, int position) {
        TextView tvMonth = holder.get(R.id.vip_plan_tv_month);
        TextView tvPrice = holder.get(R.id.vip_plan_tv_cost);
        TextView tvPriceUnit = holder.get(R.id.vip_plan_tv_cost_unit);
        TextView tvExperience = holder.get(R.id.vip_plan_tv_experience);

        boolean isSelected = mSelectedIndex == position;

        // When not selected, price and month share one colour and the unit another; when selected,
        // all three use the same colour.
        tvPrice.setTextColor(isSelected ? mSelectedTextColor : mNormalTextPriceColor);
        tvMonth.setTextColor(isSelected ? mSelectedTextColor : mNormalTextPriceColor);
        tvPriceUnit.setTextColor(isSelected ? mSelectedTextColor : mNormalTextColor);

        tvMonth.setText(item.month + "个月");

        // Only the bare number is set; the unit lives in its own view.
        tvPrice.setText(Integer.toString(item.discount_price));

        // Hidden on every bind, so this view never shows in these rows.
        tvExperience.setVisibility(View.GONE);

        holder.itemView.setBackgroundResource(isSelected ? mSelectedBgRes : mNormalBgRes);
    }
}
