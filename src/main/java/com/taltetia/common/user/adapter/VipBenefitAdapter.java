/*
 * Renders VipBenefit rows as an optional icon and a description; AppendInfoAdapter uses it for its
 * nested lists.
 */
package com.taltetia.common.user.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenledex.jj.R;
import com.fenledex.jj.generic.GenericAdapter;
import com.fenledex.jj.generic.GenericViewHolder;
import com.taltetia.common.user.bean.VipBenefit;

public class VipBenefitAdapter extends GenericAdapter<VipBenefit> {
    public VipBenefitAdapter() {
        super(R.layout.item_rv_vip_center_vip_benefit);
    }

    @Override
    protected void bind(GenericViewHolder holder, VipBenefit item, int position) {
        ImageView ivBenefit = holder.get(R.id.item_rv_vip_benefit_iv_icon);
        TextView tvDesc = holder.get(R.id.item_rv_vip_benefit_tv_desc);

        // A null or empty icon hides the image with GONE, so it takes no space. The else branch
        // sets VISIBLE again because a recycled view may have been hidden by an earlier bind.
        if (TextUtils.isEmpty(item.icon)) {
            ivBenefit.setVisibility(View.GONE);
        } else {
            ivBenefit.setVisibility(View.VISIBLE);
            Glide.with(ivBenefit.getContext()).load(item.icon).into(ivBenefit);
        }

        tvDesc.setText(item.desc);
    }
}
