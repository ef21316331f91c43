/*
 * Binds the purchase records into list rows showing date, title, description, status and cost. The
 * status text is coloured by its wording. A refund view appears only when an amount can still be
 * refunded. A partial update carrying any payload switches a row to the refund-requested state
 * without a full rebind.
 */
package com.taltetia.common.user.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.fenledex.jj.R;
import com.fenledex.jj.dict_en.util.ListUtils;
import com.fenledex.jj.generic.GenericAdapter;
import com.fenledex.jj.generic.GenericViewHolder;
import com.taltetia.common.user.bean.VipPurchaseRecord;

import java.util.List;

public class VipPurchaseRecordAdapter extends GenericAdapter<VipPurchaseRecord> {
    private int mPaidColor = Color.parseColor("#FF0BC3F2");
    private int mRefundedColor = Color.parseColor("#FFFE5656");

    public VipPurchaseRecordAdapter() {
        super(R.layout.item_rv_vip_purchase_item);
    }

    @Override
    protected void bind(GenericViewHolder holder, VipPurchaseRecord o, int position) {
        TextView tvDate = holder.get(R.id.item_rv_vip_purchase_item_tv_date);
        TextView tvTitle = holder.get(R.id.item_rv_vip_purchase_item_tv_title);
        TextView tvPayState = holder.get(R.id.item_rv_vip_purchase_item_tv_pay_state);
        TextView tvPayType = holder.get(R.id.item_rv_vip_purchase_item_tv_pay_type);
        TextView tvPayRmb = holder.get(R.id.item_rv_vip_purchase_item_tv_pay_rmb);
        TextView tvRefund = holder.get(R.id.item_rv_vip_purchase_item_tv_refund);
        // The refund view is shown only when the amount is above zero; a zero or negative amount
        // hides it.
        tvRefund.setVisibility(o.can_refund_amount > 0 ? View.VISIBLE : View.GONE);
        tvDate.setText(o.date);
        tvTitle.setText(o.title);
        tvPayType.setText(o.des);
        tvPayState.setText(o.status);
        tvPayRmb.setText(o.cost);
        // A status that contains the pay word gets the paid colour and any other non-empty status
        // gets the refunded colour; a null or empty status falls back to the paid colour.
        if (!TextUtils.isEmpty(o.status)) {
            tvPayState.setTextColor(o.status.contains("支付") ? mPaidColor : mRefundedColor);
        } else {
            tvPayState.setTextColor(mPaidColor);
        }
    }

    /**
     * The payload's contents are never inspected: any non-empty payload list hides the refund view
     * and sets the fixed refund-requested text in the refunded colour. An empty payload list hands
     * the row to the base class's version.
     */
    @Override
    protected void bind(GenericViewHolder holder, VipPurchaseRecord o, int position, List<Object> payloads) {
        if (!ListUtils.isEmpty(payloads)) {
            final TextView tvRefund = holder.get(R.id.item_rv_vip_purchase_item_tv_refund);
            tvRefund.setVisibility(View.GONE);
            TextView tvPayState = holder.get(R.id.item_rv_vip_purchase_item_tv_pay_state);
            tvPayState.setText("已申请退款");
            tvPayState.setTextColor(mRefundedColor);
        } else {
            super.bind(holder, o, position, payloads);
        }
    }
}
