/*
 * Shows each PolyphonicWords entry's pinyin on a single row, wrapped in brackets with inner
 * spaces.
 */
package com.fenledex.jj.dict.adapter;

import android.widget.TextView;

import com.fenledex.jj.R;
import com.fenledex.jj.dict.bean.server.PolyphonicWords;
import com.fenledex.jj.generic.GenericAdapter;
import com.fenledex.jj.generic.GenericViewHolder;

/**
 * 拼音
 */
public class PinyinAdapter extends GenericAdapter<PolyphonicWords> {

    public PinyinAdapter(){
        super(R.layout.item_db_result_single_word_pinyins);
    }

    @Override
    protected void bind(GenericViewHolder holder, PolyphonicWords data, int position) {
        TextView pinyin = (TextView) holder.get(R.id.db_result_words_tv_pinyin);
        // Pinyin "hǎo" is shown as "[ hǎo ]"; a null pinyin is concatenated as "[ null ]".
        pinyin.setText("[ " + data.pinyin + " ]");
    }
}
