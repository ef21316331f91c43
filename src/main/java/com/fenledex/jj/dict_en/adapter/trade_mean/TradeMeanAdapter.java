/*
 * Lists TradeMean entries, each as a title from word_trade above a nested list of its word_mean
 * strings, which TradeMeanDetailAdapter renders. The row layout is shared with SlangAdapter.
 */
package com.fenledex.jj.dict_en.adapter.trade_mean;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenledex.jj.R;
import com.fenledex.jj.dict_en.bean.trade_mean.TradeMean;
import com.fenledex.jj.generic.GenericAdapter;
import com.fenledex.jj.generic.GenericViewHolder;

public class TradeMeanAdapter extends GenericAdapter<TradeMean> {
    public TradeMeanAdapter() {
        super(R.layout.item_dict_en_phrase_mean);
    }

    @Override
    protected void bind(GenericViewHolder holder, TradeMean bean, int position) {
        TextView mTvName = holder.get(R.id.item_dict_en_phrase_mean_tv_name);
        // The number prefix is dropped when the adapter holds one entry or none: one item shows
        // just the trade word, while among three items the second reads "2." plus its word.
        String name = getItemCount() <= 1 ? "" : (position + 1) + ".";
        name += bean.word_trade;
        mTvName.setText(name);

        RecyclerView mRv = holder.get(R.id.item_dict_en_phrase_mean_rv);
        // A null or empty meaning list hides the nested list, so a recycled row shows no stale
        // meanings.
        if (bean.word_mean == null || bean.word_mean.size() == 0) {
            mRv.setVisibility(View.GONE);
        } else {
            mRv.setVisibility(View.VISIBLE);
            // Nested scrolling is turned off so scroll gestures go to the outer list.
            mRv.setNestedScrollingEnabled(false);
            TradeMeanDetailAdapter adapter = new TradeMeanDetailAdapter();
            adapter.setDatas(bean.word_mean);
            mRv.setLayoutManager(new LinearLayoutManager(mRv.getContext()));
            mRv.setAdapter(adapter);
        }
    }
}
