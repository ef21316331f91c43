/*
 * Plain plan list showing each VipPlan's month count and discounted price, each followed by a
 * fixed suffix. It keeps no selection index, and bind styles every row the same way.
 */
package com.taltetia.common.user.adapter;

import android.widget.TextView;

import com.fenledex.jj.R;
import com.fenledex.jj.generic.GenericAdapter;
import com.fenledex.jj.generic.GenericViewHolder;
import com.taltetia.common.user.bean.VipPlan;

public class VipPlan2Adapter extends GenericAdapter<VipPlan> {

    public VipPlan2Adapter() {
        super(R.layout.item_rv_vip_center_vip_plan2);
    }


    private void onSelectedPosChanged() {
        notifyDataSetChanged();
    }

    @Override
    protected void bind(GenericViewHolder holder, VipPlan item, int position) {
        TextView tvMonth = holder.get(R.id.vip_plan_tv_month);
        TextView tvPriceNew = holder.get(R.id.vip_plan_tv_cost);
        TextView tvPriceOld = holder.get(R.id.vip_plan_tv_original);

        tvMonth.setText(item.month + "个月");
        // With discount_price 68, the text is "68" followed by the currency suffix.
        tvPriceNew.setText(item.discount_price + "元");
    }
}
