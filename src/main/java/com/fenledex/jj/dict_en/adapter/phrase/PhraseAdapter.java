/*
 * Binds one row per phrase, titled with its number and name, and fills a nested list with the
 * phrase's explanations through PhraseDetailAdapter, hiding the list when there are none.
 */
package com.fenledex.jj.dict_en.adapter.phrase;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenledex.jj.R;
import com.fenledex.jj.dict_en.bean.phrase.Phrase;
import com.fenledex.jj.generic.GenericAdapter;
import com.fenledex.jj.generic.GenericViewHolder;

/**
 * @Desribe 短语
 */
public class PhraseAdapter extends GenericAdapter<Phrase> {

    public PhraseAdapter() {
        super(R.layout.item_dict_en_phrase_mean);
    }

    @Override
    protected void bind(GenericViewHolder holder, Phrase item, int position) {
        TextView textView = holder.get(R.id.item_dict_en_phrase_mean_tv_name);
        // Numbering is position plus one, so the first phrase, named take off, reads 1.take off.
        textView.setText((position + 1) + "." + item.cizu_name);
        RecyclerView rv = holder.get(R.id.item_dict_en_phrase_mean_rv);
        if (item.jx != null && item.jx.size() > 0) {
            rv.setVisibility(View.VISIBLE);
            // A new child adapter is created on every bind, so recycled rows never keep a previous
            // phrase's explanations.
            PhraseDetailAdapter adapter = new PhraseDetailAdapter();
            adapter.setDatas(item.jx);
            rv.setLayoutManager(new LinearLayoutManager(rv.getContext()));
            rv.setNestedScrollingEnabled(false);
            rv.setAdapter(adapter);
        } else {
            rv.setVisibility(View.GONE);
        }
    }
}
