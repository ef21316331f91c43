/*
 * Binds rows of the text answer list on top of GenericAdapter, using a fixed item layout; bind
 * looks up the question-source and answer avatar image views of each row through the holder.
 */
package com.fenledex.jj.adapter;

import android.widget.ImageView;

import com.fenledex.jj.R;
import com.fenledex.jj.generic.GenericAdapter;
import com.fenledex.jj.generic.GenericViewHolder;

/**
 * 回答详情2 文字回答列表
 *
 */
public class TextAnswerListAdapter extends GenericAdapter<Object> {

    public TextAnswerListAdapter(int mLayout) {
        super(R.layout.item_rv_answer_detail2_text_answer);
    }

    @Override
    protected void bind(GenericViewHolder holder, Object o, int position) {
        //题源头像
        ImageView iv_source = (ImageView) holder.get(R.id.item_answer_detail2_text_answer_iv_question);
        //回答头像
        ImageView iv_answer = (ImageView) holder.get(R.id.item_answer_detail2_text_answer_iv_answer);
    }

}
