/*
 * Read-only list of coupon code records. Each row shows the record's time and description, plus a
 * result line built from a plus sign, the day count and a fixed suffix.
 */
package com.taltetia.common.user.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.fenledex.jj.R;
import com.fenledex.jj.generic.GenericAdapter;
import com.fenledex.jj.generic.GenericViewHolder;
import com.taltetia.common.user.bean.CouponCodeRecords;

public class CouponRecordAdapter extends GenericAdapter<CouponCodeRecords.CouponCodeRecord> {

    private int mPaidColor = Color.parseColor("#FF0BC3F2");
    private int mRefundedColor = Color.parseColor("#FFFE5656");

    public CouponRecordAdapter() {
        super(R.layout.item_rv_coupon_record_item);
    }


    @Override
    protected void bind(GenericViewHolder holder, CouponCodeRecords.CouponCodeRecord item, int position) {
        TextView tvDate = holder.get(R.id.item_rv_coupon_record_tv_date);
        TextView tvTitle = holder.get(R.id.item_rv_coupon_record_tv_title);
        TextView tvResult = holder.get(R.id.item_rv_coupon_record_tv_result);

        tvDate.setText(item.time);
        tvTitle.setText(item.des);
        // This is plain string concatenation, so with days equal to 30 the text starts with "+30"
        // followed by the suffix.
        tvResult.setText("+" + item.days + "天会员");
    }
}
