/*
 * Binds one CouponItem to a row of the coupon list layout: title, description, an optional action
 * button and an optional expiry line.
 */
package com.fenledex.jj.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenledex.jj.R;
import com.fenledex.jj.bean.coupon.CouponItem;
import com.fenledex.jj.generic.GenericAdapter;
import com.fenledex.jj.generic.GenericViewHolder;
import com.fenledex.jj.util.DateUtil;

public class _CouponAdapter extends GenericAdapter<CouponItem> {

    public _CouponAdapter() {
        super(R.layout.layout_coupon_rv2);
    }

    @Override
    protected void bind(GenericViewHolder holder, CouponItem item, int position) {
        TextView title = (TextView) holder.get(R.id.coupon_tv_title);
        TextView des = (TextView) holder.get(R.id.coupon_tv_desc);
        LinearLayout expire_ll = (LinearLayout) holder.get(R.id.coupon_ll_expire);
        TextView expire_tv = (TextView) holder.get(R.id.coupon_tv_expire);
        TextView use = (TextView) holder.get(R.id.coupon_tv_use);

        title.setText(item.getTitle());
        des.setText(item.getDes());

        // The action button appears only with a non-empty label and status 2; an empty label hides
        // it whatever the status, and the visibility is set on every bind so recycled rows reset.
        if(TextUtils.isEmpty(item.button)){
            use.setVisibility(View.GONE);
        }else{
            use.setText(item.button);
            use.setVisibility(item.getStatus() == 2?View.VISIBLE: View.GONE);
        }

        // An expiretime of 0 hides the expiry row; any other value is multiplied by 1000 before
        // DateUtil formats it, e.g. 86400 becomes 86400000.
        if (item.expiretime == 0) {
            expire_ll.setVisibility(View.GONE);
        } else {
            expire_tv.setText("过期时间:" + DateUtil.simpleParseToString(item.getExpiretime()*1000));
            expire_ll.setVisibility(View.VISIBLE);
        }


    }
}
