package com.fenledex.jj.dict2.adapter;

import android.widget.TextView;

import com.fenledex.jj.dict2.bean.Sentence;
import com.fenledex.jj.generic.GenericAdapter;
import com.fenledex.jj.generic.GenericViewHolder;

/**
 * One row per sentence (word or explanation) of a dictionary search result; the row is clickable.
 */
public class ZiciAdapter extends GenericAdapter<Sentence> {

    public ZiciAdapter() {
        super(android.R.layout.simple_list_item_1);
    }

    @Override
    protected void bind(GenericViewHolder holder, Sentence sentence, int position) {
        TextView textView = (TextView) holder.get(android.R.id.text1);
        textView.setText(sentence.sentence);
    }
}
