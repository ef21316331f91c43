/*
 * Shows the VIP plans as a single-choice list: each row shows a plan's months, discounted price
 * and struck-through original price. The selected row takes the selected colours and background,
 * and all other rows take the normal ones. A tap moves the selection and redraws every row.
 * Callers read the current choice through getSelectedPlan.
 */
package com.taltetia.common.user.adapter;

import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.fenledex.jj.R;
import com.fenledex.jj.generic.GenericAdapter;
import com.fenledex.jj.generic.GenericViewHolder;
import com.fenledex.jj.util.FastClickChecker;
import com.taltetia.common.user.bean.VipPlan;

public class VipPlanAdapter extends GenericAdapter<VipPlan> {
    /**
     * These colour and background values are static, so every instance of this adapter shares
     * them.
     */
    static int mSelectedTextColor = Color.parseColor("#FF4E2700");
    static int mSelectedBgRes = R.drawable.shape_rect_vip_center_vip_plan_bg_selected;
    static int mNormalTextColor = Color.parseColor("#FF333333");
    static int mNormalTextPriceColor = Color.parseColor("#FFFE5656");
    static int mNormalBgRes = R.drawable.shape_rect_vip_center_vip_plan_bg_normal;
    static int mNormalOriginalPriceTextColor = Color.parseColor("#FF666666");
    /**
     * Starts at 0, so the first plan is selected by default as soon as the list has data.
     */
    private int mSelectedIndex = 0;

    public VipPlanAdapter() {
        super(R.layout.item_rv_vip_center_vip_plan);
    }

    /**
     * Returns null when the index is outside the current data, for example an empty list where
     * getItemCount is 0.
     */
    public VipPlan getSelectedPlan() {
        if (mSelectedIndex >= 0 && mSelectedIndex < getItemCount()) {
            return getItem(mSelectedIndex);
        }
        return null;
    }

    @Override
    protected void bind(final GenericViewHolder holder, VipPlan o, final int position) {
        TextView tvMonth = holder.get(R.id.vip_plan_tv_month);
        TextView tvCost = holder.get(R.id.vip_plan_tv_cost);
        TextView tvOriginal = holder.get(R.id.vip_plan_tv_original);
        // Adds the strike-through flag with a bitwise OR, so the view's other paint flags are kept
        // and rebinding the row again changes nothing.
        tvOriginal.setPaintFlags(tvOriginal.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        boolean isSelected = mSelectedIndex == position;
        tvOriginal.setTextColor(isSelected ? mSelectedTextColor : mNormalOriginalPriceTextColor);
        tvCost.setTextColor(isSelected ? mSelectedTextColor : mNormalTextPriceColor);
        tvMonth.setTextColor(isSelected ? mSelectedTextColor : mNormalTextColor);
        // Builds the label from the month count plus a fixed unit suffix, so a plan with month 3
        // shows "3" followed by that suffix.
        tvMonth.setText(o.month + "个月");
        tvCost.setText(o.discount_price + "元");
        tvOriginal.setText("原价" + o.original_price + "元");
        holder.itemView.setBackgroundResource(isSelected ? mSelectedBgRes : mNormalBgRes);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the checker returns true for 200L, the tap is dropped and the selection
                // stays as it was.
                if (FastClickChecker.check(200L)) {
                    return;
                }
                // Reads the holder's current layout position instead of the captured position,
                // which can be stale for a recycled or shifted row; tapping the row that is
                // already selected does nothing.
                if (mSelectedIndex == holder.getLayoutPosition()) {
                    return;
                }
                mSelectedIndex = holder.getLayoutPosition();
                onSelectedPosChanged();
            }
        });
    }

    /**
     * A full data-set refresh rebinds every row, so the old row loses the selected style and the
     * new row gains it.
     */
    private void onSelectedPosChanged() {
        notifyDataSetChanged();
    }
}
