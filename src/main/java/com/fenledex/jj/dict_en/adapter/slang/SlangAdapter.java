/*
 * Renders each Slang as a numbered title, with its optional type shown as a grey suffix, and fills
 * the row's nested RecyclerView with the Slang's SlangDetail entries through a new
 * SlangDetailAdapter. The row layout is the same one TradeMeanAdapter uses, so both adapters look
 * up the same view ids.
 */
package com.fenledex.jj.dict_en.adapter.slang;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenledex.jj.R;
import com.fenledex.jj.dict_en.bean.slang.Slang;
import com.fenledex.jj.generic.GenericAdapter;
import com.fenledex.jj.generic.GenericViewHolder;

public class SlangAdapter extends GenericAdapter<Slang> {

    public SlangAdapter() {
        super(R.layout.item_dict_en_phrase_mean);
    }

    @Override
    protected void bind(GenericViewHolder holder, Slang bean, int position) {
        TextView mTvName = holder.get(R.id.item_dict_en_phrase_mean_tv_name);
        // Numbering is one-based, so position 0 with tokens "cool" gives "1.cool".
        String name = (position + 1) + "." + bean.tokens;
        if (!TextUtils.isEmpty(bean.type)) {
            // The grey span starts right after the numbered text: for "1.cool" with type "adj",
            // the part " (adj)" is grey from character 6 to 12.
            int start = name.length();
            String part = " (" + bean.type + ")";
            SpannableStringBuilder builder = new SpannableStringBuilder(name + part);
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#BBBBBB")), start,
                    start + part.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            mTvName.setText(builder);
        } else {
            mTvName.setText(name);
        }

        RecyclerView mRvDetail = holder.get(R.id.item_dict_en_phrase_mean_rv);
        if (bean.list != null && bean.list.size() > 0) {
            mRvDetail.setVisibility(View.VISIBLE);
            // A new detail adapter and layout manager are set on every bind, because the nested
            // RecyclerView is reused across rows and must show only this bean's details.
            SlangDetailAdapter adapter = new SlangDetailAdapter();
            adapter.setDatas(bean.list);
            mRvDetail.setLayoutManager(new LinearLayoutManager(mRvDetail.getContext()));
            // With nested scrolling off, scroll gestures go to the outer list rather than the
            // inner one.
            mRvDetail.setNestedScrollingEnabled(false);
            mRvDetail.setAdapter(adapter);
        } else {
            // A null or empty list hides the nested view, so a recycled row never keeps a previous
            // row's details on screen.
            mRvDetail.setVisibility(View.GONE);
        }
    }
}
