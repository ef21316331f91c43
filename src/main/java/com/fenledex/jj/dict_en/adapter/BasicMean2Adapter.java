/*
 * Binds one BaseMean per row: a word name, a meaning and an audio icon. Each is set to GONE when
 * its source field is empty, so the row collapses around missing data.
 */
package com.fenledex.jj.dict_en.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenledex.jj.R;
import com.fenledex.jj.dict_en.bean.base_mean.BaseMean;
import com.fenledex.jj.generic.GenericAdapter;
import com.fenledex.jj.generic.GenericViewHolder;

public class BasicMean2Adapter extends GenericAdapter<BaseMean> {

    public BasicMean2Adapter() {
        super(R.layout.item_dict_en_basic_mean2);
    }

    @Override
    protected void bind(GenericViewHolder holder, BaseMean data, int position) {
        TextView tvName = holder.get(R.id.item_dict_en_basic_mean2_tv_name);
        // Each branch sets visibility explicitly: rows are recycled, and a view hidden for one
        // item must be shown again for the next.
        if (!TextUtils.isEmpty(data.word_name)) {
            tvName.setText(data.word_name);
            tvName.setVisibility(View.VISIBLE);
        } else {
            tvName.setVisibility(View.GONE);
        }

        TextView tvMean = holder.get(R.id.item_dict_en_basic_mean2_tv_mean);
        if (!TextUtils.isEmpty(data.means)) {
            tvMean.setText(data.means);
            tvMean.setVisibility(View.VISIBLE);
        } else {
            tvMean.setVisibility(View.GONE);
        }

        ImageView ivAudio = holder.get(R.id.item_dict_en_basic_mean2_iv_audio);
        // The icon only shows that audio exists; no click or playback is attached here.
        if (!TextUtils.isEmpty(data.mp3)) {
            ivAudio.setVisibility(View.VISIBLE);
        } else {
            ivAudio.setVisibility(View.GONE);
        }

    }

}
