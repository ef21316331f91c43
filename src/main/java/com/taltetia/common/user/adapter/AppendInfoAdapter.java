/*
 * Binds each AppendInfo row to a title and a nested vertical list. The item's content strings
 * become VipBenefit rows numbered from 1, which are handed to a new VipBenefitAdapter on every
 * bind.
 */
package com.taltetia.common.user.adapter;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenledex.jj.R;
import com.fenledex.jj.generic.GenericAdapter;
import com.fenledex.jj.generic.GenericViewHolder;
import com.taltetia.common.user.bean.AppendInfo;
import com.taltetia.common.user.bean.VipBenefit;

import java.util.ArrayList;
import java.util.List;

public class AppendInfoAdapter extends GenericAdapter<AppendInfo> {

    public AppendInfoAdapter() {
        super(R.layout.item_rv_vip_center_append_content);
    }

    @Override
    protected void bind(GenericViewHolder holder, AppendInfo item, int position) {

        TextView tvTitle = holder.get(R.id.vip_center_tv_append_contents_title);

        tvTitle.setText(item.title);

        RecyclerView recyclerView = holder.get(R.id.vip_center_rv_append_contents);
        // With nested scrolling off, the inner list does not take scroll gestures from the
        // enclosing scrolling view.
        recyclerView.setNestedScrollingEnabled(false);

        // A fresh inner adapter is created per bind, so a recycled row never keeps the previous
        // item's benefits.
        VipBenefitAdapter adapter = new VipBenefitAdapter();

        List<VipBenefit> data = new ArrayList<>();
        for (int i = 0; i < item.contents.size(); i++) {
            String content = item.contents.get(i);

            VipBenefit benefit = new VipBenefit();
            // Ids follow list order starting at 1, so contents [a, b] give ids 1 and 2; icon stays
            // unset, so VipBenefitAdapter hides the icon view for these rows.
            benefit.id = i + 1;
            benefit.desc = content;
            data.add(benefit);
        }

        adapter.setDatas(data);

        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(adapter);

    }
}
